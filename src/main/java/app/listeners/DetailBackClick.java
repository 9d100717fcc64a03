/*
 * Sends the clicked view alone to DetailActivity.onIgnoreClick; no activity is held.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.DetailActivity;

public final class DetailBackClick implements View.OnClickListener {
    /**
     * One shared instance serves every registration, since nothing is stored per use.
     */
    public static final DetailBackClick instance = new DetailBackClick();

    private DetailBackClick() {
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.onIgnoreClick(view);
    }
}
