/*
 * View binding for the subscriber screen. inflate creates the layout, and bind looks up every
 * required child by id, returning a holder for the root, an action button, a message text, two
 * RecyclerViews and a SwipeRefreshLayout. bind fails fast on the first absent view with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class FragmentSubscriberBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView actionButton;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerViewSL;

  public final SwipeRefreshLayout swipeLayout;

  /**
   * autoLayout must exist for bind to succeed, but it is not stored, so callers cannot reach it
   * through this holder.
   */
  private FragmentSubscriberBinding(RelativeLayout rootView, TextView actionButton,
      CardView autoLayout, TextView messageText,
      RecyclerView recyclerView, RecyclerView recyclerViewSL,
      SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.recyclerViewSL = recyclerViewSL;
    this.swipeLayout = swipeLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentSubscriberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the caller choose
    // whether to attach. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubscriberBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor straight to the error
    // path.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.auto_layout;
      // Each cast assumes the id maps to the expected view type; a view of another type throws
      // ClassCastException.
      CardView autoLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSL;
      RecyclerView recyclerViewSL = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSL == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws.
      return new FragmentSubscriberBinding((RelativeLayout) rootView, actionButton, autoLayout,
          messageText, recyclerView, recyclerViewSL, swipeLayout);
    }
    // Example: if the message view is absent, id still holds the message id, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
