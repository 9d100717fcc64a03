/*
 * Click handler for a download row that forwards the stored adapter and download, with the clicked
 * view, to DownloadingAdapter.onItemClick each time the view is tapped.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadOpenClickListener implements View.OnClickListener {
    public final DownloadingAdapter adapter;
    public final DownloaderModel download;

    public DownloadOpenClickListener(DownloadingAdapter downloadingAdapter, DownloaderModel downloaderModel) {
        this.adapter = downloadingAdapter;
        this.download = downloaderModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onItemClick(this.adapter, this.download, view);
    }
}
