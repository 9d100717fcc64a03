/*
 * Stateless toggle listener that passes the compound button and its new checked state to
 * VideoPlayerActivity.onCheckedToggled.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerCheckChanged implements CompoundButton.OnCheckedChangeListener {
    /**
     * One shared instance serves every button, since nothing is stored per use.
     */
    public static final VideoPlayerCheckChanged instance = new VideoPlayerCheckChanged();

    private VideoPlayerCheckChanged() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoPlayerActivity.onCheckedToggled(buttonView, isChecked);
    }
}
