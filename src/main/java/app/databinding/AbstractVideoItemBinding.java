/*
 * Abstract data-binding base for a video list row. It stores four views handed in by a subclass:
 * an image, the row's RelativeLayout and two text views. It declares no bound model variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RelativeLayout layoutRoot;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Fields are filled in parameter order, so a subclass picks which inflated view plays each
     * role.
     */
    protected AbstractVideoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, RelativeLayout layoutRoot, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
