/*
 * Shows a user profile screen in one of two modes: another user's profile when the launching
 * intent carries both "id" and "type" extras, or the signed-in user's own profile otherwise.
 * onCreate requires a signed-in user. initProfile then binds the header and starts the profile
 * request, plus the history request for the own profile. applyTheme recolors the bars, and
 * setupViewPager builds the stats and episodes tabs. Both loaders run on lifecycleScope, turn any
 * thrown error into an error response with a code, and push results into the header and into the
 * fragments held in fields. The companion object builds launch intents and exposes the back and
 * edit-result handlers to listener classes.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.PageModel
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.EpisodesResponse
import com.calbetor.animapp.response.ProfileResponse
import com.calbetor.animapp.response.showResponseError
import com.calbetor.animapp.room.AppDatabase
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.snikpik.android.R
import app.adapter.BindingAdapter
import app.adapter.BindingAdapterMethods
import app.adapter.TabPageAdapter
import api.AppApi
import app.databinding.ProfileBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import app.profile.ProfileStatsFragment
import app.profile.UserSubFragment
import app.billing.DateFormatter
import app.billing.DebugLogHelper
import app.billing.PreferenceStore
import app.listeners.ProfileClickListener
import app.listeners.ProfileResultListener

class ProfileActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener {

    private lateinit var binding: ProfileBinding

    /**
     * The signed-in user from App. onCreate finishes the activity when it is null, so later code
     * dereferences it with !!. It is replaced after a successful edit.
     */
    private var user: UserModel? = null
    /**
     * Assigned only in setupViewPager, which runs after initProfile has already launched the
     * loaders. The loaders test it for null before using it.
     */
    private var statsFragment: ProfileStatsFragment? = null
    private var pagerAdapter: TabPageAdapter? = null
    /**
     * The last history list from loadHistory; it is set to an empty list when the response has
     * none.
     */
    var episodes: List<EpisodeModel>? = null
    /**
     * 0 means the own profile; otherwise it is the viewed user's id from the "id" extra, also
     * handed to UserSubFragment as its "id" argument.
     */
    private var userId = 0
    private var episodesFragment: UserSubFragment? = null
    /**
     * Anime ids from the latest profile response; replaced only when the response carries a
     * non-empty list.
     */
    var animeIds: List<Int> = ArrayList<Int>()

    private var userType = 0
    private var userName: String? = null
    private var postsCount: String? = null
    private var followersCount: String? = null
    private var followingCount: String? = null
    /**
     * Value of the "watch_time" extra. Bundle.getDouble gives 0.0 when the extra is absent, which
     * makes setupViewPager use the no-argument ProfileStatsFragment.
     */
    private var watchTime = 0.0
    private var dialog: Dialog? = null
    private var touchView: TextView? = null
    private var imageUrl: String? = null


    /**
     * Reached through the companion's onEditResult. On RESULT_OK it rereads the user from App,
     * shows the email row and rebinds the header; any other result code leaves the screen as it
     * was.
     */
    private fun handleEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            user = App.getInstance().user
            binding.email.visibility = View.VISIBLE


            bindUser(
                user!!.name,
                user!!.image,
                user!!.coverImage,
                user!!.email, user!!.userType, user!!.userTimestamp
            )
        }
    }



    /**
     * The other-user branch shows the counts passed in the intent right away and hides settings
     * and email; loadUserProfile overwrites those counts from the server on success.
     */
    private fun initProfile() {
        if (intent.extras != null && intent.extras!!.containsKey("id") && intent.extras!!
                .containsKey("type")
        ) {
            userId = intent.extras!!.getInt("id")
            userType = intent.extras!!.getInt("type")
            intent.extras!!.getInt("status")
            val coverImage: String? = intent.extras!!.getString("cover")
            val timestamp: String? = intent.extras!!.getString("timestamp")

            // newIntentWithDetails puts no "posts", "followers", "following" or "watch_time"
            // extras, so with that intent these read as null and 0.0.
            userName = intent.extras!!.getString("name")
            postsCount = intent.extras!!.getString("posts")
            followersCount = intent.extras!!.getString("followers")
            followingCount = intent.extras!!.getString("following")
            watchTime = intent.extras!!.getDouble("watch_time")
            imageUrl = intent.extras!!.getString("image")

            binding.posts.setText(postsCount)
            binding.followers.setText(followersCount)
            binding.following.setText(followingCount)
            binding.settings.setVisibility(View.GONE)
            binding.email.setVisibility(View.GONE)

            // Email is passed as null, so the hidden email view stays empty.
            bindUser(userName, imageUrl, coverImage, null, userType, timestamp)
            // false is forwarded to statsFragment.updateWatchTime as its loadHistory flag.
            loadUserProfile(userId, false)
            binding.posts.setText(postsCount)
            binding.followers.setText(followersCount)
            binding.following.setText(followingCount)
            return
        }
        // Own profile: userId 0 also leaves the episodes fragment without an "id" argument.
        userId = 0
        // Only the own profile opens the editor, from either the settings button or the avatar.
        binding.settings.setOnClickListener(this)
        binding.imageLayout.setOnClickListener(this)
        binding.email.visibility = View.VISIBLE
        // user is non-null here because onCreate finishes first otherwise, so this passes the
        // signed-in id and true.
        loadUserProfile(if (user != null) user!!.userId else 0, true)
        // setMargins takes pixels, so this is a top margin of 10 px, not 10 dp.
        setViewMargins(binding.followingInfoLayout, 0, 10, 0, 0)
        bindUser(
            user!!.name,
            user!!.image,
            user!!.coverImage,
            user!!.email, user!!.userType, user!!.userTimestamp
        )
        loadHistory()
        // The count fields are never read from extras in this branch, so the counts stay empty
        // until loadUserProfile fills them.
        binding.posts.setText(postsCount)
        binding.followers.setText(followersCount)
        binding.following.setText(followingCount)
    }

    /**
     * Changes nothing when the view's layout params have no margins; requestLayout makes the new
     * margins take effect.
     */
    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val p = layoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * The stats tab is always page 0, and the episodes tab is added only when App.isPremiumActive,
     * so the pager has one or two pages. The tabs are built from the adapter once it is attached,
     * and setTabIcons then reads icons by the same index.
     */
    private fun setupViewPager() {
        // Example: a missing extra gives 0.0 and the default fragment; 125.0 gives
        // newInstance(125.0).
        statsFragment = if (watchTime == 0.0) ProfileStatsFragment() else
            ProfileStatsFragment.newInstance(
                    watchTime
                )
        val bundle = Bundle()
        bundle.putInt("id", userId)
        episodesFragment = UserSubFragment()
        // Only another user's profile passes an id; the own profile leaves the fragment without
        // arguments.
        if (userId != 0) {
            episodesFragment!!.setArguments(bundle)
        }
        binding.tabLayout.setupWithViewPager(binding.vPager)
        binding.backButton.setOnClickListener(ProfileClickListener(this))
        pagerAdapter = TabPageAdapter(supportFragmentManager)

        pagerAdapter!!.addPageAt(null, statsFragment!!, R.drawable.ic_insert_chart_black_24dp)

        if (App.isPremiumActive) {
            pagerAdapter!!.addPageAt(
                    null,
                    episodesFragment!!,
                    R.drawable.ic_subscriptions_icon
                )
        }
        binding.vPager.setAdapter(pagerAdapter)
        setTabIcons()
        // Extends ViewPagerOnTabSelectedListener, so calling super keeps tab clicks switching
        // pages while the overrides retint icons: colorOrange for the selected tab, colorIcon for
        // the one left.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.vPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // A tab without an icon throws on !!, which the empty catch ignores.
                try {
                    val selectedColor = ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.colorOrange
                    )
                    tab.icon!!
                        .setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                } catch (ignored: java.lang.Exception) {
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                try {
                    val unselectedColor: Int
                    unselectedColor = ContextCompat.getColor(
                        this@ProfileActivity, R.color.colorIcon
                    )
                    tab!!.icon!!.setColorFilter(
                            unselectedColor,
                            PorterDuff.Mode.SRC_IN
                        )
                } catch (ignored: java.lang.Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                super.onTabReselected(tab)
            }
        })
    }

    /**
     * Private, so outside classes reach it through the companion's onBackButtonClick.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun goBack(view: View?) {
        onBackPressed()
    }

    /**
     * Tab i gets the icon of page i of pagerAdapter; the indexes match because the tabs come from
     * that adapter. Page 0 starts tinted orange as the selected tab; the others start white in the
     * feature theme and colorIcon otherwise. Any exception stops the loop and is ignored, leaving
     * the later tabs untinted.
     */
    private fun setTabIcons() {
        try {
            val tabCount = binding.tabLayout.tabCount
            for (i in 0 until tabCount) {
                val tab = binding.tabLayout
                    .getTabAt(i)!!
                tab.setIcon((pagerAdapter!!.pages
                    .get(i) as PageModel).icon)
                val unselectedColor: Int
                if (i == 0) {
                    unselectedColor = ContextCompat.getColor(this, R.color.colorOrange)
                    tab.icon!!
                        .setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
                } else {
                    unselectedColor = if (App.getInstance().isFeatureEnabled) {
                        ContextCompat.getColor(this, R.color.white)
                    } else {
                        ContextCompat.getColor(this, R.color.colorIcon)
                    }
                    tab.icon!!
                        .setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Does nothing unless the feature flag is set. When it is, the app bar, tabs, pager, collapsed
     * toolbar scrim and status bar all turn colorThemeBlack.
     */
    private fun applyTheme() {
        if (App.getInstance().isFeatureEnabled) {
            binding.appBar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.tabLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.vPager.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
        }
    }

    fun setWatchTime(minutes: Long) {
    }

    fun setRefreshing(b: Boolean) {}

    /**
     * Fetches watch history for the signed-in user and is called only from the own-profile branch
     * of initProfile. It returns at once when there is no user.
     */
    private fun loadHistory() {
        if (user == null) return

        lifecycleScope.launch {
            // Every exception becomes an EpisodesResponse, so the code below always has a
            // response. A certificate path failure goes to the retry branches, a cancellation
            // message gives code 499 with an empty message, and anything else gives 503.
            val response: EpisodesResponse = try {
                AppApi.getInstance().getHistory()
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                if (e.message?.contains("java.security.cert.CertPathValidatorException") != true) {
                    // Example: the message "StandaloneCoroutine was cancelled" contains " was
                    // cancelled" (case ignored), so the result is code 499.
                    if (e.message?.contains(" was cancelled", true) == true ||
                        e.message?.contains("Coroutine was cancelled", true) == true ||
                        e.message?.contains("was cancelled; job", true) == true
                    ) {
                        // newInstance builds the response by reflection and needs a public
                        // no-argument constructor.
                        EpisodesResponse::class.java.newInstance().apply {
                            errorCode = 499
                            msg = ""
                        }
                    } else {
                        // The exception is recorded only while the network is available.
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        EpisodesResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (!App.fetchCer(true)) {
                    EpisodesResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    // Certificate failure while the server is reachable: retry once with a fresh client
                    AppApi.clearInstance()
                    // runCatching keeps a second failure from escaping; its exception is dropped,
                    // and only the first one is recorded.
                    val retry = runCatching { AppApi.getInstance().getHistory() }
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    retry.getOrNull() ?: EpisodesResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }

            // UI and fragment updates are skipped once the activity is finishing.
            if (!isFinishing) {
                if (response.success) {
                    // Results are kept for the stats tab's view, which the pager may add later.
                    if (statsFragment != null) {
                        this@ProfileActivity.episodes = response.episodeModels
                        // An absent list becomes an empty one in the field, while updateHistory
                        // still receives the raw response value.
                        if (episodes == null) episodes = ArrayList()


                        statsFragment
                            ?.updateHistory(response.episodeModels)

                        setRefreshing(true)
                    }
                } else {
                    // This branch is also taken for the 499 code produced on cancellation.
                    response.showResponseError()
                    setRefreshing(true)
                }
            }
        }
    }

    /**
     * Fills the header. A null or unparsable timestamp throws inside the try and is caught,
     * leaving createdTime as it was. The parsed time passes through clampToPastTime before
     * DateFormatter formats it.
     */
    private fun bindUser(
        name: String?, image: String?, coverImage: String?, email: String?, userType: Int,
        timestamp: String?
    ) {
        try {
            val date = AppHelper.parseServerDateTime(timestamp!!)
            var timeMillis = date.time
            timeMillis = AppHelper.clampToPastTime(timeMillis)
            val dateFormatted = DateFormatter.formatDate(timeMillis)
            binding.createdTime.text = dateFormatted
        } catch (e: java.lang.Exception) {
        }
        BindingAdapterMethods.loadAvatarImage(binding.imageLayout, image)
        // A null or empty cover URL shows R.drawable.temp directly; otherwise Glide loads the URL,
        // and a failed load swaps in the same drawable.
        if (coverImage != null && !TextUtils.isEmpty(coverImage)) {
            AppHelper.loadDrawableInto(binding.backgroundImage, coverImage, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>, isFirstImage: Boolean
                ): Boolean {
                    binding.backgroundImage.setImageResource(R.drawable.temp)
                    // Returning false lets Glide go on with its own handling of the target after
                    // this callback.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any?, target: Target<Drawable>,
                    dataSource: DataSource, isFirstImage: Boolean
                ): Boolean {
                    return false
                }
            })
        } else {
            binding.backgroundImage.setImageResource(R.drawable.temp)
        }
        // name must be non-null, as !! throws otherwise.
        binding.userName.text = AppHelper.cleanText(name!!)
        binding.email.text = email
        binding.collapsingToolbar.title = name
        AppHelper.applyAvatarBorder(this, binding.userImage, userType)
    }

    /**
     * Fetches the profile for userId; loadHistory is only forwarded to
     * statsFragment.updateWatchTime. It returns without a request when there is no signed-in user.
     */
    private fun loadUserProfile(userId: Int, loadHistory: Boolean) {
        if (user == null) return

        lifecycleScope.launch {
            // Same error mapping as loadHistory, using DataResponse: 499 for cancellation
            // messages, 503 otherwise, and one retry after a certificate failure when
            // App.fetchCer(true) succeeds.
            val response: DataResponse<*> = try {
                AppApi.getInstance().getProfile(userId)
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                if (e.message?.contains("java.security.cert.CertPathValidatorException") != true) {
                    if (e.message?.contains(" was cancelled", true) == true ||
                        e.message?.contains("Coroutine was cancelled", true) == true ||
                        e.message?.contains("was cancelled; job", true) == true
                    ) {
                        DataResponse::class.java.newInstance().apply {
                            errorCode = 499
                            msg = ""
                        }
                    } else {
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        DataResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (!App.fetchCer(true)) {
                    DataResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    // Certificate failure while the server is reachable: retry once with a fresh client
                    AppApi.clearInstance()
                    val retry = runCatching { AppApi.getInstance().getProfile(userId) }
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    retry.getOrNull() ?: DataResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }

            // The logged-in user's own profile refreshes the stored user and anime ids
            val loginUser = App.getInstance().user
            // This sits outside the isFinishing check, so it also runs while the activity is
            // finishing. For the own profile it stores the returned user in PreferenceStore and
            // deletes the returned anime ids from the local anime table.
            loginUser?.let { user ->
                if (userId == user.userId) {
                    // The nullable cast accepts null data, which skips the update.
                    val profileData = response.getData() as ProfileResponse?
                    if (profileData != null && profileData.user != null) {
                        val preferenceStore = PreferenceStore.getInstance()
                        preferenceStore.user = profileData.user

                        val profileAnimes =
                            profileData.animeIds
                        if (profileAnimes != null && !profileAnimes.isEmpty()) {
                            val animeDao = AppDatabase.instance
                                .animeDao()

                            // Only non-empty id lists reach deleteByIds.
                            animeDao.deleteByIds(profileAnimes)
                        }
                    }
                }
            }

            if (!isFinishing) {
                if (response.success) {
                    // Counts come from the returned user and replace the ones shown from the
                    // intent.
                    val data = response.data as ProfileResponse?
                    binding.posts.text = data?.user?.totalPosts.toString()
                    binding.followers.text = data?.user?.totalFollowers.toString()
                    binding.following.text = data?.user?.totalFollowing.toString()
                } else {
                    response.showResponseError()
                }

                val profileAnimes = (response.data as ProfileResponse?)?.animeIds
                // An empty or missing list keeps the previous animeIds, and the episodes fragment
                // gets the new list only while it is attached.
                if (profileAnimes?.isNotEmpty() == true) {
                    animeIds = (response.data as ProfileResponse?)?.animeIds ?: emptyList()

                    if (episodesFragment!!.isAdded) {
                        episodesFragment!!.updateResult((response.data as ProfileResponse?)?.animeIds)
                    }
                }

                // toLong truncates: 90.7 minutes becomes 90, and missing data gives 0.
                val watchMins =
                    ((response.data as ProfileResponse?)?.user?.userTotalWatchMins ?: 0.0).toLong()
                setWatchTime(watchMins)

                // Receives the unrounded minutes, such as 90.7, plus the loadHistory flag.
                statsFragment
                    ?.updateWatchTime((response.data as ProfileResponse?)?.user?.userTotalWatchMins ?: 0.0, loadHistory)
                setRefreshing(true)
            }
        }
    }


    /**
     * setTheme runs before super.onCreate and inflation so the feature theme applies to the
     * inflated views. Without a signed-in user the activity finishes before any setup, which is
     * what allows user!! later. initProfile runs before setupViewPager, so its loaders start
     * before the fragments exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (App.getInstance().isFeatureEnabled) {
            setTheme(R.style.AppThemeEnable)
        }
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())
        user = App.getInstance().user
        if (user == null) {
            finish()
            return
        }
        BindingAdapter<Any>(R.layout.anime_item, 6)
        initProfile()
        applyTheme()
        setupViewPager()
    }

    /**
     * The avatar and the settings button both open EditProfileActivity; the result goes to a
     * ProfileResultListener built with this activity.
     */
    override fun onClick(v: View) {
        val Id = v.getId()
        if (Id == R.id.imageLayout || Id == R.id.settings) {
            startForResult(EditProfileActivity.createIntent(this), ProfileResultListener(this) as ActivityResultCallback<ActivityResult>)
        }
    }


    /**
     * A press gives touchView the left_button_shape background; the release clears it and
     * dismisses dialog when one is set. Returning true consumes every event, so the view receives
     * no click from this touch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchView!!.setBackgroundResource(R.drawable.left_button_shape)
        } else if (event.action == MotionEvent.ACTION_UP) {
            touchView!!.setBackgroundResource(android.R.color.transparent)
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
        return true
    }
    companion object ProfileIntents {
        @JvmStatic
        fun onBackButtonClick(activity: ProfileActivity, view: View) {
            activity.goBack(view)
        }

        @JvmStatic
        fun onEditResult(activity: ProfileActivity, result: ActivityResult) {
            activity.handleEditResult(result)
        }

        /**
         * Carries no extras, so the screen opens the signed-in user's own profile.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }

        /**
         * Puts both "id" and "type", which selects the other-user branch of initProfile; "status"
         * is stored as well.
         */
        fun newIntentWithDetails(
            context: Context, id: Int, userName: String, image: String?, cover: String?,
            type: Int, status: Int, userTimestamp: String
        ): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", userName)
            intent.putExtra("image", image)
            intent.putExtra("cover", cover)
            intent.putExtra("type", type)
            intent.putExtra("status", status)
            intent.putExtra("timestamp", userTimestamp)
            return intent
        }
    }
}
