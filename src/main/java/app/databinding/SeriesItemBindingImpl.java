/*
 * Renders a SeriesModel into a card: the image URL goes into the thumbnail, and the title and
 * description go into two text views. setSeries stores the model, sets dirty bit 0x1 and requests
 * a rebind. Later, executeBindings takes and clears the dirty bits under the object's lock and
 * pushes the model's fields to the views. The constructor calls invalidateAll, which sets bit 0x2,
 * so the views get a first update even before any model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calbetor.animapp.model.SeriesModel;
import com.snikpik.android.R;

import app.adapter.BindingAdapterMethods;

public class SeriesItemBindingImpl extends SeriesItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids to the slots of the bindings array that mapBindings fills: itemTitle goes
     * to slot 4, subLayout to 5 and recyclerView to 6. Slots 0 to 3 are filled by mapBindings as
     * well, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemTitle, 4);
        sViewsWithIds.put(R.id.subLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    private final CardView cardView;
    private final TextView descriptionText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x2
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public SeriesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, which covers slots 0 to 6 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The model is stored before the flag is set, so a pass that sees bit 0x1 also sees the new
     * model. Passing null still marks the item dirty, and the next pass writes nulls to all three
     * views.
     */
    public void setSeries(SeriesModel series) {
        this.mSeries = series;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the binding id of the series variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 no observable fields are tracked, so a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means that a setSeries arriving during this
     * pass sets a fresh bit and gets its own later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeriesModel series = this.mSeries;

        // Either a new series (0x1) or a full invalidation (0x2) triggers an update. For example,
        // after construction the flags are 0x2, 0x2 & 0x3 = 2, and the views are written with a
        // null series.
        long dirtyFlagsOnSeries = (dirtyFlags & 0x3L);
        String seriesTitle = null;
        String seriesImage = null;
        String seriesDescription = null;

        if (dirtyFlagsOnSeries != 0) {
            // A null series leaves all three strings null, so the views are reset rather than left
            // showing a previous item.
            if (series != null) {
                // read series.title
                seriesTitle = series.getTitle();
                // read series.description
                seriesDescription = series.getDescription();
                // read series.image
                seriesImage = series.getImage();
            }
        }
        // batch finished
        if ((dirtyFlagsOnSeries) != 0) {

            BindingAdapterMethods.loadTintedImage(this.thumbnail, seriesImage);
            TextViewBindingAdapter.setText(this.descriptionText, seriesDescription);
            TextViewBindingAdapter.setText(this.titleText, seriesTitle);
        }
    }
    /**
     * Returns true while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted; any other id returns false and changes nothing. A value that
     * is not a SeriesModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableWasSet = true;
        if (4 == variableId) {
            setSeries((SeriesModel) variable);
        }
        else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * Assigns 0x2 instead of ORing it in, which drops a pending 0x1. Because 0x2 still passes the
     * 0x3 mask, the pass still reads the current mSeries.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
