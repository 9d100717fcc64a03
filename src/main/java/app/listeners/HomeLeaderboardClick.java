/*
 * Click listener that hands each click and its view to HomeActivity.onLeaderboardClick for the
 * activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeLeaderboardClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeLeaderboardClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onLeaderboardClick(this.activity, v); }
}
