/*
 * Long-press handler for a download row. It passes the stored adapter, download and holder, with
 * the pressed view, to DownloadingAdapter.onDeleteLongClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadLongClickListener implements View.OnLongClickListener {
    public final DownloadingAdapter adapter;
    public final DownloaderModel download;
    public final DownloadingAdapter.DownloadViewHolder holder;

    public DownloadLongClickListener(DownloadingAdapter downloadingAdapter, DownloaderModel downloaderModel, DownloadingAdapter.DownloadViewHolder downloadViewHolder) {
        this.adapter = downloadingAdapter;
        this.download = downloaderModel;
        this.holder = downloadViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return DownloadingAdapter.onDeleteLongClick(this.adapter, this.download, this.holder, view);
    }
}
