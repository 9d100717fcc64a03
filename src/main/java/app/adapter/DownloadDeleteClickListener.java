/*
 * Delete handler for a download row. It stores the row holder, the owning adapter and the download
 * captured at construction, and on each click forwards them in that order, with the clicked view,
 * to DownloadingAdapter.onDeleteClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadDeleteClickListener implements View.OnClickListener {
    public final DownloadingAdapter.DownloadViewHolder holder;
    public final DownloadingAdapter adapter;
    public final DownloaderModel download;

    public DownloadDeleteClickListener(DownloadingAdapter.DownloadViewHolder downloadViewHolder, DownloadingAdapter downloadingAdapter, DownloaderModel downloaderModel) {
        this.holder = downloadViewHolder;
        this.adapter = downloadingAdapter;
        this.download = downloaderModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onDeleteClick(this.holder, this.adapter, this.download, view);
    }
}
