/*
 * Click listener that hands each click and its view to HomeActivity.onProfileClick for the
 * activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeProfileClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeProfileClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onProfileClick(this.activity, v); }
}
