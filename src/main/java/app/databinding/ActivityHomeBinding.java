/*
 * Wraps the home screen layout (activity_home) in typed view references so callers avoid repeated
 * ID lookups. inflate and inflateWithParent inflate the layout and hand its root to bind, and bind
 * can also be called directly on a view tree inflated elsewhere. bind looks up each required child
 * by ID in a fixed order and throws if any is absent, so a binding object exists only when every
 * required view was found. The root RelativeLayout is kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.snikpik.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The inflated root view; bind casts the same view into mainLayout, so root and mainLayout refer
   * to one object.
   */
  private final RelativeLayout root;

  public final ImageView actionBarName;

  public final FrameLayout adContainer;

  public final Toolbar appbar;

  public final ImageView backButton;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout fragmentContainer;

  public final RelativeLayout mainLayout;

  public final ImageView messenger;

  public final RecyclerView recyclerView;

  public final ImageView removeSearch;

  public final ImageView search;

  public final RelativeLayout searchLayout;

  public final LinearLayout searchMain;

  public final EditText searchText;

  public final View shadow;

  public final RelativeLayout sliderColor;

  public final RelativeLayout typeLayout;

  /**
   * Private, so instances come only from bind, which passes arguments only after every lookup has
   * returned non-null.
   */
  private ActivityHomeBinding(RelativeLayout root, ImageView actionBarName,
      FrameLayout adContainer, FrameLayout adWrapper, Toolbar appbar,
      ImageView backButton, BottomNavigationView bottomNavigation, FrameLayout fragmentContainer,
      RelativeLayout mainLayout, RelativeLayout messageRelativeLayout, ImageView messenger,
      RecyclerView recyclerView, ImageView removeSearch, ImageView search,
      RelativeLayout searchLayout, LinearLayout searchMain, EditText searchText, View shadow,
      RelativeLayout sliderColor, RelativeLayout typeLayout) {
    this.root = root;
    this.actionBarName = actionBarName;
    this.adContainer = adContainer;
    this.appbar = appbar;
    this.backButton = backButton;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.mainLayout = mainLayout;
    this.messenger = messenger;
    this.recyclerView = recyclerView;
    this.removeSearch = removeSearch;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchMain = searchMain;
    this.searchText = searchText;
    this.shadow = shadow;
    this.sliderColor = sliderColor;
    this.typeLayout = typeLayout;
  }

  public static ActivityHomeBinding bind(View rootView) {
    // id is reassigned just before each lookup and is read after the chain only on failure, so it
    // holds the ID of the first view that was missing.
    int id;
    id = R.id.actionBarName;
    // The cast assumes the layout declares this ID on an ImageView; a view of another type with
    // the same ID throws ClassCastException here rather than falling through to the missing-view
    // error.
    ImageView actionBarName = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (actionBarName != null) {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer != null) {
        id = R.id.ad_wrapper;
        FrameLayout adWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adWrapper != null) {
          id = R.id.appbar;
          Toolbar appbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (appbar != null) {
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
              id = R.id.bottomNavigation;
              BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
              if (bottomNavigation != null) {
                id = R.id.fragmentContainer;
                FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                  // mainLayout needs no lookup because it is the root itself, so it can never be
                  // missing; the cast succeeds only if the layout's top element is a
                  // RelativeLayout.
                  RelativeLayout mainLayout = (RelativeLayout) rootView;
                  id = R.id.message_relative_layout;
                  RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                  if (messageRelativeLayout != null) {
                    id = R.id.messenger;
                    ImageView messenger = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (messenger != null) {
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
                                  id = R.id.shadow;
                                  // shadow is kept as a plain View, so no cast can fail and any
                                  // view type carrying this ID is accepted.
                                  View shadow = ViewBindings.findChildViewById(rootView, id);
                                  if (shadow != null) {
                                    id = R.id.sliderColor;
                                    RelativeLayout sliderColor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (sliderColor != null) {
                                      id = R.id.typelayout;
                                      RelativeLayout typeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                      if (typeLayout != null) {
                                        // Reached only when all lookups succeeded; the root is
                                        // cast again for the private root field.
                                        ActivityHomeBinding _binding = new ActivityHomeBinding((RelativeLayout) rootView, actionBarName,
                                            adContainer, adWrapper, appbar, backButton, bottomNavigation,
                                            fragmentContainer, mainLayout, messageRelativeLayout, messenger,
                                            recyclerView, removeSearch, search, searchLayout, searchMain, searchText,
                                            shadow, sliderColor, typeLayout);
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
    }
    // Reached only when a lookup returned null. Example: if actionBarName and ad_container resolve
    // but ad_wrapper does not, id still holds R.id.ad_wrapper, and the message reports that
    // resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    // Failing here with one message that names the missing view keeps a null reference out of the
    // binding, instead of letting a later dereference fail somewhere else.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent, so no layout parameters are generated for the root from a container.
   */
  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static ActivityHomeBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attachment is done by hand below, so inflate returns the
    // layout root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws for a missing view, a root already added to
    // parent stays attached.
    ActivityHomeBinding binding = bind(root);
    return binding;
  }

  /**
   * Returns the same object as mainLayout.
   */
  public RelativeLayout getRoot() {
    return root;
  }

}
