package app.billing

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousItemCount = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true
    // Sets the starting page index
    private var startingPage = 0
    private val layoutManager: RecyclerView.LayoutManager

    init {
        this.layoutManager = layoutManager
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager.itemCount
        if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = layoutManager
                .findLastVisibleItemPositions(null)
            // get maximum element within the list
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this branch and the next give the
            // same position.
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousItemCount) {
            currentPage = startingPage
            previousItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousItemCount) {
            loading = false
            previousItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // The page is incremented before the callback, so the first request gets page 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    /**
     * Returns 0 for an empty array.
     */
    fun findMaxPosition(lastVisibleItemPositions: IntArray): Int {
        var max = 0
        for ((i, value) in lastVisibleItemPositions.withIndex()) {
            if (i == 0) {
                max = value
            } else if (value > max) {
                max = value
            }
        }
        return max
    }

    // Call this method whenever performing new searches
    fun resetState() {
        currentPage = startingPage
        previousItemCount = 0
        loading = true
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
