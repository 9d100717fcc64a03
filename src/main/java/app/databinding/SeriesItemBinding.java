/*
 * Abstract data binding base for a series list item, holding the thumbnail and title views and the
 * SeriesModel variable that a subclass renders.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calbetor.animapp.model.SeriesModel;

public abstract class SeriesItemBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final TextView titleText;

    protected SeriesModel mSeries;

    /**
     * The item title, RecyclerView and sub layout arguments are only accepted; thumbnail and
     * titleText are the only views stored as fields.
     */
    protected SeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail, RelativeLayout itemTitle, RecyclerView recyclerView, RelativeLayout subLayout, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }
}
