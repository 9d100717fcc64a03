/*
 * Dialog button handler for a download. When a button is pressed, it passes the stored adapter,
 * download and holder, with the dialog and the pressed button's value, to
 * DownloadingAdapter.onDeleteConfirm.
 */
package app.adapter;

import android.content.DialogInterface;

import com.calbetor.animapp.model.DownloaderModel;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadingAdapter adapter;
    public final DownloaderModel download;
    public final DownloadingAdapter.DownloadViewHolder holder;

    public DownloadDialogClickListener(DownloadingAdapter downloadingAdapter, DownloaderModel downloaderModel, DownloadingAdapter.DownloadViewHolder downloadViewHolder) {
        this.adapter = downloadingAdapter;
        this.download = downloaderModel;
        this.holder = downloadViewHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadingAdapter.onDeleteConfirm(this.adapter, this.download, this.holder, dialogInterface, i);
    }
}
