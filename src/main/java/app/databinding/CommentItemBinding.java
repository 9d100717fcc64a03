/*
 * Data binding for a comment row: it pushes a comment model's name, text, timestamp and avatar
 * image into the row's views. `mapBindings` collects the views once into an eight-slot array, and
 * the base class receives most of them. `setModel` and `invalidateAll` set dirty bits and request
 * a rebind; `executeBindings` later reads the model and writes the views. The paths share
 * `mDirtyFlags`, and every read or write of it here happens under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.snikpik.android.R;

public class CommentItemBinding extends CommentItemBindingBase  {

    /**
     * No included layouts, so `mapBindings` resolves only the tagged views and the ids listed
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        int unused = 5 ^ 5;
        // Views found by plain id go into fixed slots 5 to 7 of the bindings array. Slots 0 to 4
        // come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.userImage, 6);
        sViewsWithIds.put(R.id.comment_item_progress, 7);
    }
    /**
     * Timestamp view held only by this class; `executeBindings` writes the model's
     * `commentTimestampStr` into it.
     */
    private final android.widget.TextView mboundView3;

    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
                );
        // Clears the binding tags that `mapBindings` used to locate these views.
        this.commentText.setTag(null);
        this.avatarContainer.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks all expressions dirty so the first pass writes every view, with null values while
        // no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. `executeBindings` tests the mask 0x3, so either this bit or
                // the model bit 0x1 triggers a full rebind.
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
        // Variable id 7 is the only one this layout accepts. Any other id returns false, so the
        // caller can tell it was not applied.
        if (7 == variableId) {
            setModel((com.calbetor.animapp.model.CommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.calbetor.animapp.model.CommentModel Model) {
        this.model = Model;
        synchronized(this) {
            // OR-ing keeps a pending invalidate bit: flags 0x2 become 0x3, and both still mean one
            // full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 7 before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. A `setModel` arriving during
        // binding then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCommentTimestampStr = null;
        java.lang.String modelGetImage = null;
        java.lang.String modelComment = null;
        // Reads the field once into a local, so one pass works from a single model.
        com.calbetor.animapp.model.CommentModel model = this.model;
        java.lang.String modelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null, so each text view and the avatar
                // loader receive null.
                if (model != null) {
                    // read model.commentTimestampStr
                    modelCommentTimestampStr = model.getCommentTimestampStr();
                    // read model.getImage
                    modelGetImage = model.getImage();
                    // read model.comment
                    modelComment = model.getComment();
                    // read model.name
                    modelName = model.getName();
                }
        }
        // Same mask as above: every view is rewritten whenever anything is dirty, because the
        // layout has one variable.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.commentText, modelComment);
            app.adapter.BindingAdapterMethods.loadAvatarImage(this.avatarContainer, modelGetImage);
            TextViewBindingAdapter.setText(this.mboundView3, modelCommentTimestampStr);
            TextViewBindingAdapter.setText(this.nameText, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
