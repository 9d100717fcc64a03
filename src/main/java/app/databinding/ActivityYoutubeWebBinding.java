/*
 * Wraps the root LinearLayout of a layout that exposes no child views, so bind performs no lookups
 * and only checks and casts the root. Both inflate paths inflate unattached, optionally add the
 * root to the parent, then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.snikpik.android.R;

public final class ActivityYoutubeWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityYoutubeWebBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityYoutubeWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYoutubeWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYoutubeWebBinding bind(View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only input rejected
    // with NullPointerException. A root that is not a LinearLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityYoutubeWebBinding((LinearLayout) rootView);
  }
}
