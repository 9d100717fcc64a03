/*
 * Abstract data-binding base that holds the optional anime model for image layouts. Subclasses
 * pass the root view and an image view to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeModel;

public abstract class AnimeImageBindingBase extends ViewDataBinding {

    @Nullable
    protected AnimeModel anime;

    protected AnimeImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
    }
}
