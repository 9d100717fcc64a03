package com.mopub.nativeads;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.mopub.mobileads.MoPubAds;

/**
 * Stand-in for the MoPub SDK's ad-placing adapter wrapper. No native ad ever fills, so it shows
 * exactly the wrapped adapter's rows and positions map one to one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter original;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    // The activity and positioning are ignored; the SDK uses the positioning to decide where ads
    // go.
    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.original = originalAdapter;
        originalAdapter.registerAdapterDataObserver(observer);
    }

    // Ignored; the SDK draws its native ads with the renderer.
    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
    }

    // Only records the ad unit id; the SDK would load native ads and insert them into the list.
    public void loadAds(String adUnitId) {
        MoPubAds.requests.add(adUnitId);
    }

    public int getOriginalPosition(int position) {
        return position;
    }

    public void destroy() {
        original.unregisterAdapterDataObserver(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return original.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        original.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return original.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return original.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return original.getItemId(position);
    }
}
