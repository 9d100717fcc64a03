/*
 * Observes LiveData through the raw Observer type; on each change it casts the value to List and
 * passes it with the activity and itemId to MovieDetailActivity.onEpisodesLoaded.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.calbetor.animapp.activities.MovieDetailActivity;

import java.util.List;

public final class MovieDetailListCallback implements Observer {
   public final MovieDetailActivity activity;
   public final String itemId;

   public MovieDetailListCallback(MovieDetailActivity activity, String itemId) {
      this.activity = activity;
      this.itemId = itemId;
   }

   @Override public final void onChanged(Object result) {
      // A value that is not a List throws ClassCastException here; null passes the cast.
      MovieDetailActivity.onEpisodesLoaded(this.activity, this.itemId, (List) result);
   }
}
