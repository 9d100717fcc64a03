/*
 * Runnable that calls HomeActivity.selectSubscriptionTab on every run, for the activity stored
 * when it was constructed.
 */
package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSelectSubscriptionTab implements Runnable {
   public final HomeActivity activity;

   public HomeSelectSubscriptionTab(HomeActivity activity) { this.activity = activity; }

   @Override public final void run() { HomeActivity.selectSubscriptionTab(this.activity); }
}
