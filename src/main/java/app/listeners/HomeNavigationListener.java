/*
 * Routes bottom-navigation item selections to HomeActivity.onBottomNavSelected and returns its
 * boolean unchanged, which the Material navigation bar uses to decide whether to show the item as
 * selected.
 */
package app.listeners;

import android.view.MenuItem;

import com.calbetor.animapp.activities.HomeActivity;
import com.google.android.material.navigation.NavigationBarView;

public final class HomeNavigationListener implements NavigationBarView.OnItemSelectedListener {
   public final HomeActivity activity;

   public HomeNavigationListener(HomeActivity activity) { this.activity = activity; }

   @Override public final boolean onNavigationItemSelected(MenuItem item) {
      return HomeActivity.onBottomNavSelected(this.activity, item);
   }
}
