/*
 * Abstract data binding base carrying two variables for a server list row: a ServerLinkModel and a
 * Boolean linked flag. It declares no view fields, and both variables stay null until a subclass
 * sets them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.fragments.ServerListFragment;

public abstract class ServerLinkBinding extends ViewDataBinding {

    protected ServerListFragment.ServerLinkModel mServerLink;

    protected Boolean mLinked;

    protected ServerLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
