/*
 * Abstract data-binding base that holds the optional genre list model for a subclass layout to
 * bind. It adds nothing to ViewDataBinding beyond that field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.GenreListModel;

public abstract class GenreListBindingBase extends ViewDataBinding {

    @Nullable
    protected GenreListModel genreList;

    protected GenreListBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
