/*
 * Binds the main list screen, exposing its floating action menu and buttons, genre header and
 * text, message text, send-message button, recycler view, swipe layout and switch button. bind
 * looks up fifteen children by id in a fixed order and stops at the first one absent, reporting
 * its resource name in a NullPointerException. Otherwise it passes everything to the private
 * constructor. There is no inflate method, so callers bind a view hierarchy that already contains
 * the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.snikpik.android.R;

public final class MainListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton aToZButton;

  @NonNull
  public final FloatingActionButton dubButton;

  @NonNull
  public final RelativeLayout genreHeader;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final FloatingActionButton genresButton;

  /**
   * Found by id under the root just like the action buttons; bind does not check whether those
   * buttons sit inside this menu.
   */
  @NonNull
  public final FloatingActionMenu menu;

  @NonNull
  public final TextView message;

  @NonNull
  public final FloatingActionButton newOneButton;

  @NonNull
  public final FloatingActionButton newReleasedButton;

  @NonNull
  public final FloatingActionButton popularButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final FloatingActionButton subscribedButton;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ImageView switchButton;

  /**
   * Parameters arrive in bind's lookup order, with the root inserted twice, as rootView and as
   * layout. The layout copy is not stored. Short parameter names such as aToZ are stored in fields
   * with a Button suffix.
   */
  private MainListBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton aToZ,
      @NonNull FloatingActionButton dub, @NonNull RelativeLayout genreHeader,
      @NonNull TextView genreText, @NonNull FloatingActionButton genres,
      @NonNull RelativeLayout layout, @NonNull FloatingActionMenu menu, @NonNull TextView message,
      @NonNull FloatingActionButton newOne, @NonNull FloatingActionButton newReleased,
      @NonNull FloatingActionButton popular, @NonNull RecyclerView recyclerView,
      @NonNull Button sendMessage, @NonNull FloatingActionButton subscribed,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull ImageView switchButton) {
    this.rootView = rootView;
    this.aToZButton = aToZ;
    this.dubButton = dub;
    this.genreHeader = genreHeader;
    this.genreText = genreText;
    this.genresButton = genres;
    this.menu = menu;
    this.message = message;
    this.newOneButton = newOne;
    this.newReleasedButton = newReleased;
    this.popularButton = popular;
    this.recyclerView = recyclerView;
    this.sendMessageButton = sendMessage;
    this.subscribedButton = subscribed;
    this.swipeLayout = swipeLayout;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the fifteen lookups, so after a break it holds the id of the
    // first missing child. For a layout without menu, the five lookups before it succeed and the
    // exception names menu.
    missingId: {
      id = R.id.aToZ;
      FloatingActionButton aToZ = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (aToZ == null) {
        break missingId;
      }

      id = R.id.dub;
      FloatingActionButton dub = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (dub == null) {
        break missingId;
      }

      id = R.id.genreHeader;
      RelativeLayout genreHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (genreHeader == null) {
        break missingId;
      }

      id = R.id.genreText;
      TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.genres;
      FloatingActionButton genres = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      // The root is used as layout without a lookup, so it never produces the missing-view error.
      // A root that is not a RelativeLayout throws ClassCastException here, before menu and the
      // later children are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.menu;
      FloatingActionMenu menu = (FloatingActionMenu) ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.newOne;
      FloatingActionButton newOne = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (newOne == null) {
        break missingId;
      }

      id = R.id.newReleased;
      FloatingActionButton newReleased = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (newReleased == null) {
        break missingId;
      }

      id = R.id.popular;
      FloatingActionButton popular = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      Button sendMessage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.subscribed;
      FloatingActionButton subscribed = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The swipe layout is a required child found by id, not the root, so it differs from the
      // object getRoot returns.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.switchButton;
      ImageView switchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // layout is the same object as the root, so it appears both first and seventh in this call.
      return new MainListBinding(layout, aToZ, dub, genreHeader, genreText,
          genres, layout, menu, message, newOne, newReleased, popular,
          recyclerView, sendMessage, subscribed, swipeLayout, switchButton);
    }
    // Reached only through a break. getResourceName converts the last assigned id into a resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
