/*
 * Wraps a layout whose RelativeLayout root holds a RecyclerView and a SwipeRefreshLayout. bind
 * finds both children by ID and builds the binding only when both exist. If either is absent, it
 * throws a NullPointerException that names the missing ID. Callers then reach the two views
 * through the final fields and the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private SwipeRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view whose root is a RelativeLayout; otherwise the cast at construction
   * throws ClassCastException.
   */
  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    // id is set before each search, so a break leaves it holding the ID of the view that was not
    // found. If the recycler is present but the swipe layout is absent, id is R.id.swipeLayout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so both fields are non-null.
      return new SwipeRecyclerBinding((RelativeLayout) rootView, recyclerView, swipeLayout);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
