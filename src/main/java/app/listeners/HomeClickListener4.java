package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

/**
 * Logout click handler; forwards the activity and clicked view to onLogoutClick.
 */
public final class HomeClickListener4 implements View.OnClickListener {
   public final HomeActivity activity;

   public HomeClickListener4(HomeActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { HomeActivity.onLogoutClick(this.activity, v); }
}
