/*
 * Binds a header block with a LinearLayout root that holds a history header, a watch header, a
 * timer, a message, a progress bar and a recycler view. It offers only `bind`, so callers must
 * inflate the layout themselves and pass its root. `bind` checks ten children in a fixed order and
 * throws, naming the id, at the first one missing. Every view it finds is exposed as a public
 * final field.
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

public final class HeaderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerHistoryLayout;

  @NonNull
  public final TextView headerHistoryText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView historyIcon;

  /**
   * Found by `R.id.message`.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Found by `R.id.progress`, the same id DetailBinding uses for its `progressBar`.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by `R.id.timer`.
   */
  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView watchIcon;

  /**
   * Arguments arrive in `bind`'s lookup order. `rootLayout` is the root passed a second time,
   * already cast.
   */
  private HeaderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerHistoryLayout, @NonNull TextView headerHistoryText,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerText,
      @NonNull ImageView historyIcon, @NonNull LinearLayout rootLayout, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView timerText, @NonNull ImageView watchIcon) {
    this.rootView = rootView;
    this.headerHistoryLayout = headerHistoryLayout;
    this.headerHistoryText = headerHistoryText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.historyIcon = historyIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.timerText = timerText;
    this.watchIcon = watchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that `bind` received and cast.
    return rootView;
  }

  @NonNull
  public static HeaderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: the first failed lookup breaks out with `id` naming that view. For example,
    // if `R.id.timer` is missing, the eight lookups before it succeed, the exception names the
    // timer, and `watchIcon` is never searched.
    missingId: {
      id = R.id.headerHistoryLayout;
      LinearLayout headerHistoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerHistoryLayout == null) {
        break missingId;
      }

      id = R.id.headerHistoryText;
      TextView headerHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerHistoryText == null) {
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

      id = R.id.historyIcon;
      ImageView historyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      // The root is cast, not searched. The cast throws ClassCastException unless the passed view
      // is a LinearLayout, before any later lookup runs.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = com.snikpik.android.R.id.message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.watchIcon;
      ImageView watchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new HeaderHistoryBinding((LinearLayout) rootView, headerHistoryLayout, headerHistoryText,
          headerLayout, headerText, historyIcon, rootView1, messageText, progressBar, recyclerView,
          timerText, watchIcon);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
