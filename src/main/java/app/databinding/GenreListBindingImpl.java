package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calbetor.animapp.model.GenreListModel;

/**
 * Binds a GenreListModel to the genre row, whose root TextView shows the genre's title.
 */
public class GenreListBindingImpl extends GenreListBindingBase {

    // views
    private final TextView titleText;
    /**
     * All bits are set at the start, so the first pass always binds. 0x1 marks a new genre.
     */
    private long mDirtyFlags = -1L;

    public GenreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) root;
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the binding id of the genre variable
        if (6 != variableId) return false;
        this.genreList = (GenreListModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenreListModel genre = this.genreList;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, genre != null ? genre.getGenreTitle() : null);
        }
    }
}
