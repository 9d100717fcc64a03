/*
 * Click listener that hands each click and its view to HomeActivity.onLoginClick for the activity
 * stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeLoginClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeLoginClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onLoginClick(this.activity, v); }
}
