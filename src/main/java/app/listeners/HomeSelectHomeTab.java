/*
 * Runnable that calls HomeActivity.selectHomeTab on every run, for the activity stored when it was
 * constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSelectHomeTab implements Runnable {
   public final HomeActivity activity;

   public HomeSelectHomeTab(HomeActivity activity) { this.activity = activity; }

   @Override public final void run() { HomeActivity.selectHomeTab(this.activity); }
}
