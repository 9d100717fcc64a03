/*
 * Click handler for an anime row. It keeps the adapter, row view holder and anime given at
 * construction, and on each click passes all three, with the clicked view, to
 * AnimeAdapter.handleItemClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.AnimeModel;

public final class AnimeClickListener implements View.OnClickListener {
    public final AnimeAdapter adapter;
    public final AnimeAdapter.AnimeViewHolder holder;
    public final AnimeModel anime;

    public AnimeClickListener(AnimeAdapter animeAdapter, AnimeAdapter.AnimeViewHolder animeViewHolder, AnimeModel animeModel) {
        this.adapter = animeAdapter;
        this.holder = animeViewHolder;
        this.anime = animeModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnimeAdapter.handleItemClick(this.adapter, this.holder, this.anime, view);
    }
}
