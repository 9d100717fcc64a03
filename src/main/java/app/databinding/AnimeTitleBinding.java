/*
 * Binds an anime's title into a simple list row made of a root layout and one text view. The
 * constructor maps two tagged views, clears their tags and forces a first bind. setAnime, or
 * setVariable with id 1, stores the model, sets dirty bit 1 and requests a rebind. executeBindings
 * clears the flags under the lock and writes the title through setListItemTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapterMethods;

import com.calbetor.animapp.model.AnimeModel;

public class AnimeTitleBinding extends AnimeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private final TextView titleView;
    /**
     * The field starts at -1, but invalidateAll in the constructor replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public AnimeTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AnimeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAnime(@Nullable AnimeModel anime) {
        this.anime = anime;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // This layout uses variable id 1, unlike the id 6 used by the other anime bindings, and
        // setVariable checks the same id.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets a local field count of 0, so no observable fields are registered and there
        // is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        AnimeModel animeModel = this.anime;
        // With bit 1 or 2 set but no model, the title stays null, and that null is still passed to
        // the adapter.
        if ((dirtyFlags & 3) != 0 && animeModel != null) {
            title = animeModel.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.setListItemTitle(this.titleView, title);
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
        if (1 != variableId) {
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
