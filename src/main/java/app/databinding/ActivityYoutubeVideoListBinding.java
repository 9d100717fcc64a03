/*
 * Binds the video list screen layout. inflate inflates it and delegates to bind, which checks that
 * the banner container, fragment container, message layout, title and toolbar children are all
 * present. The constructor receives every one of those views but keeps only the root
 * RelativeLayout and the title as fields. So title is the one child callers can reach besides
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class ActivityYoutubeVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The root arrives twice, once as rootView and once as layout. Only the rootView copy and title
   * are assigned, and the other five arguments are not stored.
   */
  private ActivityYoutubeVideoListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout messageRelativeLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_youtube_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_banner_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself is the layout argument, so no lookup and no id are needed for it. The cast
      // throws ClassCastException if the inflated root is not a RelativeLayout, before the message
      // layout is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.message_relative_layout;
      RelativeLayout messageRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageRelativeLayout == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityYoutubeVideoListBinding(layout, adContainer, contentFrame,
          layout, messageRelativeLayout, title, toolbar);
    }
    // Reached only through a break, when id still holds the last id assigned, which is the missing
    // one. getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
