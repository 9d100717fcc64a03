/*
 * Collects typed references for the movie detail screen, whose root is a CoordinatorLayout. The
 * screen holds a collapsing toolbar, a header image, title, detail and description texts, and a
 * floating play button. bind checks thirteen child ids in a fixed order, throwing a
 * NullPointerException with the resource name of the first one absent. inflate creates the layout
 * and delegates to bind, and getRoot returns the CoordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.snikpik.android.R;

public final class MovieDetailBinding implements ViewBinding {
  public final TextView actionBarName;

  public final ImageView backButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final TextView description;

  public final TextView detail;

  public final FloatingActionButton fabPlay;

  public final ImageView image;

  public final RelativeLayout mainLayout;

  /**
   * Although named tabLayout, this field is a TextView, and bind casts the view found under the
   * tab_layout id to TextView.
   */
  public final TextView tabLayout;

  public final TextView title;

  /**
   * appBarLayout, coordinatorLayout, messageRelativeLayout and toolbar are checked by bind but not
   * stored; coordinatorLayout is the same object as rootLayout.
   */
  private MovieDetailBinding(CoordinatorLayout rootLayout, TextView actionBarName,
      AppBarLayout appBarLayout, ImageView backButton, CollapsingToolbarLayout collapsingToolbar,
      TextView description, TextView detail, FloatingActionButton fabPlay, ImageView image,
      CoordinatorLayout coordinatorLayout, RelativeLayout mainLayout, RelativeLayout messageRelativeLayout,
      TextView tabLayout, TextView title, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionBarName = actionBarName;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.detail = detail;
    this.fabPlay = fabPlay;
    this.image = image;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  private final CoordinatorLayout rootLayout;

  public CoordinatorLayout getRoot() {
      return rootLayout;
  }

  public static MovieDetailBinding bind(View view) {
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that
    // returned null; the views are checked in this order, so if several are absent, the one
    // checked first is reported.
    missingId: {
      id = R.id.actionBarName;
      TextView actionBarName = (TextView) ViewBindings.findChildViewById(view, R.id.actionBarName);
      if (actionBarName == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = (TextView) ViewBindings.findChildViewById(view, R.id.detail);
      if (detail == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      FloatingActionButton fabPlay = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabPlay);
      if (fabPlay == null) {
        break missingId;
      }

      // The image and title ids are written as fully qualified references to the same R class that
      // is imported above.
      id = com.snikpik.android.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(view, com.snikpik.android.R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a CoordinatorLayout fails
      // with ClassCastException rather than the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

      id = R.id.mainLayout;
      RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.message_relative_layout;
      RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.message_relative_layout);
      if (messageRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TextView tabLayout = (TextView) ViewBindings.findChildViewById(view, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(view, com.snikpik.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new MovieDetailBinding((CoordinatorLayout) view, actionBarName, appBarLayout,
          backButton, collapsingToolbar, description, detail, fabPlay, image, coordinatorLayout,
          mainLayout, messageRelativeLayout, tabLayout, title, toolbar);
    }
    // Converts the failing numeric id to its resource name so the exception text identifies the
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MovieDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only; attaching is a separate step,
   * which runs only when attachToParent is true and needs a non-null parent.
   */
  public static MovieDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
