/*
 * Handler for the sorting button in an episode list item. It forwards the stored adapter and item
 * binding, with the clicked view, to EpisodeAdapter.EpisodeViewHolder.onSortingButtonClick.
 */
package app.adapter;

import android.view.View;

import app.databinding.AbstractVideoItemBinding;

public final class EpisodeMenuClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final AbstractVideoItemBinding binding;

    public EpisodeMenuClickListener(EpisodeAdapter episodeAdapter, AbstractVideoItemBinding abstractVideoItemBinding) {
        this.adapter = episodeAdapter;
        this.binding = abstractVideoItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpisodeAdapter.EpisodeViewHolder.onSortingButtonClick(this.adapter, this.binding, view);
    }
}
