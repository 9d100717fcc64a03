/*
 * Binds one EpisodeModel and its activity to an AdapterView item-click handler; each click passes
 * the four click arguments plus both captured values to EpisodeListActivity.onMenuItemSelected.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calbetor.animapp.activities.EpisodeListActivity;
import com.calbetor.animapp.model.EpisodeModel;

public final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
   public final EpisodeListActivity activity;
   /**
    * Final and set once, so each episode needs its own listener instance.
    */
   public final EpisodeModel episode;

   public EpisodeItemClickListener(EpisodeListActivity activity, EpisodeModel episode) {
      this.activity = activity;
      this.episode = episode;
   }

   @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
      EpisodeListActivity.onMenuItemSelected(this.activity, this.episode, parent, view, position, id);
   }
}
