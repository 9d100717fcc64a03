/*
 * Routes each click to DetailActivity.onBackClick with the activity captured at construction and
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.DetailActivity;

public final class DetailShareClick implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailShareClick(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.onBackClick(activity, view);
    }
}
