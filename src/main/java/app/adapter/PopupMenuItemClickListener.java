/*
 * Menu item handler for the episode sorting popup. It keeps the item binding, the episode adapter
 * and the popup's anchor view, and on each selection passes them with the chosen MenuItem to
 * EpisodeAdapter.EpisodeViewHolder.onSortingMenuItem.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.databinding.AbstractVideoItemBinding;

public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AbstractVideoItemBinding binding;
    public final EpisodeAdapter adapter;
    public final View anchorView;

    public PopupMenuItemClickListener(AbstractVideoItemBinding abstractVideoItemBinding, EpisodeAdapter episodeAdapter, View view) {
        this.binding = abstractVideoItemBinding;
        this.adapter = episodeAdapter;
        this.anchorView = view;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return EpisodeAdapter.EpisodeViewHolder.onSortingMenuItem(this.binding, this.adapter, this.anchorView, menuItem);
    }
}
