/*
 * Click handler that forwards only the row's download view holder and the clicked view to
 * DownloadingAdapter.onHolderClick.
 */
package app.adapter;

import android.view.View;

public final class DownloadHolderClickListener implements View.OnClickListener {
    public final DownloadingAdapter.DownloadViewHolder holder;

    public DownloadHolderClickListener(DownloadingAdapter.DownloadViewHolder downloadViewHolder) {
        this.holder = downloadViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onHolderClick(this.holder, view);
    }
}
