package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.EpisodeModel;

public final class EpisodeLongClickListener implements View.OnLongClickListener {
    public final EpisodeAdapter adapter;
    /**
     * The position is fixed when the listener is built and is not read again at press time, so
     * each bind must create a fresh listener.
     */
    public final int position;
    public final EpisodeModel episode;

    public EpisodeLongClickListener(EpisodeAdapter episodeAdapter, int i, EpisodeModel episodeModel) {
        this.adapter = episodeAdapter;
        this.position = i;
        this.episode = episodeModel;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return EpisodeAdapter.EpisodeViewHolder.onEpisodeLongClick(this.adapter, this.position, this.episode, view);
    }
}
