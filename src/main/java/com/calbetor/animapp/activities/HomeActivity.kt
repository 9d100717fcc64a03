/*
 * Runs the start screen: a bottom navigation that swaps one fragment into fragmentContainer per
 * tab, a search bar whose text goes to the search or movies tab, a genre list that filters the
 * search tab, and a "more" dialog whose rows reach the companion functions through small listener
 * classes. A fresh start selects the home tab and opens any episode or anime named in the
 * launching intent, then runs the startup chain in lifecycleScope; appStarted turns true only once
 * that chain ends. Branch referral sessions start in onStart and onNewIntent and come back through
 * referralCallback. Results from the profile, settings, login and request screens return to the
 * companion, which rebuilds the current tab or recreates the activity.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.billing.PurchaseManager
import app.databinding.ActivityHomeBinding
import app.fragments.movie.SeasonListFragment
import app.latestvideos.SearchFragment
import app.listeners.HomeProfileClick
import app.listeners.HomeSettingsClick
import app.listeners.HomeSubscribeClick
import app.listeners.HomeLogoutClick
import app.listeners.HomeWatchAnimeClick
import app.listeners.HomeLoginClick
import app.listeners.HomeAnimeRequestClick
import app.listeners.HomeLeaderboardClick
import app.listeners.HomeDialogClickListener
import app.listeners.HomeDialogDismiss
import app.listeners.HomeFocusChange
import app.listeners.HomeJsonFirst
import app.listeners.HomeJsonSecond
import app.listeners.HomeNavigationListener
import app.listeners.HomeResultFirst
import app.listeners.HomeResultFourth
import app.listeners.HomeResultSecond
import app.listeners.HomeResultThird
import app.listeners.HomeSelectSearchTab
import app.listeners.HomeSelectHomeTab
import app.listeners.HomeSecondaryClick
import app.listeners.HomeTertiaryClick
import app.listeners.HomeTitledClick
import app.listeners.HomeToggleClick
import app.billing.AppUpdateHelper
import app.ui.upcoming.YoutubeVideosFragment
import api.AppApi
import com.calbetor.animapp.App
import com.google.gson.Gson
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.GenreListModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.snikpik.android.R
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The start screen: bottom tabs (home, search, subscriptions, movies, trending videos), the search
 * bar with the genre list, and the "more" dialog with the account and app entries.
 */
class HomeActivity : BaseActivity() {
    /**
     * Null until onCreate inflates it; later methods read it through ?. or an early return, so a
     * call that comes before inflation does nothing instead of throwing.
     */
    var binding: ActivityHomeBinding? = null
    var loaderDialog: AlertDialog? = null
    /**
     * Kept so each row handler can close the dialog; each opening replaces the reference with a
     * new dialog.
     */
    private var moreDialog: AlertDialog? = null
    /**
     * Set only at the very end of startupWork, after the config screens and the list refresh;
     * isAppStarted reads it.
     */
    private var appStarted = false
    /**
     * The fragment from the last showTab, or after recreation the one found in the container; the
     * search text, genre taps and the back key act by its type.
     */
    private var currentFragment: Fragment? = null
    /**
     * Created once, so setupGenreList can fill it again without attaching a new adapter to the
     * recycler view.
     */
    private val genreAdapter = BindingAdapter<GenreListModel>(R.layout.genre_list_item, 6)

