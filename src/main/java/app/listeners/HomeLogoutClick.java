/*
 * Click listener that hands each click and its view to HomeActivity.onLogoutClick for the activity
 * stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeLogoutClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeLogoutClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onLogoutClick(this.activity, v); }
}
