/*
 * Abstract data-binding base for a YouTube list item that holds typed references to its title,
 * subtitle, date and duration text views and its container, for a concrete subclass to fill in and
 * extend.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.youtube.YoutubeItem;

public abstract class YoutubeItemBinding extends ViewDataBinding {
  public final TextView dateView;

  public final TextView durationView;

  public final TextView titleView;

  public final LinearLayout containerLayout;

  public final TextView subtitleView;

  /**
   * The bound item, for subclasses to use; nothing in this class assigns it.
   */
  protected YoutubeItem youtubeItem;

  protected YoutubeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnailImageView, TextView titleView,
      LinearLayout containerLayout, ImageView playerImageView,
      TextView subtitleView, TextView dateView, TextView durationView) {
    // Only five of the views passed in are stored, in the public fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.durationView = durationView;
  }
}
