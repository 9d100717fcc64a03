/*
 * Abstract data binding base for a requested-item row, holding its frame layout, three text views
 * and a nullable item that subclasses bind into them. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding. It also receives a progress bar, which
 * it does not store.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeRequestedModel;

public abstract class AnimeRequestedItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @Nullable
  protected AnimeRequestedModel item;

  protected AnimeRequestedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ProgressBar progress, TextView nameText, TextView dateText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
