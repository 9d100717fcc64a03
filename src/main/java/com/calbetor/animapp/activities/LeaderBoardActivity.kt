/*
 * Shows a ranked leaderboard that is filled first from the local database cache and then from the
 * network API. In onCreate, the binding is inflated, a dark or light color scheme is chosen from a
 * feature flag, and the list adapter is attached. Two coroutines then start in lifecycleScope: a
 * network fetch and a database read. The fetch turns any exception into a LeaderBoardResponse with
 * an error code. When it succeeds with at least ten entries, it saves the top ten user ids in
 * settings, replaces the cached rankings and updates the adapter. Swipe refresh is passed to
 * LeaderBoardRefresh along with this activity.
 */
package com.calbetor.animapp.activities

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LeaderboardAdapter
import app.billing.DebugLogHelper
import app.listeners.LeaderBoardRefresh
import api.AppApi
import app.databinding.LeaderBoardBinding
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.LeaderBoardModel
import com.calbetor.animapp.response.LeaderBoardResponse
import com.calbetor.animapp.response.isSuccess
import com.snikpik.android.R
import kotlinx.coroutines.launch
import timber.log.Timber

class LeaderBoardActivity : BaseActivity() {
    /**
     * Stays null until onCreate inflates it, so each binding!! here assumes onCreate has already
     * run.
     */
    private var binding: LeaderBoardBinding?=null
    private var adapter: LeaderboardAdapter?=null


    private fun loadLeaderBoard() = lifecycleScope.launch {
        binding!!.swipeLayout.isRefreshing = true

        // The try expression always yields a response, so the success or failure handling below
        // covers thrown errors too; error kinds are told apart only by exception message text.
        val response: LeaderBoardResponse = try {
            AppApi.getInstance().getLeaderboard()
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate failure: rebuild the API client and retry once if the network is reachable
                if (App.fetchCer(true)) {
                    AppApi.clearInstance()
                    // runCatching keeps a failed retry from throwing, so a second failure falls
                    // through to the 503 response built below.
                    val retry = runCatching {
                        AppApi.getInstance().getLeaderboard()
                    }
                    // Whether the retry worked or not, the first exception is recorded only when a
                    // network is available.
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    // newInstance needs LeaderBoardResponse to have a no-argument constructor.
                    retry.getOrNull() ?: LeaderBoardResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                } else {
                    LeaderBoardResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true
                || e.message?.contains("Coroutine was cancelled", true) == true
                || e.message?.contains("was cancelled; job", true) == true
            ) {
                // Cancelled requests are reported with code 499 and no message
                LeaderBoardResponse::class.java.newInstance().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                LeaderBoardResponse::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }

        if (response.isSuccess) {
            val list: List<LeaderBoardModel> = response.leaderBoardModels
            // Any list shorter than ten stops here with only the spinner cleared, so a 9-entry
            // result leaves settings, cache and adapter unchanged.
            if (list.isEmpty() || list.size < 10) {
                binding!!.swipeLayout.setRefreshing(false)
                return@launch
            }
            // Indexes 0 to 9 are in range because of the size check above; each rank's user id is
            // stored as a string.
            App.instance.settings.setFirst(list[0].userId.toString())
            App.instance.settings.setSecond(list[1].userId.toString())
            App.instance.settings.setThird(list[2].userId.toString())
            App.instance.settings.setForth(list[3].userId.toString())
            App.instance.settings.setFifth(list[4].userId.toString())
            App.instance.settings.setSixth(list[5].userId.toString())
            App.instance.settings.setSeventh(list[6].userId.toString())
            App.instance.settings.setEighteenth(list[7].userId.toString())
            App.instance.settings.setNinth(list[8].userId.toString())
            App.instance.settings.setTenth(list[9].userId.toString())

            // Clearing before saving keeps the cache to exactly the latest list instead of mixing
            // in older rankings.
            App.database.leaderBoardDao().clearRankings()
            App.database.leaderBoardDao().saveRankings(list)
            adapter!!.updateItems(list)
            binding!!.swipeLayout.isRefreshing = false
        } else {
            // Code 499 comes from the cancellation branch, so a cancelled request clears the
            // spinner without a toast.
            if (response.errorCode != 499) {
                AppHelper.showToast(getString(R.string.try_later))
            }
            binding!!.swipeLayout.isRefreshing = false
        }

    }

    private fun applyTheme() {
        if (App.instance.isFeatureEnabled) {
            binding!!.contentLayout.setBackgroundColor(
                ContextCompat.getColor(this, R.color.colorThemeBlack)
            )
        } else {
            binding!!.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        // Window.statusBarColor only exists from API 21, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            if (App.instance.isFeatureEnabled) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)

            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= LeaderBoardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        applyTheme()

        adapter = LeaderboardAdapter(ArrayList(), this)
        binding!!.leaderBoardRecyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.leaderBoardRecyclerView.setHasFixedSize(true)
        binding!!.leaderBoardRecyclerView.adapter = adapter

        // This fetch and the cached read below both call updateItems, so whichever coroutine
        // finishes last decides the list on screen.
        loadLeaderBoard()

        binding!!.swipeLayout.setOnRefreshListener(LeaderBoardRefresh(this))

        binding?.backButton?.setOnClickListener { finish() }

        lifecycleScope.launch {
            val list: List<LeaderBoardModel> = App.database.leaderBoardDao().getRankings()
            adapter!!.updateItems(list)
        }

    }

    companion object {
        @JvmStatic
        fun refresh(activity: LeaderBoardActivity) {
            activity.loadLeaderBoard()
        }
    }
}
