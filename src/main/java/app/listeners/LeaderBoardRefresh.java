/*
 * Swipe-to-refresh listener that calls LeaderBoardActivity.refresh with the stored activity each
 * time the user pulls to refresh.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calbetor.animapp.activities.LeaderBoardActivity;

public final class LeaderBoardRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final LeaderBoardActivity activity;

    public LeaderBoardRefresh(LeaderBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // onRefresh carries no arguments, so the stored activity is all that is passed on.
        LeaderBoardActivity.refresh(activity);
    }
}
