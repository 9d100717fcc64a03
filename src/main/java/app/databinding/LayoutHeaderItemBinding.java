/*
 * Abstract data-binding holder for layout_header_item. It keeps typed references to the header
 * text and the close button for a subclass to set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for layout_header_item: a header text and a close button.
 */
public abstract class LayoutHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView headerText;

  protected LayoutHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView headerText) {
    // _localFieldCount is the number of observable local fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headerText = headerText;
  }
}
