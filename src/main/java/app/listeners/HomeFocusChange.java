/*
 * Routes focus changes on a view to HomeActivity.onSearchFocusChangedListener with the stored
 * activity.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeFocusChange implements View.OnFocusChangeListener {
    public final HomeActivity activity;

    public HomeFocusChange(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Called on both gain and loss of focus; hasFocus, passed on unchanged, tells which.
        HomeActivity.onSearchFocusChangedListener(activity, view, hasFocus);
    }
}
