package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One shared instance; the private constructor stops more from being made, and each click
     * passes only the view to DownloadingAdapter.onIgnoreClick.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadingAdapter.onIgnoreClick(view);
    }
}
