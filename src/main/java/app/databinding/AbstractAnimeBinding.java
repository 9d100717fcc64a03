/*
 * Abstract data-binding base for an anime item. A subclass hands it the inflated views, and it
 * keeps two of them. The AnimeModel field holds the item that the subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeModel;

public abstract class AbstractAnimeBinding extends ViewDataBinding {
    public final TextView imageView;
    public final TextView titleText;

    protected AnimeModel anime;

    /**
     * Root and field count go straight to ViewDataBinding; the image and progress arguments are
     * accepted but not kept.
     */
    protected AbstractAnimeBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView imageView, ProgressBar progress, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
