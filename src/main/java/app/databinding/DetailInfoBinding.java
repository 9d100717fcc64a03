/*
 * Gives typed access to six children of a detail panel: description, detail, genres, message,
 * progress and title. bind looks each one up by id in that order and returns a binding only when
 * all six exist. The first absent child ends the search and is reported by name in a
 * NullPointerException. getRoot returns the root view passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

/**
 * Typed references for a detail panel. There is no inflate, so callers bind an existing
 * view whose root is a LinearLayout.
 */
public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView genres;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private DetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView detail, @NonNull TextView genres, @NonNull TextView message,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.detail = detail;
    this.genres = genres;
    this.message = message;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every branch assigns id before its lookup, so when a lookup returns null and the code breaks
    // out, id identifies exactly that child. For example, a panel missing only genres reports
    // genres, and a panel missing both genres and title also reports genres, since genres is
    // checked first.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout. All six found views are stored,
      // so nothing bind finds is dropped.
      return new DetailInfoBinding((LinearLayout) rootView, description, detail, genres, message,
          progress, title);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
