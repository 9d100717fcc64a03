/*
 * Click handler for a download row. On each click it hands the stored download model, its row
 * holder and the clicked view to DownloadingAdapter.onResumeClick; here the model comes first,
 * unlike in the cancel listener.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloaderModel download;
    public final DownloadingAdapter.DownloadViewHolder holder;

    public DownloadClickListener(DownloaderModel downloaderModel, DownloadingAdapter.DownloadViewHolder downloadViewHolder) {
        this.download = downloaderModel;
        this.holder = downloadViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onResumeClick(this.download, this.holder, view);
    }
}
