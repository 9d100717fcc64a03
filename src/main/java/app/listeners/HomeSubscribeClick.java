/*
 * Click listener that hands each click and its view to HomeActivity.onMoreDialogSubscribeClick,
 * always for the activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeSubscribeClick implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeSubscribeClick(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onMoreDialogSubscribeClick(this.activity, v); }
}
