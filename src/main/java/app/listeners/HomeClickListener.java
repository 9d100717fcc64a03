package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

/**
 * Profile click handler; forwards the activity and clicked view to onProfileClick.
 */
public final class HomeClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeClickListener(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onProfileClick(this.activity, v); }
}
