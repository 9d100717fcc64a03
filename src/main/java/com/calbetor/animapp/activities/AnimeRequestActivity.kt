/*
 * Lets the user search an external multi-search API for titles, send a request for one of them to
 * the app's server, and page through a list of earlier requests loaded from that server. onCreate
 * builds the two adapters, wires the listeners and the endless scroll listener, and loads the
 * first page of earlier requests; a non-blank "text" extra also starts a search after a short
 * delay. Tapping an item opens a confirm dialog, and its positive button goes through the handler
 * objects, which check login and then call requestAnimeApi. That method checks the local database
 * for a duplicate before sending anything. searchStarted, totalPages and requestInProgress are
 * shared between these paths: the first two decide how scrolling pages, and the last keeps two
 * sends from overlapping.
 */
package com.calbetor.animapp.activities

import app.adapter.BindingAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.AnimeRequestedModel
import com.calbetor.animapp.model.NewAnimeRequestModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.NewAnimeResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import com.snikpik.android.R
import app.databinding.ActivityAnimeRequestBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.ApiClient
import app.billing.DebugLogHelper
import app.billing.EndlessScrollListener
import app.billing.toast
import app.listeners.AnimeRequestCancelClick
import app.listeners.AnimeRequestEditorAction
import app.listeners.AnimeRequestSubmitClick
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * One RecyclerView shows either requestedAdapter, which is set in onCreate, or requestAdapter,
 * which searchAnime swaps in on every search call.
 */
class AnimeRequestActivity : BaseActivity() {

    /**
     * Inflated at the start of onCreate; every handler and callback below reads its views through
     * it, so none may run before onCreate.
     */
    lateinit var binding: ActivityAnimeRequestBinding
    /**
     * Filled page by page by searchAnime; it is cleared only when a search starts again at page 1.
     */
    private var requestAdapter: BindingAdapter<NewAnimeRequestModel>? = null
    /**
     * Replaced by loadRequestedAnimeList at offset 0 and appended to at any larger offset.
     */
    private var requestedAdapter: BindingAdapter<AnimeRequestedModel>? = null

    private var animeRequestCall: Call<BaseResponse>? = null
    /**
     * Keeps the latest search call so that a new page-1 search can cancel it before starting its
     * own.
     */
    private var searchCall: Call<NewAnimeResponse>? = null
    /**
     * Set just before the server call and cleared after its result is shown, so a second confirm
     * that arrives while a send is running returns early.
     */
    private var requestInProgress = false
    /**
     * Once set by searchAnime, it is never reset in this class, so from then on every scroll
     * paging goes to the search results.
     */
    private var searchStarted: Boolean = false
    /**
     * Taken from the last search response and reset to 0 at page 1; onLoadMore asks for another
     * page only while its page is below this value.
     */
    private var totalPages: Int = 0

    companion object {
        /**
         * onCreate reads the value stored under "text"; a null or blank value means no automatic
         * search.
         */
        fun newIntent(context: Context, text: String?): Intent {
            val intent = Intent(context, AnimeRequestActivity::class.java)
            intent.putExtra("text", text)
            return intent
        }

        /**
         * These static bridges give outside listener objects a way to reach the private handlers
         * of a given activity.
         */
        @JvmStatic
        fun closeActivityBridge(activity: AnimeRequestActivity, view: View) = activity.closeActivity(view)

        @JvmStatic
        fun onSearchClickBridge(activity: AnimeRequestActivity, view: View) = activity.onSearchClick(view)

        @JvmStatic
        fun onSearchEditorActionBridge(
            activity: AnimeRequestActivity, view: TextView, actionId: Int, event: KeyEvent?
        ): Boolean = activity.onSearchEditorAction(view, actionId, event)
    }

    /**
     * Confirm of a search result. If showLoginDialogIfNeeded returns true, the request is sent at
     * once. Otherwise the login result sends it only when it is RESULT_OK.
     */
    object RequestClickHandler {
        @JvmStatic
        fun onPositiveClickBridge(
            activity: AnimeRequestActivity, model: NewAnimeRequestModel, dialog: DialogInterface, which: Int
        ) {
            if (AppHelper.showLoginDialogIfNeeded(activity, AnimeRequestResultListener(activity, model))) {
                activity.requestAnimeApi(model)
            }
        }

