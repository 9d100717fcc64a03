/*
 * Holds the tab strip and the view pager of a layout rooted in a RelativeLayout, so callers can
 * connect the two. bind looks up both by id and throws with the resource name of whichever is
 * missing first. The root is cast rather than looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.snikpik.android.R;

public final class TabPagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager vPager;

  private TabPagerBinding(RelativeLayout rootLayout, TabLayout tabLayout, ViewPager vPager) {
    this.rootView = rootLayout;
    this.tabLayout = tabLayout;
    this.vPager = vPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If both children are missing, tab_layout is reported, because it is checked first.
   */
  public static TabPagerBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vPager);
      if (vPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new TabPagerBinding((RelativeLayout) view, tabLayout, vPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
