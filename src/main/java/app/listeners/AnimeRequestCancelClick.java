/*
 * Routes each click to AnimeRequestActivity.closeActivityBridge with the activity stored at
 * construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.AnimeRequestActivity;

public final class AnimeRequestCancelClick implements View.OnClickListener {
    /**
     * Held strongly, so the activity stays reachable while this listener is registered.
     */
    public final AnimeRequestActivity activity;

    public AnimeRequestCancelClick(AnimeRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeRequestActivity.closeActivityBridge(activity, view);
    }
}
