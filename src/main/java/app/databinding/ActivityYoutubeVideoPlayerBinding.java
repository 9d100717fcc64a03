/*
 * Binds the video player screen layout to typed fields for its detail area, like counter, progress
 * bar, list, date, title and view count. inflate inflates without attaching, optionally adds the
 * root to the parent, and calls bind. bind finds eight children by id in a fixed order and fails
 * on the first one absent. The like layout is one of the eight required children, but the
 * constructor does not keep it, so callers cannot reach it through this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class ActivityYoutubeVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView views;

  /**
   * Takes every view bind located, including likeLayout, and stores all of them except that one.
   */
  private ActivityYoutubeVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull TextView likeCounter,
      @NonNull LinearLayout likeLayout, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView newsDate, @NonNull TextView newsTitle,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.likeCounter = likeCounter;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.newsDate = newsDate;
    this.newsTitle = newsTitle;
    this.views = views;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_youtube_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in declaration order. For a layout lacking both likeLayout and
    // recycler_view, the exception names likeLayout, the earlier lookup.
    missingId: {
      id = R.id.detailLayout;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.likeCounter;
      TextView likeCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_newsDate;
      TextView newsDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.txt_newsTitle;
      TextView newsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even after all eight children were found.
      return new ActivityYoutubeVideoPlayerBinding((LinearLayout) rootView, detailLayout,
          likeCounter, likeLayout, progress, recyclerView, newsDate, newsTitle, views);
    }
    // Reached only through a break. id holds the id of the child that was not found, converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
