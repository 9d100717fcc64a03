/*
 * Runnable that calls HomeActivity.selectMoviesTab on every run, for the activity stored when it
 * was constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSelectMoviesTab implements Runnable {
   public final HomeActivity activity;

   public HomeSelectMoviesTab(HomeActivity activity) { this.activity = activity; }

   @Override public final void run() { HomeActivity.selectMoviesTab(this.activity); }
}
