/*
 * Binds an anime's release date, language badge, genres and title into a detail row. The
 * constructor maps five views with no id lookups and passes array slots 0, 3, 2, 4 and 1 to the
 * base as the root, release date, language, genres and title views. It then forces a first bind.
 * setAnime marks the model dirty and requests a rebind. executeBindings takes and clears the flags
 * under the lock and derives the badge text and background from the dub flag before writing every
 * view.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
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

import com.calbetor.animapp.model.AnimeModel;
import com.snikpik.android.R;

public class AnimeGenresBinding extends AnimeDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Set here rather than in the constructor; invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public AnimeGenresBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnimeGenresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.releaseDateView.setTag(null);
        this.languageView.setTag(null);
        this.genresView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field is written before bit 1 is set under the lock, so the next executeBindings pass
     * sees the new model.
     */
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
        String genres;
        String languageText;
        Drawable drawableFromResId;
        // Work is done only when bit 1 (new model) or bit 2 (invalidateAll) is set. Otherwise
        // every value stays null and no view is touched.
        if ((dirtyFlags & 3) != 0) {
            int animeDub;
            if (animeModel != null) {
                releaseDate = animeModel.getReleaseDate();
                title = animeModel.getTitle();
                animeDub = animeModel.getAnimeDub();
                genres = animeModel.getGenres();
            } else {
                genres = null;
                title = null;
                animeDub = 0;
            }
            // Only a dub value of exactly 1 counts as dubbed, and a null model gives 0, which
            // shows the sub-only badge. For example, 1 selects language_sub_and_dub with
            // language_back, while 0 or 2 selects language_sub with sub_language_back.
            boolean isDub = animeDub == 1;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = isDub ? dirtyFlags | 8 | 32 : dirtyFlags | 4 | 16;
            }
            // The string and the drawable are resolved through the language view's own resources
            // and context.
            languageText = this.languageView.getResources().getString(isDub ? R.string.language_sub_and_dub : R.string.language_sub);
            Context context;
            int drawableId;
            if (isDub) {
                context = this.languageView.getContext();
                drawableId = R.drawable.language_back;
            } else {
                context = this.languageView.getContext();
                drawableId = R.drawable.sub_language_back;
            }
            drawableFromResId = AppCompatResources.getDrawable(context, drawableId);
        } else {
            genres = null;
            drawableFromResId = null;
            title = null;
            languageText = null;
        }
        // Each view is written with the values derived above, including nulls when the model is
        // null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.releaseDateView, releaseDate);
            ViewBindingAdapter.setBackground(this.languageView, drawableFromResId);
            TextViewBindingAdapter.setText(this.languageView, languageText);
            TextViewBindingAdapter.setText(this.genresView, genres);
            BindingAdapterMethods.setPrimaryText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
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
