/*
 * Click listener that hands each click and its view to RestrictedActivity.onContactClick, always
 * for the activity stored at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.RestrictedActivity;

public final class RestrictedContactClick implements View.OnClickListener {
   public final RestrictedActivity activity;

   public RestrictedContactClick(RestrictedActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { RestrictedActivity.onContactClick(this.activity, v); }
}
