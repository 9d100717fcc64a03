/*
 * Routes each click to DetailActivity.onLoginClick with the stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.DetailActivity;

public final class DetailPlayClick implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed.
     */
    public final DetailActivity activity;

    public DetailPlayClick(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.onLoginClick(activity, view);
    }
}
