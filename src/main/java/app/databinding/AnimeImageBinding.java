/*
 * Binds an anime card: the cover image, the title, the release year and a sub or dub badge. The
 * constructor maps seven slots, two of them (image and progress) by view id. It passes the image,
 * progress and two text views to the base, clears tags on the rest and forces a first bind.
 * setAnime marks bit 1 and requests a rebind. executeBindings swaps out the flags under the lock,
 * derives each value from the model and writes all views when bit 1 or 2 was set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.adapter.BindingAdapterMethods;
import androidx.appcompat.content.res.AppCompatResources;

import com.calbetor.animapp.helper.AppHelper;
import com.calbetor.animapp.model.AnimeModel;
import com.snikpik.android.R;

public class AnimeImageBinding extends AbstractAnimeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 come from these id lookups, and slots 0 to 4 come from binding tags.
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(com.snikpik.android.R.id.progress, 6);
    }

    private final RelativeLayout rootLayout;
    private final FrameLayout imageContainer;
    private final TextView titleView;
    /**
     * Holds bit 1 for a new model and bit 2 for a full invalidation. It is assigned in the
     * constructor after the super call.
     */
    private long mDirtyFlags;

    public AnimeImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AnimeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[2], (ProgressBar) bindings[6], (TextView) bindings[4]);
        // -1 is replaced by 2 in invalidateAll below, so the first pass still binds.
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (FrameLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAnime(@Nullable AnimeModel anime) {
        this.anime = anime;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnimeModel animeModel = this.anime;
        String releaseDate = null;
        String title;
        String image;
        Drawable language;
        String languageText;
        String year;
        if ((dirtyFlags & 3) != 0) {
            int animeDub;
            if (animeModel != null) {
                releaseDate = animeModel.getReleaseDate();
                title = animeModel.getTitle();
                image = animeModel.getImage();
                animeDub = animeModel.getAnimeDub();
            } else {
                title = null;
                image = null;
                animeDub = 0;
            }
            // The year is taken from releaseDate, which stays null when the model is null, so
            // extractYear receives null in that case.
            year = AppHelper.extractYear(releaseDate);
            // A dub value of exactly 1 selects the dual-language text and language_back. Any other
            // value, including the null-model default of 0, selects the sub-only text and
            // sub_language_back.
            boolean isDub = animeDub == 1;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = isDub ? dirtyFlags | 8 | 32 : dirtyFlags | 4 | 16;
            }
            // imageView carries the language badge text and background; the anime title goes to
            // titleView.
            languageText = this.imageView.getResources().getString(isDub ? com.snikpik.android.R.string.language_sub_and_dub : com.snikpik.android.R.string.language_sub);
            Context context;
            int drawableId;
            if (isDub) {
                context = this.imageView.getContext();
                drawableId = com.snikpik.android.R.drawable.language_back;
            } else {
                context = this.imageView.getContext();
                drawableId = com.snikpik.android.R.drawable.sub_language_back;
            }
            // The badge background for the chosen id is loaded through the image view's context.
            language = AppCompatResources.getDrawable(context, drawableId);
        } else {
            year = null;
            language = null;
            title = null;
            image = null;
            languageText = null;
        }
        // All five targets are written together whenever either bit was set, including null values
        // from a null model. The year goes to titleText, and the cover URL goes to the container
        // that loads it with progress.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.imageView, languageText);
            ViewBindingAdapter.setBackground(this.imageView, language);
            BindingAdapterMethods.loadImageWithProgress(this.imageContainer, image);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.titleText, year);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after each setAnime.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Any id other than 6 is rejected so the caller learns this layout has no such variable. A
        // non-null object of another type fails the cast.
        if (6 != variableId) {
            return false;
        }
        setAnime((AnimeModel) obj);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
