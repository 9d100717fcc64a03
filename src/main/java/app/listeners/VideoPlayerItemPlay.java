/*
 * Item-click listener for an AdapterView that calls VideoPlayerActivity.onItemSelected with the
 * stored activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerItemPlay implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerItemPlay(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // All four callback arguments go on as received: parent, row view, adapter position and
        // item id.
        VideoPlayerActivity.onItemSelected(activity, parent, view, position, id);
    }
}
