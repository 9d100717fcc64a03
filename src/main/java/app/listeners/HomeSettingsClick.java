/*
 * Click listener that hands each click and its view to HomeActivity.onSettingsClick for the
 * activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSettingsClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeSettingsClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onSettingsClick(this.activity, v); }
}