        @JvmStatic
        fun onActivityResultBridge(activity: AnimeRequestActivity, model: NewAnimeRequestModel, result: ActivityResult) {
            // Any other result code, such as a dismissed login, drops the request without a
            // message.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.requestAnimeApi(model)
            }
        }
    }

    /**
     * Confirm of an earlier request: the same request is built again from it and sent, after
     * login when needed.
     */
    object RequestedClickHandler {
        @JvmStatic
        fun onPositiveClickBridge(
            activity: AnimeRequestActivity, animeRequestedModel: AnimeRequestedModel, dialog: DialogInterface, which: Int
        ) {
            // title and date are left unset, so requestAnimeApi falls back to name, which holds
            // the earlier title, and to releaseDate.
            val requestAnimeBlock: () -> Unit = {
                activity.requestAnimeApi(NewAnimeRequestModel().apply {
                    releaseDate = animeRequestedModel.releaseDate
                    name = animeRequestedModel.title
                    posterPath = animeRequestedModel.image
                    mediaType = animeRequestedModel.type
                    id = animeRequestedModel.tmdbId
                })
            }
            // The same block goes to the login listener and is also run directly, so both paths
            // send an identical model.
            if (AppHelper.showLoginDialogIfNeeded(activity, AnimeRequestedResultListener(requestAnimeBlock))) {
                requestAnimeBlock()
            }
        }

        @JvmStatic
        fun onActivityResultBridge(listener: () -> Unit, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                listener()
            }
        }
    }

    private fun closeActivity(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // TextUtils.isEmpty checks only the length, so a query made only of spaces is still
        // searched.
        if (!TextUtils.isEmpty(binding.searchText.text.toString())) {
            searchAnime(binding.searchText.text.toString(), 1)
        }
    }

    private fun onSearchEditorAction(
        @Suppress("UNUSED_PARAMETER") view: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER") event: KeyEvent?
    ): Boolean {
        // The send action is always consumed, even with an empty query, while every other action
        // returns false and is left to the system.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!TextUtils.isEmpty(binding.searchText.text.toString())) {
                searchAnime(binding.searchText.text.toString(), 1)
            }
            true
        } else {
            false
        }
    }

    /**
     * Runs in lifecycleScope, so the whole sequence is cancelled if the activity is destroyed. The
     * order is: local duplicate check, in-progress guard, network send off the main thread, result
     * message, then an optional interstitial ad.
     */
    private fun requestAnimeApi(newAnimeRequestModel: NewAnimeRequestModel) = lifecycleScope.launch {
        showLoader(binding.main, "Sending Anime Request", false, "Please wait!")

        // A movie id is looked up in the anime table first and then in the season table; any other
        // media type checks only the anime table.
        val anime: Any? = if (newAnimeRequestModel.mediaType == "movie") {
            App.database.animeDao().getAnimeAt(newAnimeRequestModel.id)
                ?: App.database.seasonDao().getSeasonAt(newAnimeRequestModel.id)
        } else {
            App.database.animeDao()
                .getAnimeAt(newAnimeRequestModel.id)
        }

        // The title is used only for the duplicate toast and stays null when no row was found.
        val title = when (anime) {
            is AnimeModel -> {
                anime.title
            }
            is SeasonModel -> {
                anime.title
            }
            else -> {
                null
            }
        }
        // A local match ends the request here, with no server call and requestInProgress left
        // untouched.
        if (anime != null) {
            hideLoader(binding.main)
            AppHelper.showToast("Requested Anime already in list with title: $title")
            return@launch
        }

        showLoader(binding.main, "Sending request...")

        if (requestInProgress) return@launch
        requestInProgress = true
        // Every branch of this block ends in a BaseResponse, either the server's own or one built
        // here with an error code, so the code after it never sees an exception.
        val response = withContext(ioDispatcher) {
            try {
                // mediaType defaults to "tv", and the name is chosen as title, then name, then
                // originalName. If all three are null, the !! throws, and the catch below turns
                // that into the generic 503 response. date falls back to releaseDate.
                AppApi.getInstance().animeRequest(
                    AppHelper.getDeviceId(this@AnimeRequestActivity),
                    newAnimeRequestModel.id,
                    newAnimeRequestModel.mediaType ?: "tv",
                    (newAnimeRequestModel.title
                        ?: newAnimeRequestModel.name ?: newAnimeRequestModel.originalName)!!,
                    newAnimeRequestModel.imageFullPath, newAnimeRequestModel.date
                        ?: newAnimeRequestModel.releaseDate
                )
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                // On a certificate-path error, App.fetchCer(true) is tried first. If it returns
                // false, a 503 connection error is returned; otherwise the cached API instance is
                // dropped and the call is made exactly once more.
                if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        BaseResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // Retry once with a fresh API instance
                        AppApi.clearInstance()
                        // runCatching makes a second failure become the generic 503 instead of
                        // escaping the coroutine.
                        val result = runCatching {
                            AppApi.getInstance().animeRequest(
                                AppHelper.getDeviceId(this@AnimeRequestActivity),
                                newAnimeRequestModel.id,
                                newAnimeRequestModel.mediaType ?: "tv",
                                (newAnimeRequestModel.title
                                    ?: newAnimeRequestModel.name ?: newAnimeRequestModel.originalName)!!,
                                newAnimeRequestModel.imageFullPath, newAnimeRequestModel.date
                                    ?: newAnimeRequestModel.releaseDate
                            )
                        }
                        // The original exception is recorded only while a network is available.
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        result.getOrNull() ?: BaseResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (e.message?.contains(" was cancelled", true) == true ||
                    e.message?.contains("Coroutine was cancelled", true) == true ||
                    e.message?.contains("was cancelled; job", true) == true
                ) {
                    // Cancelled calls get a silent error response
                    BaseResponse::class.java.newInstance().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    // Every other exception is recorded when online and mapped to the generic 503
                    // message.
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    BaseResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
        }
        hideLoader(binding.main)
        // On success, RESULT_OK is set so a caller that started this screen for a result can tell
        // that a request was sent.
        if (response.isSuccess) {
            toast(
                "Your anime request has been sent successfully we will process your request sooner.",
                Toast.LENGTH_LONG
            )
            setResult(Activity.RESULT_OK)
        } else
            response.showResponseError()

        // Cleared after both success and failure, so a later confirm can send again.
        requestInProgress = false

        if (AdManager.shouldShowInterstitial) {
            // A WeakReference holds the activity only weakly while the ad is shown.
            AdManager.showInterstitial(WeakReference(this@AnimeRequestActivity))
        }

    }

    /**
     * offset is the number of items already shown: 0 replaces the list and anything larger appends
     * to it. For example, with 20 rows on screen, scrolling calls this with 20 and the next rows
     * are added below.
     */
    private fun loadRequestedAnimeList(offset: Int) {
        binding.loadingView.visibility = View.VISIBLE
        lifecycleScope.launch {
            val response = try {
                AppApi.getInstance().getAnimeRequests(offset)
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                // The error mapping is the same as in requestAnimeApi, except that it builds a
                // DataResponse.
                if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        DataResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // Retry once with a fresh API instance
                        AppApi.clearInstance()
                        val result = runCatching {
                            AppApi.getInstance().getAnimeRequests(offset)
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        result.getOrNull() ?: DataResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (e.message?.contains(" was cancelled", true) == true ||
                    e.message?.contains("Coroutine was cancelled", true) == true ||
                    e.message?.contains("was cancelled; job", true) == true
                ) {
                    // Cancelled calls get a silent error response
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
            }
            // When data is null, an empty list is used, so offset 0 clears the list and a larger
            // offset adds nothing.
            if (response.success) {
                val items = response.data as MutableList<AnimeRequestedModel>?
                if (offset > 0) {
                    requestedAdapter?.addAll(items ?: ArrayList())
                } else {
                    requestedAdapter?.replaceItems(items ?: ArrayList())
                }
            } else
                response.showResponseError()

            // Hidden after both success and failure.
            binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Page 1 starts a fresh search: the earlier call is cancelled, totalPages is reset, and the
     * old results are cleared. Higher pages append to the results. Setting searchStarted switches
     * scroll paging to search pages.
     */
    private fun searchAnime(query: String, page: Int) {
        searchStarted = true
        binding.searchHint.visibility = View.GONE
        if (page == 1) {
            searchCall?.cancel()
            totalPages = 0
            requestAdapter?.clear()
        }
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.adapter = requestAdapter

        val apiInterface = ApiClient().create()
        // The query is sent with the lowercased language of the default locale.
        val preferredLanguages = Locale.getDefault().language.toLowerCase()
        val tmdbKey = App.appConfig.tmdbKey ?: ""
        val call = apiInterface.searchMulti(page, query, preferredLanguages, tmdbKey)
        // Stored before enqueue, so a page-1 search that follows can cancel this call.
        searchCall = call
        call
            .enqueue(object : Callback<NewAnimeResponse> {
                override fun onResponse(
                    call: Call<NewAnimeResponse>, response: Response<NewAnimeResponse>
                ) {
                    // A null body leaves totalPages and the list as they were and only hides the
                    // loader.
                    val responseBody = response.body()
                    if (responseBody != null) {
                        totalPages = responseBody.totalPages
                        for (newAnime in responseBody.newAnimeRequestModels) {
                            // Only results whose ids list contains 16 are kept, so a page can add
                            // nothing at all.
                            if (newAnime.ids.contains(16)) {
                                requestAdapter?.addItem(newAnime)
                            }
                        }
                        // The empty view appears only when no row is left in total; rows kept from
                        // earlier pages keep it hidden.
                        if (requestAdapter!!.itemCount == 0) {
                            binding.emptyView.visibility = View.VISIBLE
                        }

                    }

                    binding.loadingView.visibility = View.GONE
                }

                override fun onFailure(call: Call<NewAnimeResponse>, t: Throwable) {
                    // A cancelled call was replaced by a newer search, so it must not hide that
                    // search's loader or show the empty view.
                    if (call.isCanceled) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The binding is inflated and set as content before anything below reads it.
        binding = ActivityAnimeRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent?.extras != null) {
            val keywords = intent.extras!!.getString("text")
            if (keywords != null && !keywords.isBlank()) {
                // setText runs at once, but the search itself resumes only after the 1.5 s delay,
                // by which time the rest of onCreate has already created requestAdapter.
                lifecycleScope.launch {
                    binding.searchText.setText(keywords)
                    delay(1500)
                    searchAnime(keywords, 1)
                }
            }
        }
        // The same LinearLayoutManager is handed to the endless scroll listener below.
        val gridLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = gridLayoutManager

        requestAdapter = BindingAdapter(R.layout.new_anime_item, 6)
        // The keyboard is hidden before the confirm dialog opens.
        requestAdapter?.setOnItemClickListener { newAnimeRequestModel, _ ->
            val view = binding.searchText
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken, 0
            )
            AlertDialog.Builder(this).setTitle(R.string.send_request)
                .setMessage(null)
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setPositiveButton(R.string.yes, AnimeRequestConfirmListener(this, newAnimeRequestModel))
                .setNegativeButton("No", null)
                .show()
        }

        // This adapter holds the earlier requests and is the one shown when the screen opens.
        requestedAdapter = BindingAdapter(R.layout.requested_anime_item_layout, 6)
        requestedAdapter?.setOnItemClickListener { animeRequestedModel, _ ->
            val view = binding.searchText
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken, 0
            )
            AlertDialog.Builder(this).setTitle(R.string.send_request)
                .setMessage(null)
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setPositiveButton(R.string.yes, AnimeRequestedConfirmListener(this, animeRequestedModel))
                .setNegativeButton(android.R.string.no, null)
                .show()
        }
        binding.recyclerView.adapter = requestedAdapter

        binding.recyclerView.addOnScrollListener(object :
            EndlessScrollListener(gridLayoutManager) {
            // In search mode, paging goes by page number. For example, with totalPages 3, page 2
            // asks for page 3 and page 3 asks for nothing; a blank search box also stops paging.
            // Otherwise, the number of loaded items becomes the offset for the next page of
            // earlier requests.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                Timber.d("onLoadMore: page: $page, totalItemsCount: $totalItemsCount")
                if (searchStarted) {
                    if (page < totalPages && !binding.searchText.text.toString().isBlank()) {
                        searchAnime(binding.searchText.text.toString(), page + 1)
                    }
                } else {
                    loadRequestedAnimeList(totalItemsCount)
                }
            }
        })

        binding.cancelButton.setOnClickListener(AnimeRequestCancelClick(this))
        binding.searchButton.setOnClickListener(AnimeRequestSubmitClick(this))
        binding.searchText.setOnEditorActionListener(AnimeRequestEditorAction(this))

        // The dark theme setting recolours the backgrounds and tints the search icon white.
        if (App.instance.settings.isTheme) {
            binding.container.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding.main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding.searchButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        }

        // statusBarColor exists only from Lollipop onward, so it is set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (App.instance.settings.isTheme) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
        }
        // Offset 0 replaces whatever requestedAdapter holds with the first page.
        loadRequestedAnimeList(0)
    }

    override fun onStop() {
        super.onStop()
        // Hides any loader still showing when the screen leaves the foreground.
        hideLoader(binding.main)
        animeRequestCall?.cancel()
    }
}
