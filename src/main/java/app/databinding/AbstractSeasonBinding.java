/*
 * Abstract data-binding base for a season item. It keeps the title text view from its subclass and
 * holds the SeasonModel that the subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.SeasonModel;

public abstract class AbstractSeasonBinding extends ViewDataBinding {
    public final TextView titleText;

    protected SeasonModel season;

    /**
     * The progress bar argument is not stored.
     */
    protected AbstractSeasonBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