    // Branch delivers the referral session here; it is handled once the startup work is done.
    private val referralCallback: (JSONObject?, BranchError?) -> Unit = { session, error ->
        if (error == null) {
            // A Branch error is dropped without notice; a session without error is handled in a
            // coroutine tied to the activity, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch { branchReferralInit(session) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHomeBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation)
        binding.appbar.inflateMenu(R.menu.home_more)
        // The listener never checks the item id, so any app bar menu item opens the more dialog.
        binding.appbar.setOnMenuItemClickListener { showMoreDialog(); true }
        binding.bottomNavigation.setOnItemSelectedListener(HomeNavigationListener(this))
        binding.search.setOnClickListener { showSearchPanel() }
        binding.removeSearch.setOnClickListener { triggerRemoveSearch() }
        binding.backButton.setOnClickListener { triggerRemoveSearch() }
        binding.messenger.setOnClickListener { AppHelper.openFacebookMessenger(this) }
        binding.searchText.onFocusChangeListener = HomeFocusChange(this)
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, the clearing in triggerRemoveSearch included, reaches the tab; an
                // empty string makes searchCurrentTab clear the tab's search.
                searchCurrentTab(s?.toString().orEmpty())
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = genreAdapter
        // The filter is applied only when the tab on screen is a SearchFragment; on any other tab
        // a tap just hides the list.
        genreAdapter.setOnItemClickListener { model, _ ->
            binding.recyclerView.visibility = View.GONE
            (currentFragment as? SearchFragment)?.applyGenreFilter(model)
        }

        // Setting selectedItemId fires HomeNavigationListener, which commits the home fragment
        // through showTab. After recreation the fragment manager has already restored the
        // fragment, so only the reference is taken, and the notification is not opened a second
        // time.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.nav_home
            openNotifiedItem(intent)
        } else {
            currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        }
        // Runs on every onCreate, recreation included, so the whole chain starts again after a
        // theme change.
        startupWork()
        AppUpdateHelper.checkForAppUpdate(this)
    }

    override fun onStart() {
        super.onStart()
        // Starts a Branch session on each onStart with the current intent's data; HomeJsonFirst
        // carries the result to referralCallback.
        Branch.sessionBuilder(this).withCallback(HomeJsonFirst(referralCallback))
            .withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored first, so openNotifiedItem and the next onStart read the new intent rather than
        // the launching one.
        setIntent(intent)
        intent?.let { openNotifiedItem(it) }
        // reInit is used because the activity is already running when a new intent arrives.
        Branch.sessionBuilder(this).withCallback(HomeJsonSecond(referralCallback)).reInit()
    }

    /** A notification tap opens the episode, else the anime, that it tells of. */
    private fun openNotifiedItem(intent: Intent) {
        // A missing extra reads as 0 and ids must be above 0, so an intent without them opens
        // nothing. With video_id 12 and anime_id 5 only the episode opens.
        val videoId = intent.getIntExtra("video_id", 0)
        val animeId = intent.getIntExtra("anime_id", 0)
        if (videoId > 0) loadEpisodeById(videoId) else if (animeId > 0) startActivity(DetailActivity.createIntent(this, animeId))
    }

    /**
     * User sync, push token, session and device check, app config, ads, genres, then the anime list
     * refresh and the pro prompt. Each step runs even when an earlier one fails.
     */
    private fun startupWork() {
        // Bound to the activity's lifecycle: destroying the activity cancels the rest of the
        // chain.
        lifecycleScope.launch {
            // the user sync toasts an expired session itself: it runs on the main thread, its calls suspend
            runCatching { startup() }
            // These five calls run one after another on ioDispatcher, and each runCatching
            // swallows its own exception.
            withContext(ioDispatcher) {
                runCatching { AppHelper.syncPushToken() }
                runCatching { setupSessionContinuation(this@HomeActivity) }
                runCatching { Bdjfldjfkjsoiuer.fetchAppConfig() }
                runCatching { loadFleekAds() }
                runCatching { getGenre() }
            }
            // Back on the main thread after withContext, so starting activities is allowed here;
            // the config read is App.appConfig as the earlier steps left it.
            showConfigScreens()
            animeListRefresh()
            // Set before the pro prompt, so the prompt sees a finished start.
            appStarted = true
            PurchaseManager.instance.showProPromptIfNeeded(this@HomeActivity)
        }
    }

    /** The config's restriction notice, then its update prompt when it offers a newer version than this one (58). */
    private fun showConfigScreens() {
        val config = App.appConfig
        // A restricted config does not stop the update check; both screens can be started. With
        // latestVersionCode 60 the update screen gets the model as JSON under "app_update_model";
        // with 58 or less nothing starts.
        if (config.restrictedToYoutube) startActivity(Intent(this, RestrictedActivity::class.java))
        val update = config.appUpdate
        if (update != null && update.latestVersionCode > 58) {
            startActivity(Intent(this, AppUpdateActivity::class.java).putExtra("app_update_model", Gson().toJson(update)))
        }
    }

