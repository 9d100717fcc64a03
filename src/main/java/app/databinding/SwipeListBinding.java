/*
 * Holds typed references for a list screen with a message text, a RecyclerView and a swipe refresh
 * container under a RelativeLayout root. bind requires all three children and throws with the
 * resource name of the first one absent. There is no inflate method, so callers pass in a view
 * that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class SwipeListBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final TextView message;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeLayout;

  /**
   * The first parameter is ignored, and the root field comes from rootLayout1. bind passes the
   * same view object for both, so getRoot still returns the bound view.
   */
  private SwipeListBinding(RelativeLayout rootLayout, RelativeLayout rootLayout1, TextView message,
      RecyclerView recyclerView, SwipeRefreshLayout swipeLayout) {
    this.rootLayout = rootLayout1;
    this.message = message;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static SwipeListBinding bind(View view) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check runs.
      RelativeLayout rootLayout = (RelativeLayout) view;
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.snikpik.android.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, com.snikpik.android.R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      return new SwipeListBinding((RelativeLayout) view, rootLayout, message, recyclerView, swipeLayout);
    }
    // Reports the missing child by resource name rather than by integer id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
