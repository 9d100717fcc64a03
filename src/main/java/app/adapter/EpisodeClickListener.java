/*
 * Click handler for an episode row that passes the stored adapter and episode model, with the
 * clicked view, to the static EpisodeAdapter.EpisodeViewHolder.onEpisodeClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.EpisodeModel;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeModel episode;

    public EpisodeClickListener(EpisodeAdapter episodeAdapter, EpisodeModel episodeModel) {
        this.adapter = episodeAdapter;
        this.episode = episodeModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpisodeAdapter.EpisodeViewHolder.onEpisodeClick(this.adapter, this.episode, view);
    }
}
