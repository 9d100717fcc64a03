/*
 * Click handler for an upcoming row. It keeps the adapter and row model captured at bind time and
 * passes them, with the clicked view, to UpcomingAdapter.onItemClick.
 */
package app.adapter;

import android.view.View;

import com.calbetor.animapp.model.UpcomingModel;

public final class UpcomingClickListener implements View.OnClickListener {
    public final UpcomingAdapter adapter;
    public final UpcomingModel model;

    public UpcomingClickListener(UpcomingAdapter upcomingAdapter, UpcomingModel upcomingModel) {
        this.adapter = upcomingAdapter;
        this.model = upcomingModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpcomingAdapter.onItemClick(this.adapter, this.model, view);
    }
}
