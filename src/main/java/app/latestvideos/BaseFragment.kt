/*
 * Passes loader show and hide requests to the hosting activity when that activity is a
 * BaseActivity. With any other host, or when the fragment is detached, the calls do nothing.
 */
package app.latestvideos

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calbetor.animapp.activities.BaseActivity

open class BaseFragment : Fragment() {

    fun hideLoader(layout: ViewGroup) {
        val activity = activity
        if (activity is BaseActivity) activity.hideLoader(layout)
    }

    fun showLoader(layout: ViewGroup, loaderText: String, isIndeterminate: Boolean = true, title: String = "Processing") {
        val activity = activity
        if (activity is BaseActivity) activity.showLoader(layout, loaderText, isIndeterminate, title)
    }
}
