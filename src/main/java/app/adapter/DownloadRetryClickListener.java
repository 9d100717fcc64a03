/*
 * Retry handler for a download row. It keeps the row holder and download model given at
 * construction and forwards them, with the clicked view, to DownloadingAdapter.onRetryClick on
 * every click.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadRetryClickListener implements View.OnClickListener {
    public final DownloadingAdapter.DownloadViewHolder holder;
    public final DownloaderModel download;

    public DownloadRetryClickListener(DownloadingAdapter.DownloadViewHolder downloadViewHolder, DownloaderModel downloaderModel) {
        this.holder = downloadViewHolder;
        this.download = downloaderModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onRetryClick(this.holder, this.download, view);
    }
}
