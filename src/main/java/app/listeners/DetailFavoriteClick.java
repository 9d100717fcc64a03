/*
 * Routes each click to DetailActivity.onCancelClick with the activity stored at construction and
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.DetailActivity;

public final class DetailFavoriteClick implements View.OnClickListener {
    /**
     * Final, so every click goes to this same activity.
     */
    public final DetailActivity activity;

    public DetailFavoriteClick(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.onCancelClick(activity, view);
    }
}
