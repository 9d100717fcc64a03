/*
 * Holds typed references to four text views and a frame layout taken from a bound layout, plus a
 * protected model field. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding before storing the views in its final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.NewAnimeRequestModel;

public abstract class NewAnimeRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Not set by this constructor, so it stays null until something outside this class assigns it.
   */
  protected NewAnimeRequestModel model;

  protected NewAnimeRequestBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView actionText, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar loading, @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull TextView countText) {
    // The superclass must be set up first; the view fields are final, so they are assigned only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentFrame = contentFrame;
    this.statusText = statusText;
    this.countText = countText;
    this.titleText = titleText;
  }
}
