/*
 * Binds a list row to a link model, showing the link's title, an optional note, a selected marker
 * and a cast label. The setters store the model or the cast flag in inherited fields, mark dirty
 * bits and request a rebind. executeBindings later reads and clears those bits under the object
 * lock and updates only the views whose inputs changed. Bit 0x1 tracks the model, 0x4 the cast
 * flag and 0x8 a full refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.calbetor.animapp.fragments.ServerListFragment;
import com.calbetor.animapp.helper.link.LinkModel;
import com.snikpik.android.R;

public class LinkItemBinding extends ServerLinkBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat container;

    @NonNull
    private final ImageView selectedIcon;

    @NonNull
    private final TextView castLabel;

    @NonNull
    private final TextView note;

    @NonNull
    private final TextView title;

    /**
     * Bit set of pending changes, guarded by synchronized(this). It starts at -1, but the
     * constructor's invalidateAll replaces it with 8 before any bind runs.
     */
    private long dirtyFlags = -1L;

    public LinkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views of the row into an array indexed 0 to 4,
        // which the private constructor unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayoutCompat) bindings[0];
        // Each captured view has its tag cleared once it is stored; the same is done for all five
        // views below.
        this.container.setTag(null);
        this.selectedIcon = (ImageView) bindings[1];
        this.selectedIcon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.castLabel = (TextView) bindings[3];
        this.castLabel.setTag(null);
        this.note = (TextView) bindings[4];
        this.note.setTag(null);
        // setRootTag links this binding to root, and the following invalidateAll schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0x9 and 0xd masks used in executeBindings, so the next
            // pass refreshes every view.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 6, 3 and 2 are routed to their setters. Any other id returns false so the caller
        // knows it was not handled, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setLinkModel((ServerListFragment.ServerLinkModel) variable);
        } else if (3 == variableId) {
            setExtraFlag((Boolean) variable);
        } else if (2 == variableId) {
            setCastAvailable((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views change only later, when executeBindings runs after the requested rebind.
     */
    public void setLinkModel(@Nullable ServerListFragment.ServerLinkModel LinkModel) {
        this.mServerLink = LinkModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setExtraFlag(@Nullable Boolean extraFlag) {
    }

    public void setCastAvailable(@Nullable Boolean castAvailable) {
        // A null stored here is treated as false later, through safeUnbox.
        this.mLinked = castAvailable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            // Copying and clearing the flags inside the lock means a setter that runs during this
            // pass sets its bit in the fresh field. That change is then picked up by the next pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ServerListFragment.ServerLinkModel linkModel = this.mServerLink;
        Boolean castAvailable = this.mLinked;
        String noteText = null;
        LinkModel model = null;
        // Nonzero when the model changed or a full refresh was requested.
        long linkModelDirty = dirtyFlags & 0x9L;
        String titleWithQualities;
        int containerColor;
        int selectedIconVisibility;
        int noteVisibility;
        if (linkModelDirty != 0L) {
            if (linkModel != null) {
                model = linkModel.getLinkModel();
            } else {
                model = null;
            }
            boolean selected;
            // A null ServerLinkModel or a null inner model leaves the title null and selected
            // false. noteText also stays null, which hides the note below.
            if (model != null) {
                noteText = model.getNote();
                titleWithQualities = model.getTitleWithQualities();
                selected = model.getSelected();
            } else {
                titleWithQualities = null;
                selected = false;
            }
            if (linkModelDirty != 0L) {
                if (selected) {
                    dirtyFlags |= 0x80L | 0x800L;
                } else {
                    dirtyFlags |= 0x40L | 0x400L;
                }
            }
            boolean hasNote = noteText != null;
            // Selected rows get a gray background and a VISIBLE (0) icon. Unselected rows get
            // white and an INVISIBLE (4) icon, which keeps its space in the layout.
            containerColor = ViewDataBinding.getColorFromResource(this.container,
                    selected ? R.color.gray : R.color.white);
            selectedIconVisibility = selected ? 0 : 4;
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= hasNote ? 0x2000L : 0x1000L;
            }
            // A missing note uses GONE (8), so the note takes no space in the row.
            noteVisibility = hasNote ? 0 : 8;
        } else {
            // These defaults are never applied, because the view updates below are guarded by the
            // same 0x9 test.
            noteText = null;
            titleWithQualities = null;
            containerColor = 0;
            selectedIconVisibility = 0;
            noteVisibility = 0;
        }
        // 0xd covers the model, the cast flag and a full refresh, because the cast label depends
        // on both inputs.
        long castDirty = dirtyFlags & 0xdL;
        boolean castAvailableBoolean;
        if (castDirty != 0L) {
            castAvailableBoolean = ViewDataBinding.safeUnbox(castAvailable);
            if (castDirty != 0L) {
                if (castAvailableBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            castAvailableBoolean = false;
        }
        boolean castUnsupported;
        // Bit 0x20 is set above only when the cast flag is true, so cast support is read only
        // then. The model is fetched again because the 0x9 block is skipped when only the cast
        // flag changed.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (linkModel != null) {
                model = linkModel.getLinkModel();
            }
            castUnsupported = !(model != null ? model.getCastSupported() : false);
        } else {
            castUnsupported = false;
        }
        long castLabelDirty = dirtyFlags & 0xdL;
        int castLabelVisibility;
        if (castLabelDirty != 0L) {
            // The label is only shown when casting is available but this link does not support it
            if (!castAvailableBoolean) {
                castUnsupported = false;
            }
            if (castLabelDirty != 0L) {
                dirtyFlags |= castUnsupported ? 0x200L : 0x100L;
            }
            // Example: setCastAvailable(true) alone gives flags 0x4, so the model block is skipped
            // and 0x20 is set. A link whose getCastSupported is false makes castUnsupported true
            // and the label VISIBLE (0). With the flag false, the label is GONE (8).
            castLabelVisibility = castUnsupported ? 0 : 8;
        } else {
            castLabelVisibility = 0;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerColor));
            this.selectedIcon.setVisibility(selectedIconVisibility);
            TextViewBindingAdapter.setText(this.title, titleWithQualities);
            TextViewBindingAdapter.setText(this.note, noteText);
            this.note.setVisibility(noteVisibility);
        }
        // The cast label is updated whenever either of its inputs changed, independently of the
        // other views.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.castLabel.setVisibility(castLabelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a rebind is still owed.
            return dirtyFlags != 0;
        }
    }
}
