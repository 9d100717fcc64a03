/*
 * Runnable that calls HomeActivity.selectSearchTab on every run, for the activity stored when it
 * was constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSelectSearchTab implements Runnable {
   public final HomeActivity activity;

   public HomeSelectSearchTab(HomeActivity activity) { this.activity = activity; }

   @Override public final void run() { HomeActivity.selectSearchTab(this.activity); }
}
