/*
 * Binds one SeasonModel into a season row. setSeason stores the model, sets dirty bit 1 and
 * requests a rebind, and executeBindings shows the season title, loads its image into a frame and
 * turns the dub flag into a language label with a matching background. Bit 2 from invalidateAll
 * forces a full pass, and both bits pass the mask-3 check. The flag word is read and written under
 * the object lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.SeasonModel;
import com.snikpik.android.R;

import app.adapter.BindingAdapterMethods;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class SeasonItemBinding extends AbstractSeasonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the progress view is looked up by id, in slot 4, giving five slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
    }

    /**
     * Holds the season title; titleText, despite its name, shows the language label.
     */
    private final TextView nameText;

    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final FrameLayout imageFrame;

    public SeasonItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SeasonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 4 is the progress view, which the base class does not
        // keep.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[4]);
        titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageFrame = (FrameLayout) bindings[1];
        this.imageFrame.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // Bit 2 makes the first pass run before any season is set. With no model the dub flag
        // stays 0, so the sub-only label and background appear.
        this.invalidateAll();
    }

    public void setSeason(SeasonModel season) {
        this.season = season;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 6 is the id that setVariable checks.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String animeTitle = null;
        synchronized (this) {
            // Snapshot and reset under the lock so that a setSeason after this point schedules
            // another pass rather than being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SeasonModel season = this.season;
        String imageUrl = null;
        String title = null;
        Drawable drawable = null;
        if ((dirtyFlags & 3) != 0) {
            int dub = 0;
            if (season != null) {
                dub = season.getSeasonDub();
                animeTitle = season.getTitle();
                imageUrl = season.getImage();
            }
            boolean isDubbed = dub == 1;
            if ((dirtyFlags & 3) != 0) {
                if (isDubbed) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
            // Example: getSeasonDub() returning 1 selects the sub-and-dub string and
            // language_back; 0 or any other value selects the sub-only string and
            // sub_language_back.
            title = titleText.getResources().getString(isDubbed ? com.snikpik.android.R.string.language_sub_and_dub : com.snikpik.android.R.string.language_sub);
            drawable = AppCompatResources.getDrawable(isDubbed ? titleText.getContext() : titleText.getContext(), isDubbed ? com.snikpik.android.R.drawable.language_back : com.snikpik.android.R.drawable.sub_language_back);
        }
        if ((dirtyFlags & 3) != 0) {
            // The background and the text both come from the same dub decision, so they always
            // match.
            ViewBindingAdapter.setBackground(titleText, drawable);
            TextViewBindingAdapter.setText(titleText, title);
            BindingAdapterMethods.loadImageWithProgress(this.imageFrame, imageUrl);
            TextViewBindingAdapter.setText(this.nameText, animeTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // Only id 6 binds; other ids return false, and a non-SeasonModel value fails the cast.
            this.setSeason((SeasonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
