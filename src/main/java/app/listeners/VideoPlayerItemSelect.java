/*
 * Item-click listener for an AdapterView that calls VideoPlayerActivity.handleQualityMenuSelected
 * with the stored activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerItemSelect implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerItemSelect(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // No checks are made here; the parent, row view, adapter position and item id reach the
        // handler exactly as the AdapterView reported them.
        VideoPlayerActivity.handleQualityMenuSelected(activity, parent, view, position, id);
    }
}
