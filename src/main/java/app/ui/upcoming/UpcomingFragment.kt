/*
 * Shows upcoming items in a reversed vertical list grouped under day-label headers. On creation it
 * fills the list from the local database, then requests page 0 from the API. Swipe-to-refresh
 * requests whatever page currentPage holds. A successful page 0 is grouped, highlighted, saved
 * over the database's previous rows and reloaded into the adapter. Later pages are appended, and
 * their header numbering continues from lastHeaderDate and headerCount, the grouping state that
 * both code paths share.
 */
package app.ui.upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.UpcomingModel
import com.calbetor.animapp.response.UpcomingResponse
import com.snikpik.android.R
import api.AppApi
import app.adapter.UpcomingAdapter
import app.billing.DebugLogHelper
import app.databinding.SwipeRecyclerBinding
import app.latestvideos.BaseFragment
import headers.HeaderItemDecoration
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class UpcomingFragment : BaseFragment() {

    /**
     * Goes up by one after each successful response, so after the initial page 0 load it is 1.
     */
    private var currentPage = 0
    private lateinit var binding: SwipeRecyclerBinding
    private var adapter: UpcomingAdapter? = null
    /**
     * The label of the newest group, stored as computed and not uppercased, so that
     * addItemsWithHeaders compares new items against it case-insensitively.
     */
    private var lastHeaderDate: String = ""

    private var headerCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View = inflater.inflate(R.layout.fragment_latest_home, container, false)
        binding = SwipeRecyclerBinding.bind(v)

        // With reverseLayout true and stackFromEnd set, scrolling to position itemCount - 1 brings
        // the last adapter item into view.
        val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
        mLayoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = mLayoutManager

        adapter = UpcomingAdapter(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HeaderItemDecoration(adapter))
        binding.swipeLayout.isRefreshing = true
        // A refresh asks for the next page rather than reloading page 0.
        binding.swipeLayout.setOnRefreshListener { upcomingApiCall(currentPage) }

        lifecycleScope.launch {

            // The result of async is not awaited, and upcomingApiCall starts its own coroutine, so
            // the order in which the database and network results reach the adapter is not fixed
            // here.
            async { loadFromDb() }

            upcomingApiCall(0)

        }
        return v
    }

    private suspend fun loadFromDb() {
        val c = App.database.upcomingDao().getAll()
        // An empty table leaves the adapter's current contents as they are.
        if (c.isNotEmpty()) adapter!!.setItems(c)
    }

    /**
     * Numbers runs of consecutive items that have equal labels, without reordering them. For
     * example, the labels Today, Today, Tomorrow, Today become groups 0, 0, 1, 2. The items are
     * changed in place, and then the table is replaced with them.
     */
    private suspend fun sortFutureItems(tempList: List<UpcomingModel>): List<UpcomingModel> {

            var index = 0

            // Initialize header count
            headerCount = 0
        var prevHeader = ""

            for (item in tempList) {
                val start = AppHelper.relativeDayLabel(item.releaseDate!!)

                if (index == 0) {
                    tempList[index].headerText = start
                    tempList[index].currentHeaderItem = headerCount
                } else if (start.equals(prevHeader, ignoreCase = true)) {
                    tempList[index].headerText = start
                    tempList[index].currentHeaderItem = headerCount
                } else {
                    headerCount++

                    tempList[index].headerText = start
                    tempList[index].currentHeaderItem = headerCount
                }
                prevHeader = start
                index++
            }
            lastHeaderDate = prevHeader

            // Highlight every item of the last header group
            val lastIndex = tempList.size - 1
            // Walks back from the end and stops at the first item of another group, so only the
            // trailing group is highlighted. It needs at least one item.
            if (lastIndex >= 0 ) {
                tempList[lastIndex].isHighlight = true

                var a = tempList.size -1

                // Example: with groups 0, 0, 1, 1, indices 3 and 2 are highlighted and the loop
                // stops at index 1.
                while(a >= 0) {
                    if (tempList[a].currentHeaderItem == tempList[lastIndex].currentHeaderItem) {
                        tempList[a].isHighlight = true
                    }
                    else break
                    a--
                }

            }

        // The table ends up holding only this list, which loadFromDb then reads back.
        App.database.upcomingDao().deleteAll()
        App.database.upcomingDao().insertAll(tempList)
        return tempList
    }



    /**
     * Appends items one at a time to the adapter. An item whose label matches lastHeaderDate joins
     * the current group and keeps the label's original case. A different label opens group
     * headerCount + 1 with uppercased header text. For example, after "Today", an item labelled
     * "Tomorrow" gets the next number and the text "TOMORROW".
     */
    private fun addItemsWithHeaders(it2: List<UpcomingModel>) {

        var isFirst = true
        for (item in it2.iterator()) {


            val releaseDate = AppHelper.relativeDayLabel(item.releaseDate!!)

                if (releaseDate.equals(lastHeaderDate, true)) {
                    item.headerText = releaseDate
                    item.currentHeaderItem = headerCount
                } else {
                    headerCount++
                    lastHeaderDate = releaseDate

                    item.headerText = releaseDate.uppercase()
                    item.currentHeaderItem = headerCount
                }


            adapter?.addItem(item)


            // Only the first appended item triggers a scroll to the end.
            if (isFirst) {
                binding.recyclerView.scrollToPosition(adapter!!.itemCount - 1)
                isFirst = false
            }
        }

    }

    private fun upcomingApiCall(page: Int) {
        lifecycleScope.launch() {
            // Every failure is turned into an UpcomingResponse that carries an errorCode, so call
            // is never null.
            val call = try {
                AppApi.getInstance().getUpcomingVideos(page)
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                if (e.message?.contains(
                        "java.security.cert.CertPathValidatorException",
                        false
                    ) == true
                ) {
                    // Refresh the certificate and retry once with a new api instance
                    if (!App.fetchCer(true)) {
                        UpcomingResponse().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // Rebuilds the API instance after the certificate is refetched, then
                        // retries once. If the retry also throws, the result is a 503 response.
                        // The original exception is recorded whenever the network is available,
                        // whatever the retry's outcome.
                        AppApi.initApi()

                        runCatching {
                            AppApi.getInstance().getUpcomingVideos(page)
                        }.also {
                            if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(
                                e
                            )
                        }.getOrNull()
                            ?: UpcomingResponse().apply {
                                errorCode = 503
                                msg = "Some thing went wrong please try again later!"
                            }
                    }
                } else {
                    // A cancellation, recognised by its message text, maps to 499 with an empty
                    // message and is not recorded.
                    if (e.message?.contains(" was cancelled", true) == true
                        || e.message?.contains("Coroutine was cancelled", true) == true
                        || e.message?.contains("was cancelled; job", true) == true
                    ) {
                        UpcomingResponse().apply {
                            errorCode = 499
                            msg = ""
                        }
                    } else {
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        UpcomingResponse().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                }
            }
            // Only a response whose success flag is true touches the list or the page counter.
            // Otherwise the only change is that the refresh indicator is cleared.
            if (call.success) {
                if (page == 0) {

                    // The list is cleared, regrouped and stored, and then reloaded from the
                    // database, one step after another inside this coroutine.
                    lifecycleScope.launch {
                        adapter?.clear()
                        sortFutureItems(call.upcomingModels!!)
                        loadFromDb()
                        binding.recyclerView.scrollToPosition(adapter!!.itemCount - 1)
                    }
                } else addItemsWithHeaders(call.upcomingModels!!)

                currentPage++
            }
            binding.swipeLayout.isRefreshing = false
        }
    }
}
