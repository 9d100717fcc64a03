/*
 * Binds a layout whose root is a pull-to-refresh container holding a recycler view. bind looks up
 * only the recycler view. The root itself serves as both rootView and the swipeRefresh field, so
 * getRoot() and swipeRefresh return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class FragmentMoviesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMoviesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The recycler view is the only child looked up, so its id is the only one that can appear
      // in the missing-view exception.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a root of another type throws
      // ClassCastException instead of the missing-view NullPointerException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The same container is passed twice, filling both the rootView and swipeRefresh slots.
      return new FragmentMoviesBinding(swipeRefresh, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
