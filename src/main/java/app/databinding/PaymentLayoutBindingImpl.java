/*
 * Concrete data binding for the payment layout that copies fields of a PaymentItem into its text
 * views and shows or hides the note. The constructor collects the views through
 * ViewDataBinding.mapBindings, clears their tags and calls invalidateAll. setItem and
 * invalidateAll set dirty bits and request a rebind, and executeBindings later consumes those bits
 * and writes the views. The dirty bits are read and written only while synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calbetor.animapp.model.payment.PaymentItem;
import com.snikpik.android.R;

public class PaymentLayoutBindingImpl extends PaymentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.subscribe_button, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView mainTitleView;
    @NonNull
    private final TextView itemSubtitleView;
    @NonNull
    private final TextView priceLeftView;
    @NonNull
    private final TextView priceRightView;
    @NonNull
    private final View noteDivider;
    @NonNull
    private final TextView noteView;

    public PaymentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: indices 0 to 7 for tagged views and 8 and 9 for the two ids
        // registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PaymentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 2 as itemTitle, slot 8 as the logo and slot 9 as the
        // subscribe button. The zero local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , (Button) bindings[9]
            );
        // Clears the tag that mapBindings used to locate each view, once that view has been
        // captured.
        this.itemTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainTitleView = (TextView) bindings[1];
        this.mainTitleView.setTag(null);
        this.itemSubtitleView = (TextView) bindings[3];
        this.itemSubtitleView.setTag(null);
        this.priceLeftView = (TextView) bindings[4];
        this.priceLeftView.setTag(null);
        this.priceRightView = (TextView) bindings[5];
        this.priceRightView.setTag(null);
        this.noteDivider = (View) bindings[6];
        this.noteDivider.setTag(null);
        this.noteView = (TextView) bindings[7];
        this.noteView.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned. It sets the full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with just bit 0x2, which is
                // enough to pass the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the same id setItem passes to notifyPropertyChanged, is accepted.
        // Any other id returns false and leaves the item unchanged.
        if (6 == variableId) {
            setItem((PaymentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PaymentItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. OR keeps any pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a setItem arriving during binding sets
        // a fresh bit for the next pass instead of being cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPriceLeftText = null;
        java.lang.String itemItemTitle = null;
        java.lang.String itemItemSubtitle = null;
        com.calbetor.animapp.model.payment.PaymentItem item = this.item;
        java.lang.String itemNote = null;
        boolean itemNoteNotNull = false;
        int itemNoteNotNull1 = 0;
        java.lang.String itemMainTitle = null;
        java.lang.String itemPriceRightText = null;

        // 0x3 covers the item bit and the full-invalidation bit. After setItem the snapshot is
        // 0x1, and after invalidateAll it is 0x2; either passes, and a zero snapshot skips all
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null, so all text views are cleared and the
                // note is treated as absent.
                if (item != null) {
                    // read item.priceLeftText
                    itemPriceLeftText = item.getPriceLeftText();
                    // read item.itemTitle
                    itemItemTitle = item.getItemTitle();
                    // read item.itemSubtitle
                    itemItemSubtitle = item.getItemSubtitle();
                    // read item.note
                    itemNote = item.getNote();
                    // read item.mainTitle
                    itemMainTitle = item.getMainTitle();
                    // read item.priceRightText
                    itemPriceRightText = item.getPriceRightText();
                }


                // read item.note != null
                itemNoteNotNull = (itemNote) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNoteNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.note != null ? View.VISIBLE : View.GONE
                itemNoteNotNull1 = ((itemNoteNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All seven view updates run together, so each pass rewrites every view from the current
        // item, not just the fields that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemTitle, itemItemTitle);
            TextViewBindingAdapter.setText(this.mainTitleView, itemMainTitle);
            TextViewBindingAdapter.setText(this.itemSubtitleView, itemItemSubtitle);
            TextViewBindingAdapter.setText(this.priceLeftView, itemPriceLeftText);
            TextViewBindingAdapter.setText(this.priceRightView, itemPriceRightText);
            this.noteDivider.setVisibility(itemNoteNotNull1);
            TextViewBindingAdapter.setText(this.noteView, itemNote);
            this.noteView.setVisibility(itemNoteNotNull1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.note != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.note != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
