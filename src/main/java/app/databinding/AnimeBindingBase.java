/*
 * Abstract data-binding base that holds the optional anime model, which subclass layouts store and
 * bind into their views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeModel;

public abstract class AnimeBindingBase extends ViewDataBinding {

    @Nullable
    protected AnimeModel anime;

    protected AnimeBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
