/*
 * Shows a three-column grid of seasons for one anime id taken from the fragment arguments, loaded
 * from CollectionViewModel with content type 1, or 2 when a "movie" argument is present. Tapping a
 * season opens the episode list or the movie detail screen, depending on the season's type. Users
 * who may add episodes get a long-press bottom sheet that adds one or all episodes to a season or,
 * for a movie, sends a SUB or DUB notification for its first episode. Each of these three network
 * actions shows a loader over rootLayout and maps any exception to a BaseResponse. It then ends
 * with a toast or the response error.
 */
package app.latestvideos

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.AppApi
import app.adapter.BindingAdapter
import app.billing.DebugLogHelper
import app.billing.GridSpacingDecoration
import app.billing.toast
import app.databinding.SwipeListBinding
import bottomsheet.BottomSheetDialog
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.EpisodeListActivity
import com.calbetor.animapp.activities.MovieDetailActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import com.snikpik.android.R
import kotlinx.coroutines.launch
import timber.log.Timber
import app.viewmodel.CollectionViewModel

class CollectionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every later use of message, recyclerView or rootLayout must
     * happen after the view is created.
     */
    lateinit var binding: SwipeListBinding
    /**
     * Null until onCreateView builds it, and every call on it is made with ?., so item updates or
     * clicks before then are skipped.
     */
    private var adapter: BindingAdapter<SeasonModel>? = null
    /**
     * Holds 1 for series seasons and 2 for movies. onViewCreated sets it from the arguments, and
     * it is then sent to getSeasons. The check in onCreateView also reads it when deciding whether
     * to attach the long-press menu.
     */
    private var contentType: Int = 1

    /**
     * viewModels() returns a lazy delegate, and reading value gives this fragment's
     * CollectionViewModel. The LiveData is observed with viewLifecycleOwner, so updates stop when
     * the view is destroyed. contentType must already be set, which onViewCreated does before
     * calling this.
     */
    private fun observeSeasons(animeId: Int) = viewModels<CollectionViewModel>()
        .value
        .getSeasons(animeId, contentType)
        .observe(viewLifecycleOwner) { applySeasons(it) }

    private fun applySeasons(results: List<SeasonModel>) {
        // Replaces the grid content with the whole latest list rather than merging.
        adapter?.replaceItems(results)
        // The empty-state text depends on both this list and the host DetailActivity's detail
        // result. Under any other host activity the message is never shown.
        if (activity is DetailActivity)
            (activity as DetailActivity)
                .detailLiveData
                .observe(viewLifecycleOwner) { showEmptyState(it) }

    }

    /**
     * Acts only while the grid has no items: a failed Result gives the network error text, and a
     * successful one gives the "available soon" text. A non-empty grid hides the message whatever
     * the result.
     */
    private fun showEmptyState(result: Result<*>) {
        if (adapter?.itemCount == 0) {
            binding.message.isVisible = true
            binding.message.setText(
                when (result.isFailure) {
                    true -> R.string.network_error
                    false -> R.string.video_will_be_available_soon
                }
            )
        } else {
            binding.message.isGone = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collection_layout, container, false)
        binding = SwipeListBinding.bind(view)
        // Stays hidden until showEmptyState decides from the loaded data.
        binding.message.isVisible = false
        val mSpanCount = 3
        val mItemOffset = resources.getDimensionPixelSize(R.dimen.spacing)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, mSpanCount)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(mItemOffset))
        // Every cell is bound from season_item_layout; applySeasons later swaps the items through
        // this field.
        adapter = BindingAdapter<SeasonModel>(R.layout.season_item_layout, 6)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener {model, _ ->
            activity?.let {
                // Type 1 opens the episode list with the season and anime ids, and type 2 opens
                // the movie detail. Any other type does nothing, and so does a click when the
                // fragment has no activity.
                if (model.type == 1){
                    startActivity(EpisodeListActivity.createIntent(it, model.seasonId, model.animeId))
                }else if (model.type == 2){
                    // A null title is sent as an empty string, and a null image is replaced by a
                    // label text, e.g. seasonNumber 3 gives "Season 3".
                    startActivity(
                        MovieDetailActivity.createIntent(
                        it,
                        model.seasonId,
                        model.title ?: "",
                        model.image ?: "Season ${model.seasonNumber}"))
                }
            }
        }
        // The long press is wired only when contentType is 1 and the current user's canAddEpisode
        // returns true; with no user there is no long press. Items with a seasonId of 0 or less
        // open no menu.
        if(contentType == 1 && App.instance.user?.canAddEpisode() == true){
            adapter?.setOnItemLongClickListener {model, _ ->
                if(model.seasonId > 0){
                    showSeasonOptions(model)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is observed, and the grid stays empty. Only the presence of
        // the "movie" key matters, not its value. A missing "anime" key makes getInt return 0.
        arguments?.let {
            if(it.containsKey("movie")){
                contentType = 2
                observeSeasons(it.getInt("anime"))
            }else{
                contentType = 1
                observeSeasons(it.getInt("anime"))
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope and returns the Job; the request is cancelled with the
     * fragment.
     */
    private fun addAllEpisodes(seasonId: Int) = lifecycleScope.launch {
        // The loader covers binding.rootLayout for the whole request, retry included.
        showLoader(binding.rootLayout, "Adding new episodes. Please wait..")
        // The try yields the response directly, and every catch branch builds a BaseResponse
        // instead. This leaves one success-or-error path below for all outcomes.
        val res: BaseResponse = try {
            AppApi.getInstance().addEpisodes(seasonId)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // On certificate errors the API client is recreated and the call retried once
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // If certificates cannot be refreshed, no retry happens and the result is a 503
                // "Error connecting to server!". After a retry, the first exception is recorded
                // when the network is available. A failing retry gives null and falls back to the
                // generic 503.
                if (App.fetchCer(true)) {
                    AppApi.clearInstance()
                    val result = runCatching { AppApi.getInstance().addEpisodes(seasonId) }
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    result.getOrNull() ?: BaseResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                } else {
                    BaseResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true ||
                e.message?.contains("Coroutine was cancelled", true) == true ||
                e.message?.contains("was cancelled; job", true) == true
            ) {
                BaseResponse::class.java.newInstance().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                // Other failures are recorded only while the network is available, then reported
                // as a generic 503.
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                BaseResponse::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }
        if (res.isSuccess)
            toast("New episodes added!")
        else
            res.showResponseError()
        // Reached after every mapped outcome, so the loader is removed once the toast or error is
        // shown.
        hideLoader(binding.rootLayout)
    }


    /**
     * The dialog is shown first, and the listener attached afterwards runs on confirm with the
     * edit text and both checkboxes.
     */
    private fun addSingleEpisode(seasonId: Int) {
        val dialog = AddEpisodeDialogFragment.newInstance(
            "Enter Episode Number",
            "Episode Number"
        )
        dialog.show(requireActivity().supportFragmentManager, "episodeDialog")
        dialog.setOnConfirmListener { editText, todayCheckBox, notifyCheckBox ->

            lifecycleScope.launch {
                // The blank check is needed because isDigitsOnly is true for empty text. Input
                // such as "-3" or "2.5" gets a toast and no request. A long digit string like
                // "99999999999" passes here, but toInt throws inside the try below, so it ends as
                // a recorded generic 503.
                if (!editText.text.isNullOrBlank() && TextUtils.isDigitsOnly(editText.text)) {
                    showLoader(binding.rootLayout, "Adding new episode. Please wait..")
                    val res: BaseResponse = try {
                        // Each checked box is sent as 1 and each unchecked box as 0.
                        AppApi.getInstance().addSingleEpisode(
                            seasonId,
                            editText.text.toString().toInt(),
                            if (todayCheckBox.isChecked) 1 else 0,
                            if (notifyCheckBox.isChecked) 1 else 0,
                        )
                    } catch (e: Exception) {
                        Timber.e(e, "Extensions#safeApi")
                        // On certificate errors the API client is recreated and the call retried once
                        if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                            if (App.fetchCer(true)) {
                                AppApi.clearInstance()
                                // The retry reads the edit text and checkboxes again, so it sends
                                // whatever they hold at that moment.
                                val result = runCatching {
                                    AppApi.getInstance().addSingleEpisode(
                                        seasonId,
                                        editText.text.toString().toInt(),
                                        if (todayCheckBox.isChecked) 1 else 0,
                                        if (notifyCheckBox.isChecked) 1 else 0,
                                    )
                                }
                                if (AppHelper.isNetworkAvailable()) {
                                    DebugLogHelper.recordException(e)
                                }
                                result.getOrNull() ?: BaseResponse::class.java.newInstance().apply {
                                    errorCode = 503
                                    msg = "Some thing went wrong please try again later!"
                                }
                            } else {
                                BaseResponse::class.java.newInstance().apply {
                                    errorCode = 503
                                    msg = "Error connecting to server!"
                                }
                            }
                        } else if (e.message?.contains(" was cancelled", true) == true ||
                            e.message?.contains("Coroutine was cancelled", true) == true ||
                            e.message?.contains("was cancelled; job", true) == true
                        ) {
                            BaseResponse::class.java.newInstance().apply {
                                errorCode = 499
                                msg = ""
                            }
                        } else {
                            if (AppHelper.isNetworkAvailable()) {
                                DebugLogHelper.recordException(e)
                            }
                            BaseResponse::class.java.newInstance().apply {
                                errorCode = 503
                                msg = "Some thing went wrong please try again later!"
                            }
                        }
                    }
                    if (res.isSuccess) {
                        toast("New episode added!")
                    }else{
                        res.showResponseError()
                    }
                    hideLoader(binding.rootLayout)
                }else{
                    toast("Invalid episode number!")
                }
            }
        }

    }

    /**
     * The builder takes the BottomSheet style only when isFeatureEnabled is true. Position 0 is
     * always the SUB entry, and position 1 exists only when videoDub is 1.
     */
    private fun showEpisodeMenu(context: Context, model: EpisodeModel){
        val builder = if (App.instance.isFeatureEnabled)
            BottomSheetDialog.BottomSheetBuilder(context, R.style.BottomSheet)
        else
            BottomSheetDialog.BottomSheetBuilder(context)

        builder.addItem(0, "Send SUB Notification")
        if (model.videoDub == 1)
            builder.addItem(1, "Send DUB Notification")
        builder.setItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            handleEpisodeMenu(model, parent, view, position, id)
        }).build().show()
    }

    private fun showSeasonOptions(model: SeasonModel) {
        // A movie season's long press goes straight to the notification menu for its first
        // episode. An empty episode list or a detached fragment shows nothing.
        if (model.type == 2){
            val episode = model.episodes.firstOrNull()
            episode?.let {
                val ctx = activity
                ctx?.let {
                    showEpisodeMenu(ctx, episode)
                }
            }
        }else{
            // requireActivity throws if the fragment is detached, unlike the movie branch, which
            // checks activity for null.
            val builder = if (App.instance.isFeatureEnabled)
                BottomSheetDialog.BottomSheetBuilder(requireActivity(), R.style.BottomSheet)
            else
                BottomSheetDialog.BottomSheetBuilder(requireActivity())

            builder.addItem(0, "Add Single Episode")
            builder.addItem(1, "Add All Episodes")
            builder.setItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                handleSeasonMenu(model, parent, view, position, id)
            }).build().show()
        }

    }

    /**
     * Only the clicked position i is used: 0 adds one episode and 1 adds all of them. Any other
     * position does nothing.
     */
    private fun handleSeasonMenu(season: SeasonModel, view: AdapterView<*>?, v: View?, i: Int, l: Long) {
        when (i) {
            0 -> addSingleEpisode(season.seasonId)
            1 -> addAllEpisodes(season.seasonId)
        }
    }

    private fun handleEpisodeMenu(model: EpisodeModel, view: AdapterView<*>?, v: View?, i: Int, l: Long) {
        when (i) {
            // Position 0 sends "sub" and 1 sends "dub". The retry below writes the condition the
            // other way round but gives the same mapping.
            0, 1 -> lifecycleScope.launch {
                showLoader(binding.rootLayout, "Sending Notification. Please wait..")
                val res: BaseResponse = try {
                    AppApi.getInstance().sendNotification(
                        model.videoId,
                        if (i == 0) "sub" else "dub"
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Extensions#safeApi")
                    // On certificate errors the API client is recreated and the call retried once
                    if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                        if (App.fetchCer(true)) {
                            AppApi.clearInstance()
                            val result = runCatching {
                                AppApi.getInstance().sendNotification(
                                    model.videoId,
                                    if (i != 0) "dub" else "sub"
                                )
                            }
                            if (AppHelper.isNetworkAvailable()) {
                                DebugLogHelper.recordException(e)
                            }
                            result.getOrNull() ?: BaseResponse::class.java.newInstance().apply {
                                errorCode = 503
                                msg = "Some thing went wrong please try again later!"
                            }
                        } else {
                            BaseResponse::class.java.newInstance().apply {
                                errorCode = 503
                                msg = "Error connecting to server!"
                            }
                        }
                    } else if (e.message?.contains(" was cancelled", true) == true ||
                        e.message?.contains("Coroutine was cancelled", true) == true ||
                        e.message?.contains("was cancelled; job", true) == true
                    ) {
                        BaseResponse::class.java.newInstance().apply {
                            errorCode = 499
                            msg = ""
                        }
                    } else {
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        BaseResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                }
                if (res.isSuccess) {
                    toast("Notification sent!")
                }else{
                    res.showResponseError()
                }
                // Runs after every mapped outcome, including cancellation, so the loader always
                // closes when the coroutine reaches it.
                hideLoader(binding.rootLayout)
            }
        }
    }

    companion object

}