    /** A signed-in start opens a session on the server (its id goes with the device check and the debug logs). */
    suspend fun setupSession() {
        // Without a user no server call is made, but sessionSync still runs. A failed call or a
        // false success leaves the stored session id as it was, and a missing push token is sent
        // as an empty string.
        if (App.instance.user != null) runCatching {
            val session = AppApi.getInstance().loginSession(App.instance.settings.getFcmToken() ?: "")
            if (session.success) App.instance.settings.setSessionId(session.data)
        }
        sessionSync(this)
    }

    fun isAppStarted(): Boolean = appStarted

    /**
     * A new HomeActivity replaces this one and starts with no saved state, unlike recreate(),
     * which the settings result uses.
     */
    fun restartActivity() {
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    fun loadEpisodeById(videoId: Int) {
        VideoPlayerActivity.startWithVideoId(this, videoId)
    }

    /**
     * After login, logout or a profile change: the tab on screen is built again for the new user.
     */
    fun refreshUserState() {
        // Selecting the current id again still runs showTab, so the same tab is built anew for the
        // changed user.
        binding?.let { showTab(it.bottomNavigation.selectedItemId) }
    }

    fun showLoader(title: String, cancelable: Boolean, message: String) {
        // Forwards to the base class overload, whose parameter order is layout, message,
        // cancelable, title.
        binding?.let { showLoader(it.mainLayout, message, cancelable, title) }
    }

    fun hideLoader() {
        binding?.let { hideLoader(it.mainLayout) }
    }

    private fun showTab(itemId: Int) {
        // Each call makes a new fragment, so a tab keeps no state across switches; any id not
        // listed gets the home layout.
        val fragment: Fragment = when (itemId) {
            R.id.nav_search -> SearchFragmentFactory()
            R.id.nav_subscriptions -> subscribersFragmentProvider()
            R.id.nav_movies -> SeasonListFactory()
            R.id.nav_trending -> YoutubeVideosFragment()
            else -> layoutModel()
        }
        // A tab switch closes the search bar first.
        hideSearchPanel()
        currentFragment = fragment
        // replace removes the previous fragment; commit runs later, but currentFragment already
        // points to the new one.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun searchCurrentTab(query: String) {
        // Only these two tab types take queries; on others the text is ignored. A blank query such
        // as "   " clears instead of searching.
        when (val fragment = currentFragment) {
            is SearchFragment -> if (query.isBlank()) fragment.clearSearch() else fragment.search(query)
            is SeasonListFragment -> if (query.isBlank()) fragment.clearSearch() else fragment.search(query)
        }
    }

    private fun showSearchPanel() {
        val binding = binding ?: return
        // From a tab that cannot search, the search tab is selected first; that runs showTab,
        // which hides the panel, so the panel is shown after it.
        if (currentFragment !is SearchFragment && currentFragment !is SeasonListFragment) {
            selectSearchTab(this)
        }
        binding.searchLayout.visibility = View.VISIBLE
        binding.typeLayout.visibility = View.GONE
        // The focus change reaches HomeFocusChange, which shows the keyboard and hides the genre
        // list.
        binding.searchText.requestFocus()
    }

    fun hideSearchPanel() {
        val binding = binding ?: return
        binding.searchLayout.visibility = View.GONE
        binding.typeLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Clears the search text (which clears the search of the tab) and closes the search bar.
     */
    fun triggerRemoveSearch() {
        val binding = binding ?: return
        // The empty text reaches the watcher, which clears the tab's search; clearing focus then
        // hides the keyboard through the focus listener.
        binding.searchText.setText("")
        binding.searchText.clearFocus()
        hideSearchPanel()
    }

    /**
     * Shows the genre list over the search tab, filled from the stored genres.
     */
    fun setupGenreList() {
        val binding = binding ?: return
        binding.recyclerView.visibility = View.VISIBLE
        // The list becomes visible at once and is filled when the coroutine ends.
        lifecycleScope.launch { showGenreList(genreAdapter) }
    }

    fun showSearchFragment() {
        // Posted, so the tab switch runs after the current message instead of during it.
        binding?.root?.post(HomeSelectSearchTab(this))
    }

    private fun showMoreDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_home_more, null)
        // Read once when the dialog is built; the login and logout rows follow it.
        val loggedIn = App.instance.user != null
        view.findViewById<View>(R.id.more_profile).setOnClickListener(HomeProfileClick(this))
        view.findViewById<View>(R.id.more_settings).setOnClickListener(HomeSettingsClick(this))
        view.findViewById<View>(R.id.more_subscribe).setOnClickListener(HomeSubscribeClick(this))
        view.findViewById<View>(R.id.more_logout).setOnClickListener(HomeLogoutClick(this))
        view.findViewById<View>(R.id.more_watch_anime).setOnClickListener(HomeWatchAnimeClick(this))
        view.findViewById<View>(R.id.more_login).setOnClickListener(HomeLoginClick(this))
        view.findViewById<View>(R.id.more_anime_request).setOnClickListener(HomeAnimeRequestClick(this))
        view.findViewById<View>(R.id.more_leaderboard).setOnClickListener(HomeLeaderboardClick(this))
        view.findViewById<View>(R.id.more_manage_subscription).setOnClickListener(HomeSecondaryClick(this))
        view.findViewById<View>(R.id.more_support).setOnClickListener(HomeTertiaryClick(this))
        view.findViewById<View>(R.id.more_downloads).setOnClickListener(HomeToggleClick(this))
        view.findViewById<View>(R.id.more_rate).setOnClickListener(HomeTitledClick(this, packageName))
        view.findViewById<View>(R.id.more_news).setOnClickListener { dismissMoreDialog(); startActivity(Intent(this, WebViewActivity::class.java)) }
        view.findViewById<View>(R.id.more_login).visibility = if (loggedIn) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.more_logout).visibility = if (loggedIn) View.VISIBLE else View.GONE
        // Each opening builds a new dialog; an earlier one is not dismissed here.
        moreDialog = AlertDialog.Builder(this).setView(view).create()
        moreDialog!!.show()
    }

    private fun dismissMoreDialog() {
        moreDialog?.dismiss()
    }

    override fun onBackPressed() {
        val binding = binding
        // Back closes the search bar first, then returns to the home tab, and only on the home tab
        // leaves the activity.
        if (binding != null && binding.searchLayout.visibility == View.VISIBLE) {
            triggerRemoveSearch()
        } else if (binding != null && binding.bottomNavigation.selectedItemId != R.id.nav_home) {
            selectHomeTab(this)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        // The Home result listeners are raw Java callbacks that cast the result themselves.
        @Suppress("UNCHECKED_CAST")
        private fun ActivityResultCallback<*>.asResultCallback() =
            this as ActivityResultCallback<ActivityResult>

        /**
         * An empty string stands for an unavailable advertising id.
         */
        fun resolveAdIdOf(a: HomeActivity): String =
            AppUpdateHelper.getAdvertisingId(a) ?: ""

        @JvmStatic
        fun onProfileClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            // A signed-out tap opens the login dialog instead of the profile screen.
            if (App.instance.user == null) {
                LoginDialogCoroutine(a).run()
            } else {
                a.startForResult(ProfileActivity.newIntent(a), HomeResultFirst(a).asResultCallback())
            }
        }

        @JvmStatic
        fun onSettingsClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.startForResult(SettingsActivity.newIntent(a), HomeResultSecond(a).asResultCallback())
        }

        @JvmStatic
        fun onMoreDialogSubscribeClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            PurchaseManager.instance.startPurchaseProcess(a)
        }

        @JvmStatic
        fun onLogoutClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            AlertDialog.Builder(a)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.logout, HomeDialogClickListener(a))
                .setNegativeButton(android.R.string.cancel, HomeDialogDismiss.instance)
                .show()
        }

        @JvmStatic
        fun onWatchAnimeTap(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.binding?.root?.post(HomeSelectHomeTab(a))
        }

        @JvmStatic
        fun onLoginClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.startForResult(Intent(a, LoginActivity::class.java), HomeResultFourth(a).asResultCallback())
        }

        @JvmStatic
        fun onAnimeRequestClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.startForResult(AnimeRequestActivity.newIntent(a, null), HomeResultThird(a).asResultCallback())
        }

        @JvmStatic
        fun onLeaderboardClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.startActivity(Intent(a, LeaderBoardActivity::class.java))
        }

        @JvmStatic
        fun onManageSubscriptionClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            // Opens the store's subscription page for this app's package.
            AppHelper.openLink(a, "https://play.google.com/store/account/subscriptions?package=" + a.packageName)
        }

        @JvmStatic
        fun onTertiaryClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            AppHelper.sendSupportEmail(a)
        }

        @JvmStatic
        fun onDownloaderClick(a: HomeActivity, v: View) {
            a.dismissMoreDialog()
            a.startActivity(DownloaderActivity.createIntent(a))
        }

        @JvmStatic
        fun onAppLinkClick(a: HomeActivity, label: String, v: View) {
            a.dismissMoreDialog()
            AppHelper.openPlayStore(a, label)
        }

        /**
         * Logout: the stored subscriptions, the stored user and the cached user are cleared.
         */
        @JvmStatic
        fun onLogoutConfirmClick(a: HomeActivity, dialog: DialogInterface, which: Int) {
            // The stored and cached user are cleared at once; logoutUser runs on ioDispatcher and
            // the tab is rebuilt only after it ends, while the dialog closes right away.
            App.instance.settings.user = null
            App.instance.setUser(null)
            a.lifecycleScope.launch {
                withContext(ioDispatcher) { logoutUser() }
                a.refreshUserState()
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onIgnoreDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onSearchFocusChangedListener(a: HomeActivity, v: View, hasFocus: Boolean) {
            // Focus shows the keyboard and hides the genre list; losing focus only hides the
            // keyboard.
            val manager = a.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                a.binding?.recyclerView?.visibility = View.GONE
                manager.showSoftInput(v, 0)
            } else {
                manager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

        @JvmStatic
        fun onBottomNavSelected(a: HomeActivity, item: MenuItem): Boolean {
            a.showTab(item.itemId)
            // Returning true lets the bottom navigation mark the item as selected.
            return true
        }

        @JvmStatic
        fun onProfileResult(a: HomeActivity, result: ActivityResult) {
            a.refreshUserState()
        }

        /**
         * Settings answers RESULT_OK when the theme changed: the screen is built again.
         */
        @JvmStatic
        fun onSettingsResultCallback(a: HomeActivity, result: ActivityResult) {
            // Any other code, cancelling with back included, leaves the screen as it is.
            if (result.resultCode == Activity.RESULT_OK) {
                a.recreate()
            }
        }

        @JvmStatic
        fun onUserStateResult(a: HomeActivity, result: ActivityResult) {
            a.refreshUserState()
        }

        @JvmStatic
        fun onLoginResult(a: HomeActivity, result: ActivityResult) {
            a.refreshUserState()
        }

        @JvmStatic
        fun selectMoviesTab(a: HomeActivity) {
            a.binding?.bottomNavigation?.selectedItemId = R.id.nav_movies
        }

        @JvmStatic
        fun selectSearchTab(a: HomeActivity) {
            a.binding?.bottomNavigation?.selectedItemId = R.id.nav_search
        }

        @JvmStatic
        fun selectSubscriptionTab(a: HomeActivity) {
            a.binding?.bottomNavigation?.selectedItemId = R.id.nav_subscriptions
        }

        @JvmStatic
        fun selectHomeTab(a: HomeActivity) {
            a.binding?.bottomNavigation?.selectedItemId = R.id.nav_home
        }

        @JvmStatic
        fun invokeJsonCallbackForward(
            presenter: Function2<JSONObject?, BranchError?, Unit>,
            session: JSONObject?,
            error: BranchError?
        ) {
            // Passes the session and error to the given function unchanged.
            presenter.invoke(session, error)
        }

        @JvmStatic
        fun onJsonCallback(
            presenter: Function2<JSONObject?, BranchError?, Unit>,
            session: JSONObject?,
            error: BranchError?
        ) {
            // Passes the session and error to the given function unchanged.
            presenter.invoke(session, error)
        }
    }
}
