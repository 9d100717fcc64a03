package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import com.calbetor.animapp.model.EpisodeModel
import com.snikpik.android.R

/**
 * Profile tab with the user's total watch time and, on the own profile, the watch history.
 */
class ProfileStatsFragment : Fragment() {
    private var watchTimeText: TextView? = null
    private var historyTitle: TextView? = null
    private var historyList: RecyclerView? = null
    /** Holds the history even before the view is made: the pager adds this tab on its first layout. */
    private val adapter = BindingAdapter<EpisodeModel>(R.layout.small_video_item_layout, 6)
    /** The server's watch time, kept for a view made later: the pager adds this tab on its first layout. */
    private var served: Pair<Double, Boolean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_stats, container, false)
        watchTimeText = view.findViewById(R.id.watchTime)
        historyTitle = view.findViewById(R.id.historyTitle)
        historyList = view.findViewById(R.id.recyclerView)
        historyList!!.layoutManager = LinearLayoutManager(activity)
        historyList!!.adapter = adapter
        showWatchTime(arguments?.getDouble("watch_time") ?: 0.0)
        served?.let { updateWatchTime(it.first, it.second) }
        return view
    }

    /**
     * Whole minutes as "N h M min"; another user's profile (withHistory false) shows no history.
     */
    fun updateWatchTime(minutes: Double, withHistory: Boolean) {
        served = minutes to withHistory
        showWatchTime(minutes)
        val visibility = if (withHistory) View.VISIBLE else View.GONE
        historyTitle?.visibility = visibility
        historyList?.visibility = visibility
    }

    fun updateHistory(episodes: List<EpisodeModel>?) {
        adapter.replaceItems(episodes ?: ArrayList())
    }

    private fun showWatchTime(minutes: Double) {
        val total = minutes.toLong()
        watchTimeText?.text = getString(R.string.watch_time_value, total / 60, total % 60)
    }

    companion object {
        fun newInstance(watchTime: Double): ProfileStatsFragment {
            val fragment = ProfileStatsFragment()
            fragment.arguments = Bundle().apply { putDouble("watch_time", watchTime) }
            return fragment
        }
    }
}
