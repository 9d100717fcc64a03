/*
 * Click listener carrying an activity and a label string; each click calls
 * HomeActivity.onAppLinkClick with the activity, then the label, then the clicked view.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeTitledClick implements View.OnClickListener {
    public final HomeActivity activity;
    public final String label;

    public HomeTitledClick(HomeActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onAppLinkClick(activity, label, view);
    }
}
