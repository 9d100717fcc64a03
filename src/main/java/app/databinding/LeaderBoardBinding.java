/*
 * Holds typed references to the views of the leader board screen, so callers avoid repeated
 * lookups. The static bind method checks each required child id under a root view in turn. It
 * stops at the first id that is not found and throws with that id's resource name. Both inflate
 * methods build the leader board layout and then pass it to bind. The resulting object exposes the
 * back button, the list, the swipe refresh container and a content layout, and getRoot returns the
 * inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class LeaderBoardBinding implements ViewBinding {
  public final ImageView backButton;

  public final RecyclerView leaderBoardRecyclerView;

  public final RelativeLayout contentLayout;

  public final SwipeRefreshLayout swipeLayout;

  /**
   * topLayout is looked up in bind only so that its absence is caught; it is not kept. bind passes
   * the root RelativeLayout as contentLayout, so contentLayout and getRoot() return the same
   * object.
   */
  private LeaderBoardBinding(RelativeLayout rootLayout, ImageView backButton,
      RecyclerView recyclerView, RelativeLayout contentLayout, SwipeRefreshLayout swipeLayout,
      RelativeLayout topLayout) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.leaderBoardRecyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
  }

  private final RelativeLayout rootLayout;

  public RelativeLayout getRoot() {
      return rootLayout;
  }

  public static LeaderBoardBinding bind(View view) {
    int id;
    // Every lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the view that was missing.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leader_board_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.leader_board_recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused as the content layout and needs no lookup; the cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) view;

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      return new LeaderBoardBinding((RelativeLayout) view, backButton, recyclerView, rootLayout, swipeLayout, topLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LeaderBoardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout params from parent
   * while adding the view happens here, before bind; if attachToParent is true and parent is null,
   * addView throws a NullPointerException.
   */
  public static LeaderBoardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
