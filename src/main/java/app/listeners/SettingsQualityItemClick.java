/*
 * Item-click listener that forwards each list item click, with the parent AdapterView, row view,
 * position and row id unchanged, to SettingsActivity.forwardQualityItemSelected together with the
 * stored activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calbetor.animapp.activities.SettingsActivity;

public final class SettingsQualityItemClick implements AdapterView.OnItemClickListener {
   public final SettingsActivity activity;

   public SettingsQualityItemClick(SettingsActivity activity) { this.activity = activity; }

   @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
      SettingsActivity.forwardQualityItemSelected(this.activity, parent, view, position, id);
   }
}
