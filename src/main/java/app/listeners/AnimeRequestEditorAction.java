/*
 * Routes TextView editor actions to AnimeRequestActivity.onSearchEditorActionBridge with the
 * stored activity.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calbetor.animapp.activities.AnimeRequestActivity;

public final class AnimeRequestEditorAction implements TextView.OnEditorActionListener {
    public final AnimeRequestActivity activity;

    public AnimeRequestEditorAction(AnimeRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The bridge's boolean is returned unchanged, and true tells the TextView the action was
        // consumed; event may be null when no key event caused the action, and it is passed on as
        // is.
        return AnimeRequestActivity.onSearchEditorActionBridge(activity, view, actionId, event);
    }
}
