/*
 * Click handler for a leaderboard row that forwards the stored adapter and leaderboard model, with
 * the clicked view, to LeaderboardAdapter.onItemClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.LeaderBoardModel;

public final class LeaderBoardClickListener implements View.OnClickListener {
    public final LeaderboardAdapter adapter;
    public final LeaderBoardModel model;

    public LeaderBoardClickListener(LeaderboardAdapter leaderboardAdapter, LeaderBoardModel leaderBoardModel) {
        this.adapter = leaderboardAdapter;
        this.model = leaderBoardModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderboardAdapter.onItemClick(this.adapter, this.model, view);
    }
}
