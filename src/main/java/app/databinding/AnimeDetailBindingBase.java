/*
 * Abstract data-binding base that exposes the five views of an anime detail layout as public final
 * fields and holds the optional anime model. The subclass passes the views in through the
 * constructor in a fixed order. Its binding pass then writes the model's text into them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.AnimeModel;

public abstract class AnimeDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView releaseDateView;
    @NonNull
    public final TextView languageView;
    @NonNull
    public final TextView genresView;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected AnimeModel anime;

    protected AnimeDetailBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, TextView releaseDateView2, TextView languageView2, TextView genresView2, TextView titleView2) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.releaseDateView = releaseDateView2;
        this.languageView = languageView2;
        this.genresView = genresView2;
        this.titleView = titleView2;
    }
}
