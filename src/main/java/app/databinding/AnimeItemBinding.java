/*
 * Binds one AnimeModel into an anime list row. setAnime stores the model and marks it dirty, then
 * requestRebind leads to executeBindings, which reads the title, release date, dub flag and tall
 * image and pushes them into the views. A dirty-flag word guarded by the object lock records what
 * must be rebound: bit 2 means rebind everything, and bit 1 means the model changed. The dub flag
 * picks both the language label and its background.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeModel;
import com.snikpik.android.R;

import app.adapter.BindingAdapterMethods;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.calbetor.animapp.helper.AppHelper;
import androidx.appcompat.content.res.AppCompatResources;

public class AnimeItemBinding extends AbstractAnimeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag get fixed slots, image at 5 and progress at
        // 6, so mapBindings is asked for seven slots with 0 to 4 coming from tags.
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(com.snikpik.android.R.id.progress, 6);
    }

    private final TextView nameText;

    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final FrameLayout imageFrame;

    public AnimeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AnimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the base's imageView, a TextView that shows the language label, and slot
        // 4 becomes titleText, which shows the year; slot 3, the anime title, is kept here in
        // nameText.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[2], (ProgressBar) bindings[6], (TextView) bindings[4]);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageFrame = (FrameLayout) bindings[1];
        this.imageFrame.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Bit 2 makes the first pass run before any setAnime. With no model, dub stays 0, so the
        // row shows the sub-only label and background with null title and year.
        this.invalidateAll();
    }

    public void setAnime(AnimeModel anime) {
        this.anime = anime;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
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
        // Snapshot and reset under the lock; a setAnime arriving after this point sets a fresh bit
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnimeModel anime = this.anime;
        String imageTall = null;
        Drawable language_back = null;
        String subbed = null;
        String file_size = null;
        // Mask 3 covers the model-changed bit (1) and the invalidate-all bit (2). For example,
        // right after construction the flags are 2, and 2 & 3 = 2, so the block runs.
        if ((dirtyFlags & 3) != 0) {
            int dub = 0;
            if (anime != null) {
                file_size = anime.getReleaseDate();
                animeTitle = anime.getTitle();
                dub = anime.getAnimeDub();
                imageTall = anime.getImageTall();
            }
            // file_size first holds the raw release date and is then replaced by the year
            // extracted from it, which is what titleText receives.
            String year = AppHelper.extractYear(file_size);
            boolean isDubbed = dub == 1;
            if ((dirtyFlags & 3) != 0) {
                if (isDubbed) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
            // Example: getAnimeDub() returning 1 selects the sub-and-dub string and language_back;
            // 0 or any other value selects the sub-only string and sub_language_back.
            subbed = this.imageView.getResources().getString(isDubbed ? com.snikpik.android.R.string.language_sub_and_dub : com.snikpik.android.R.string.language_sub);
            language_back = AppCompatResources.getDrawable(isDubbed ? this.imageView.getContext() : this.imageView.getContext(), isDubbed ? com.snikpik.android.R.drawable.language_back : com.snikpik.android.R.drawable.sub_language_back);
            file_size = year;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.imageView, language_back);
            TextViewBindingAdapter.setText(this.imageView, subbed);
            BindingAdapterMethods.loadImageWithProgress(this.imageFrame, imageTall);
            TextViewBindingAdapter.setText(this.nameText, animeTitle);
            TextViewBindingAdapter.setText(this.titleText, file_size);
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
        // Only id 6 binds, matching notifyPropertyChanged in setAnime. Other ids return false, and
        // a non-AnimeModel value for id 6 fails the cast.
        if (6 == variableId) {
            this.setAnime((AnimeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so an earlier model-changed bit is replaced. Bit 2
            // alone still passes the mask-3 check, so no rebinding is skipped.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
