/*
 * Binds the episode list screen (episode_list_activity) to typed fields: toolbar, title texts,
 * search bar, play button, banner container, progress indicator, message and list. inflate and
 * inflateWithParent produce the view tree and pass its root to bind, which can also be used on its
 * own. bind checks each required child in a fixed order and throws on the first absent one, naming
 * its ID, so callers never receive a partly filled binding. The RelativeLayout root is stored
 * privately and returned by getRoot, and mainLayout is the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.snikpik.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EpisodeListActivityBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView animeTitle;

  public final ImageView backButton;

  public final FloatingActionButton fabPlay;

  public final RelativeLayout mainLayout;

  public final TextView message;

  public final ProgressBar progress;

  public final RecyclerView recyclerView;

  public final ImageView removeSearch;

  public final ImageView search;

  public final RelativeLayout searchLayout;

  public final EditText searchText;

  public final TextView seasonTitle;

  public final FrameLayout smallBannerContainer;

  public final LinearLayout titleLayout;

  public final Toolbar toolbar;

  /**
   * Private, so instances exist only once bind has found every required view.
   */
  private EpisodeListActivityBinding(RelativeLayout root, FrameLayout adLayoutContainer,
      TextView animeTitle, ImageView backButton, FloatingActionButton fabPlay,
      RelativeLayout mainLayout, TextView message, RelativeLayout messageRelativeLayout,
      ProgressBar progress, RecyclerView recyclerView, ImageView removeSearch, ImageView search,
      RelativeLayout searchLayout, LinearLayout searchMain, EditText searchText, TextView seasonTitle,
      FrameLayout smallBannerContainer, LinearLayout titleLayout, Toolbar toolbar) {
    this.root = root;
    this.animeTitle = animeTitle;
    this.backButton = backButton;
    this.fabPlay = fabPlay;
    this.mainLayout = mainLayout;
    this.message = message;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.removeSearch = removeSearch;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.seasonTitle = seasonTitle;
    this.smallBannerContainer = smallBannerContainer;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  public static EpisodeListActivityBinding bind(View rootView) {
    int id;
    // The lookup order decides which ID is reported when several views are missing: only the first
    // absent one in this sequence is named.
    id = R.id.ad_layout_container;
    FrameLayout adLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (adLayoutContainer != null) {
      id = R.id.anime_title;
      TextView animeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (animeTitle != null) {
        id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
          id = R.id.fabPlay;
          FloatingActionButton fabPlay = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
          if (fabPlay != null) {
            // mainLayout is the root cast, not a looked-up child, so it cannot be missing; a root
            // that is not a RelativeLayout fails this cast instead.
            RelativeLayout mainLayout = (RelativeLayout) rootView;
            // The local is named messageText but is passed as the constructor's message argument,
            // which fills the public message field.
            id = com.snikpik.android.R.id.message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
              id = R.id.message_relative_layout;
              RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
              if (messageRelativeLayout != null) {
                id = com.snikpik.android.R.id.progress;
                // The progressBar local is passed as the constructor's progress argument and ends
                // up in the progress field.
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                  id = R.id.recyclerView;
                  RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                  if (recyclerView != null) {
                    id = R.id.removeSearch;
                    ImageView removeSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (removeSearch != null) {
                      id = R.id.search;
                      ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
                      if (search != null) {
                        id = R.id.search_layout;
                        RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (searchLayout != null) {
                          id = R.id.searchMain;
                          LinearLayout searchMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                          if (searchMain != null) {
                            id = R.id.searchText;
                            EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (searchText != null) {
                              id = R.id.season_title;
                              TextView seasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (seasonTitle != null) {
                                id = R.id.small_banner_container;
                                FrameLayout smallBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (smallBannerContainer != null) {
                                  id = R.id.title_layout;
                                  LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (titleLayout != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                      // Argument order must match the parameter list exactly,
                                      // since some adjacent parameters share a type, such as the
                                      // ImageViews removeSearch and search, and a swap would still
                                      // compile.
                                      EpisodeListActivityBinding _binding = new EpisodeListActivityBinding((RelativeLayout) rootView, adLayoutContainer,
                                          animeTitle, backButton, fabPlay, mainLayout, messageText,
                                          messageRelativeLayout, progressBar, recyclerView, removeSearch, search,
                                          searchLayout, searchMain, searchText, seasonTitle, smallBannerContainer,
                                          titleLayout, toolbar);
                                      return _binding;
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if search_layout is present but searchMain is absent, id holds R.id.searchMain and
    // its resource name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static EpisodeListActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static EpisodeListActivityBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.episode_list_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if it throws, a root already added to parent stays attached.
    EpisodeListActivityBinding binding = bind(root);
    return binding;
  }

  /**
   * Returns the same object as mainLayout.
   */
  public RelativeLayout getRoot() {
    return root;
  }

}
