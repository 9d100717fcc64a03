/*
 * Binds the detail screen, whose root is a CoordinatorLayout, to typed view references. `inflate`
 * creates the layout unattached, optionally adds it to the parent, and passes the root to `bind`.
 * `bind` resolves fourteen required child views by id in a fixed order and throws, naming the id,
 * at the first one absent. The root is exposed twice, through `getRoot()` and as
 * `coordinatorLayout`, and the view found by `R.id.message_relative_layout` is exposed as
 * `lockLayout`.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.snikpik.android.R;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionBarName;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Found by `R.id.collapsing_toolbar_image`.
   */
  @NonNull
  public final RelativeLayout collapsingToolbarImage;

  /**
   * The same object as the root; `bind` casts `rootView` instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingPlayButton;

  @NonNull
  public final ImageView image;

  /**
   * Found by `R.id.image_progress`, which is separate from `progressBar`, found by
   * `R.id.progress`.
   */
  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Holds the view found by `R.id.message_relative_layout`.
   */
  @NonNull
  public final RelativeLayout lockLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow `bind`'s lookup order, except `coordinatorLayout`, which is the root passed
   * a second time.
   */
  private DetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView actionBarName,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout collapsingToolbarImage,
      @NonNull FloatingActionButton floatingPlayButton, @NonNull ImageView image,
      @NonNull ProgressBar imageProgress, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout messageRelativeLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView rating, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBarName = actionBarName;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.floatingPlayButton = floatingPlayButton;
    this.image = image;
    this.imageProgress = imageProgress;
    this.coordinatorLayout = coordinatorLayout;
    // The message layout argument is stored under the name `lockLayout`.
    this.lockLayout = messageRelativeLayout;
    this.progressBar = progressBar;
    this.rating = rating;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens explicitly below. With `attachToParent`
    // true, `parent` must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: the first failed lookup breaks out with `id` naming that view. For example,
    // if the toolbar is missing, the twelve lookups before it succeed, `id` is left at
    // `R.id.toolbar`, the exception names it, and `vPager` is never searched.
    missingId: {
      id = R.id.actionBarName;
      TextView actionBarName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarName == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_image;
      RelativeLayout collapsingToolbarImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarImage == null) {
        break missingId;
      }

      id = R.id.floatingPlayButton;
      FloatingActionButton floatingPlayButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayButton == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException unless the passed view is a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.message_relative_layout;
      RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageRelativeLayout == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed.
      return new DetailBinding((CoordinatorLayout) rootView, actionBarName, appBarLayout, backButton,
          collapsingToolbar, collapsingToolbarImage, floatingPlayButton, image, imageProgress,
          coordinatorLayout, messageRelativeLayout, progressBar, rating, tabLayout, toolbar,
          viewPager);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
