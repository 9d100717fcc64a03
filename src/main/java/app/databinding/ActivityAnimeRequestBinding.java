/*
 * Looks up the views of activity_anime_request once and keeps them as typed fields. inflate builds
 * the layout and passes its root to bind. bind finds each required child by id and either creates
 * the binding or throws an exception that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

/**
 * View binding for activity_anime_request: a search bar over a list, with loading and empty views.
 * The root is the RelativeLayout main.
 */
public final class ActivityAnimeRequestBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind uses the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final EditText searchText;

  /**
   * Private, so only bind creates an instance, and only after every lookup has succeeded.
   */
  private ActivityAnimeRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull LinearLayout container,
      @NonNull TextView emptyView, @NonNull ProgressBar loadingView, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchButton,
      @NonNull TextView searchHint, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchHint = searchHint;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so inflate returns the layout's own
    // root rather than the parent, and bind gets the right view; addView attaches it afterwards.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_anime_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimeRequestBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // If any view is missing, the code breaks out of this labeled block to the throw below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup and cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchHint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ActivityAnimeRequestBinding((RelativeLayout) rootView, cancelButton, container,
          emptyView, loadingView, main, recyclerView, searchButton, searchHint, searchText);
    }
    // getResourceName gives the id in package:id/name form, so the message points to the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
