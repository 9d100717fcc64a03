/*
 * Binds a header-plus-list block whose root is a LinearLayout: a header icon and text inside a
 * header layout, a progress bar, and a recycler view. `bind` takes an already inflated root,
 * checks five children in order, and throws naming the first missing id. Because there is no
 * `inflate`, the caller owns inflating and attaching the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class HeaderRecyclerBinding implements ViewBinding {
  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  /**
   * Set from the cast root, so this field and `getRoot()` return the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * `bind` passes the cast root twice, as `rootLayout` and as `rootView`. The field takes the
   * `rootView` argument.
   */
  private HeaderRecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView headerIcon,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerText,
      @NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: the first failed lookup breaks out with `id` naming that view. For example,
    // if the header icon is absent, `id` is `R.id.headerIcon` and none of the other four views are
    // searched.
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast, not searched. The cast requires a LinearLayout and happens after the
      // header lookups.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Uses `R.id.progress_bar`, not the `R.id.progress` that HeaderHistoryBinding looks up.
      id = com.snikpik.android.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new HeaderRecyclerBinding((LinearLayout) rootView, headerIcon, headerLayout, headerText,
          rootView1, progressBar, recyclerView);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
