/*
 * Abstract data binding base for a video card, holding the thumbnail, the published-time text, the
 * title views and the YoutubeItem variable that a subclass binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.youtube.YoutubeItem;

public abstract class YoutubeCardBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final TextView publishedText;

    public final TextView titleText;

    protected YoutubeItem mItem;

    protected YoutubeCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail, TextView publishedText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.publishedText = publishedText;
        this.titleText = titleText;
    }
}
