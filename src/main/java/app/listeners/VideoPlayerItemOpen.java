/*
 * Item-click listener for an AdapterView that calls VideoPlayerActivity.relayItemSelected with the
 * stored activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerItemOpen implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerItemOpen(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The parent, the row view, its adapter position and its item id are forwarded unchanged
        // and in the same order.
        VideoPlayerActivity.relayItemSelected(activity, parent, view, position, id);
    }
}
