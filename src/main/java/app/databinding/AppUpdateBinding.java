/*
 * Binds the app-update screen layout to typed view references. `inflate` builds the layout
 * unattached, optionally adds it to the parent, then gives the root to `bind`. `bind` looks up
 * seven required child views by id in a fixed order and throws on the first one that is absent,
 * naming its resource. On success it builds the binding, which keeps the root and the back button
 * for callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class AppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Reached only from `bind`, after every argument has been found in the view tree.
   */
  private AppUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView descriptionText, @NonNull ContentLoadingProgressBar downloadProgressBar,
      @NonNull ImageView iv, @NonNull TextView progressText, @NonNull TextView tvText,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container, so the XML root's layout params are not
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens explicitly below. With `attachToParent`
    // true, `parent` must be non-null or `addView` throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: each failed lookup breaks to the error path below, with `id` still holding
    // the missing view's id. For example, if `R.id.description` is absent, `back_btn` was already
    // found, `id` equals `R.id.description`, and the later lookups never run.
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ContentLoadingProgressBar downloadProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException unless the
      // layout's top element is a RelativeLayout.
      return new AppUpdateBinding((RelativeLayout) rootView, backButton, descriptionText,
          downloadProgressBar, iv, progressText, tvText, updateButton);
    }
    // `getResourceName` turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
