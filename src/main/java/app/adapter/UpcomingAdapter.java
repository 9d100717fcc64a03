/*
 * Shows upcoming anime videos in a RecyclerView with sticky section headers. Rows live in one
 * internal list that setItems, addItem and clear change, each one notifying RecyclerView. Header
 * binding and header ids read from that same list by row position. Every bound row gets an
 * UpcomingClickListener, which calls the static onItemClick, which starts DetailActivity for that
 * row's anime id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeHolderBinder;
import com.calbetor.animapp.App;
import com.calbetor.animapp.activities.DetailActivity;
import com.calbetor.animapp.model.UpcomingModel;
import com.snikpik.android.R;
import stickyheader.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingViewHolder> implements StickyHeaderAdapter {
    private final Context context;
    /**
     * The adapter owns this list, and all reads by position, for rows and headers alike, go
     * through it.
     */
    private List<UpcomingModel> items = new ArrayList<>();

    public void setItems(List<UpcomingModel> items) {
        // The caller's list is copied, so changing it later does not change what the adapter
        // shows.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override // stickyheader.StickyHeaderAdapter
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticky_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override // stickyheader.StickyHeaderAdapter
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Both branches set a background, so a recycled header never keeps the previous row's
        // color: yellow for highlighted rows and the divider color otherwise.
        if (this.items.get(position).isHighlight()) {
            viewholder.itemView.findViewById(R.id.mainLayout).setBackgroundResource(R.color.colorYellow);
        } else {
            viewholder.itemView.findViewById(R.id.mainLayout).setBackgroundResource(R.color.colorDividerTr);
        }
        ((TextView) viewholder.itemView.findViewById(R.id.headerText)).setText(this.items.get(position).getHeaderText());
    }

    @Override // stickyheader.StickyHeaderAdapter
    public long getHeaderId(int i) {
        // The header id is the row's getCurrentHeaderItem value, so rows that report the same
        // value share one header id.
        return this.items.get(i).getCurrentHeaderItem();
    }

    public UpcomingAdapter(Context context) {
        this.context = context;
    }

    public void addItem(UpcomingModel data) {
        this.items.add(data);
        // The new item sits at the end, so its index is size minus one; for example, appending to
        // three items notifies position 3.
        notifyItemInserted(this.items.size() - 1);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(UpcomingViewHolder holder, final int position) {
        final UpcomingModel data = this.items.get(position);
        // A new listener is made on each bind and holds this row's model, so a recycled view opens
        // the item it now shows.
        holder.binding.itemLayout.setOnClickListener(new UpcomingClickListener(this, data));
        if (App.Companion.isPremiumActive()) {
            BindingAdapterMethods.loadTintedImage(holder.binding.thumbnail, data.getImage());
        } else {
            // The thumbnail takes no space when premium is inactive.
            holder.binding.thumbnail.setVisibility(View.GONE);
        }
        BindingAdapterMethods.setPrimaryText(holder.binding.animeTitleText, data.getAnimeTitle());
        BindingAdapterMethods.setPrimaryText(holder.binding.upcomingTitleText, data.getUpcomingVideoTitle());
        // The light yellow background appears only when the row is highlighted and the feature
        // flag is off. For example, a highlighted row with the flag on gets color 0, which is
        // fully transparent.
        if (!data.isHighlight() || App.Companion.getInstance().isFeatureEnabled()) {
            holder.binding.itemLayout.setBackgroundColor(0);
        } else {
            holder.binding.itemLayout.setBackgroundResource(R.color.colorLightYellow);
        }
        // Only the enabled case changes the type label's text color, here to white.
        if (App.Companion.getInstance().isFeatureEnabled()) {
            holder.binding.typeText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }
        int upcomingVideoType = data.getUpcomingVideoType();
        // Type 1 gets a label built from season type, season number and episode number; any other
        // value, 0 included, shows the movie string.
        if (upcomingVideoType == 1) {
            BindingAdapterMethods.setEpisodeLabel(holder.binding.typeText, data.getSeasonType(), data.getSeasonNumber(), data.getEpisodeNumber(), true);
        } else {
            holder.binding.typeText.setText(R.string.movie);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_anime_item, parent, false);
        return new UpcomingViewHolder(view);
    }

    /**
     * Static entry point called by UpcomingClickListener; it hands the click to the private
     * openDetail.
     */
    public static void onItemClick(UpcomingAdapter adapter, UpcomingModel data, View view) {
        adapter.openDetail(data, view);
    }

    private void openDetail(UpcomingModel data, View view) {
        // The intent is built with the application instance but started from the adapter's own
        // context, using the row's anime id.
        Intent i = DetailActivity.createIntent(App.Companion.getInstance(), data.getAnimeId());
        this.context.startActivity(i);
    }

    class UpcomingViewHolder extends RecyclerView.ViewHolder {
        EpisodeHolderBinder binding;

        UpcomingViewHolder(View itemView) {
            super(itemView);
            // The binding is made once when the holder is created and reused on every later bind.
            this.binding = EpisodeHolderBinder.bind(itemView);
        }
    }
}
