/*
 * Click listener that hands each click and its view to HomeActivity.onAnimeRequestClick, always
 * for the one activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeAnimeRequestClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeAnimeRequestClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onAnimeRequestClick(this.activity, v); }
}
