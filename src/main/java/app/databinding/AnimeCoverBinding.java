/*
 * Binds an anime's cover image and title into a cover layout. The constructor maps the root's
 * views into a four-slot array, clears their binding tags and forces a first bind through
 * invalidateAll. setAnime or setVariable stores the model, marks dirty bit 1 and requests a
 * rebind. executeBindings later reads and clears the flags under the object lock, then pushes the
 * title and image URL through the shared adapter methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapterMethods;

import com.calbetor.animapp.model.AnimeModel;
import com.snikpik.android.R;

public class AnimeCoverBinding extends AnimeImageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is filled by looking up the view with this id rather than by a binding tag, and
        // that view goes to the base constructor.
        sViewsWithIds.put(R.id.image, 3);
    }

    private final LinearLayout rootLayout;
    private final FrameLayout imageContainer;
    private final TextView titleView;
    private long mDirtyFlags = -1;

    public AnimeCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AnimeCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (FrameLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAnime(@Nullable AnimeModel anime) {
        this.anime = anime;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable accepts, so observers of that property hear of the
        // change.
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
        String image = null;
        String title;
        // Bit 1 marks a new model and bit 2 a full invalidation. With either bit set and a null
        // model, both title and image are passed on as null.
        if ((dirtyFlags & 3) != 0 && animeModel != null) {
            title = animeModel.getTitle();
            image = animeModel.getImage();
        } else {
            title = null;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.loadImageWithProgress(this.imageContainer, image);
            BindingAdapterMethods.setPrimaryText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has cleared the flags.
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
