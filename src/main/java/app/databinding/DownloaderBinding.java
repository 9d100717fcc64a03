/*
 * Binds the downloader screen, whose root is a RelativeLayout, to typed views. `inflate` creates
 * the layout unattached and optionally adds it to a parent before calling `bind`. `bind` requires
 * seven child views, checks them in a fixed order and throws naming the first missing one. Callers
 * get the root, the ad container, the back button and the recycler view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class DownloaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from `bind` once all seven views exist; it keeps three of them along with the
   * root.
   */
  private DownloaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionBarName,
      @NonNull FrameLayout adContainer, @NonNull Toolbar appbar, @NonNull ImageView backButton,
      @NonNull RelativeLayout messageRelativeLayout, @NonNull TextView post,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens explicitly below. With `attachToParent`
    // true, `parent` must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.activity_downloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: the first failed lookup breaks out with `id` naming that view. For example,
    // if the app bar is missing after `actionBarName` and `ad_container` were found, `id` is
    // `R.id.appbar` and nothing after it is searched.
    missingId: {
      id = R.id.actionBarName;
      TextView actionBarName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarName == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      Toolbar appbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Looks up `R.id.backButton`, whereas AppUpdateBinding and DetailBinding look up
      // `R.id.back_btn`. This layout must use this exact id.
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message_relative_layout;
      RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageRelativeLayout == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast requires a RelativeLayout at
      // the top of the layout.
      return new DownloaderBinding((RelativeLayout) rootView, actionBarName, adContainer, appbar,
          backButton, messageRelativeLayout, post, recyclerView);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
