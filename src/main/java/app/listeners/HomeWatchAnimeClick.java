/*
 * Click listener that hands each click and its view to HomeActivity.onWatchAnimeTap for the
 * activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeWatchAnimeClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeWatchAnimeClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onWatchAnimeTap(this.activity, v); }
}
