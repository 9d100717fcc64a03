/*
 * Routes each click to AnimeRequestActivity.onSearchClickBridge with the stored activity and the
 * clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.AnimeRequestActivity;

public final class AnimeRequestSubmitClick implements View.OnClickListener {
    /**
     * Fixed at construction and reused for every click.
     */
    public final AnimeRequestActivity activity;

    public AnimeRequestSubmitClick(AnimeRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeRequestActivity.onSearchClickBridge(activity, view);
    }
}
