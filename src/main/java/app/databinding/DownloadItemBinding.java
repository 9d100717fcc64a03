/*
 * Gives typed access to the views of a download list row, found by ID under a given root. bind is
 * the only way to get an instance: it looks up the row's required children in a fixed order and
 * throws, naming the first missing ID, if any is absent. The root view itself is cast to
 * LinearLayout and returned by getRoot. There is no inflate method, so the row must already be
 * inflated before bind is called.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.snikpik.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding implements ViewBinding {
  public final ImageView actionButton;

  public final TextView downloadingStatus;

  public final TextView languageType;

  public final TextView linkTextView;

  public final LinearLayout rootLayout;

  public final ProgressBar progressBar;

  public final TextView speed;

  public final TextView subtitle;

  public final TextView title;

  public final TextView totalSize;

  /**
   * The root parameter is not stored; getRoot returns rootLayout instead, which bind sets to the
   * same view.
   */
  private DownloadItemBinding(LinearLayout root, ImageView actionButton, TextView downloadingStatus,
      TextView languageType, TextView linkTextView, LinearLayout rootLayout, ProgressBar progressBar,
      TextView speed, TextView subtitle, TextView title, TextView totalSize) {
    this.actionButton = actionButton;
    this.downloadingStatus = downloadingStatus;
    this.languageType = languageType;
    this.linkTextView = linkTextView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.speed = speed;
    this.subtitle = subtitle;
    this.title = title;
    this.totalSize = totalSize;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static DownloadItemBinding bind(View rootView) {
    int id;
    id = R.id.actionButton;
    ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = R.id.downloadingStatus;
      TextView downloadingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadingStatus != null) {
        id = R.id.languageType;
        TextView languageType = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (languageType != null) {
          id = R.id.link_text_view;
          TextView linkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (linkTextView != null) {
            // rootLayout is the root cast to LinearLayout rather than a looked-up child; a root of
            // another type throws ClassCastException here instead of reporting a missing view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
              id = R.id.speed;
              TextView speed = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (speed != null) {
                // subtitle and title go through the fully qualified R class, which is the same
                // class as the imported R, so the IDs match.
                id = com.snikpik.android.R.id.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                  id = com.snikpik.android.R.id.title;
                  TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (title != null) {
                    id = R.id.totalSize;
                    TextView totalSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (totalSize != null) {
                      DownloadItemBinding _binding = new DownloadItemBinding((LinearLayout) rootView, actionButton,
                          downloadingStatus, languageType, linkTextView, rootLayout, progressBar, speed,
                          subtitle, title, totalSize);
                      return _binding;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if progressBar is found but speed is not, id holds R.id.speed here, and the
    // exception names speed's resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
