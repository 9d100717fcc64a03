/*
 * Runs the episode player screen. It reads an episode or a video id from the launch intent and
 * shows the episode at once when the intent or the local database has it. It then runs
 * VideoDetailCoroutine and, through startVideoPlayProcess, plays either a stored download that
 * matches the current sub/dub choice or links found by LinkParseHelper, played by playLink2 on
 * VideoPlayerHelper. Clicks, dialogs, activity results and download and share callbacks go to
 * listener classes from app.listeners that are given the activity. The companion's static
 * functions take the activity as a parameter and read or change its private state: the shown
 * episode, the sub/dub choice, the reload count and the quality choices.
 */
package com.calbetor.animapp.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppApi
import app.adapter.BindingAdapter
import app.billing.PreferenceStore
import app.billing.formatCount
import app.listeners.VideoPlayerBackClick
import app.listeners.VideoPlayerCheckChanged
import app.listeners.VideoPlayerLanguageClick
import app.listeners.VideoPlayerHideControlsClick
import app.listeners.VideoPlayerToolbarBackClick
import app.listeners.VideoPlayerLockClick
import app.listeners.VideoPlayerSubscribeClick
import app.listeners.VideoPlayerShareClick
import app.listeners.VideoPlayerViewClick
import app.listeners.VideoPlayerQualityClick
import app.listeners.VideoPlayerPlayPauseClick
import app.listeners.VideoPlayerCommentsClick
import app.listeners.VideoPlayerServersClick
import app.listeners.VideoPlayerSendCommentClick
import app.listeners.VideoPlayerDialogConfirm
import app.listeners.VideoPlayerDismissListener
import app.listeners.VideoPlayerFavoriteClick
import app.listeners.VideoPlayerItemLoad
import app.listeners.VideoPlayerItemPlay
import app.listeners.VideoPlayerPageListener
import app.listeners.VideoPlayerReportClick
import app.listeners.VideoPlayerResultFour
import app.listeners.VideoPlayerResultListener
import app.listeners.VideoPlayerResultThree
import app.listeners.VideoPlayerRestartRunnable
import app.listeners.VideoPlayerCleanupRunnable
import app.listeners.VideoPlayerReloadClick
import app.listeners.VideoPlayerStringCallback
import app.billing.toast
import app.databinding.VideoPlayerBinding
import app.ui.comments.CommentListFragment
import app.ui.link.LinkParseHelper
import com.calbetor.animapp.fragments.ServerListFragment
import com.calbetor.animapp.helper.VideoPlayerHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.CommentModel
import com.calbetor.animapp.model.EpisodeWallModel
import com.calbetor.animapp.model.link.LinkRequest
import com.google.android.exoplayer2.C
import com.google.gson.Gson
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.io.File
import java.io.FileOutputStream
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.helper.link.LinkWithDetail
import com.calbetor.animapp.response.CommentsResponseData
import com.calbetor.animapp.model.DownloaderModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.VideoDetailResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.snikpik.android.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Func2
import app.billing.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VideoPlayerActivity : BaseActivity() {

    private lateinit var binding: VideoPlayerBinding
    /**
     * The shown episode. It stays null until a model from the intent, the database or a detail
     * response arrives, and most actions return early while it is null.
     */
    private var episode: EpisodeModel? = null
    private var anime: AnimeModel? = null
    private var shareLink: String? = null
    /**
     * Absolute path of the stored download picked by startVideoPlayProcess. restartPlayback clears
     * it before falling back to links.
     */
    private var offlineVideoLink: String? = null
    /**
     * The id asked for by the last loadVideo. handleVideoDetailResponse accepts a response for
     * this id even before episode is set.
     */
    private var videoId = 0
    /**
     * Only ever "sub" or "dub". It picks the link set, is part of a download's file name, and must
     * equal a stored download's videoType for offline play.
     */
    private var animeUrl = "sub"
    /**
     * Replaced in onCreate by the saved quality setting and passed to every LinkRequest. A
     * download whose link lists no qualities records this value.
     */
    private var linkIndex = 720
    var playerHelper: VideoPlayerHelper? = null
        private set
    /**
     * One instance for the activity's lifetime. reloadLinks resets it before each parse, and
     * onServerItemClick reads its playing link.
     */
    private val serverListFragment = ServerListFragment()
    private var linkParseHelper: LinkParseHelper? = null
    /**
     * Counts reloadLinks calls since the last loadVideo or switchType. Once two parses have run,
     * the next call shows an error instead.
     */
    private var linkReloads = 0
    /**
     * Its page is set to the shown video id in showEpisode, and its lastCommentAdapterId goes
     * along when a comment is posted.
     */
    val commentAdapter: CommentListFragment = CommentListFragment.newInstance()
    private var totalComments = 0
    private val season = Season()
    private var episodeAdapter: BindingAdapter<EpisodeModel>? = null
    /**
     * Set by loadVideo and cleared when startVideoPlayProcess runs. applyFromDb overwrites it with
     * its play argument.
     */
    private var requestPending = false
    private var adShown = false
    /**
     * A per-video gate for onMediaStartedPlaying, cleared by loadVideo.
     */
    private var impressionSent = false
    /**
     * Tracks of an adaptive stream, keyed by the number that the quality dialog shows as "<key>p".
     * applyQualities stores a copy.
     */
    private var qualities: Map<Int, Pair<Int, Int>> = emptyMap()
    /**
     * The labels and actions of the last quality dialog, in the same order as its items, so a
     * picked index runs its own action.
     */
    private var qualityChoices: List<Pair<Int, () -> Unit>> = emptyList()
    private var qualityDialog: Dialog? = null

    /** The up-next list of the shown episode. */
    class Season {
        /**
         * Looked up by index, and by videoId in runDelayedReset, when moving to another episode.
         * On an empty list these lookups find nothing.
         */
        var episodes: List<EpisodeModel> = emptyList()
    }

    /**
     * Builds the screen in order: it reads the sub/dub choice and quality, creates the player
     * helper, wires the listeners, and only then starts loading the episode from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An explicit type extra wins. Without one, the saved dub preference picks "dub",
        // otherwise "sub".
        animeUrl = intent.getStringExtra(EXTRA_TYPE) ?: if (PreferenceStore.getInstance().isDub) "dub" else "sub"
        linkIndex = PreferenceStore.getInstance().currentVideoQuality
        // The helper is registered as a lifecycle observer. A failing cast setup is only logged,
        // so the screen still opens.
        playerHelper = VideoPlayerHelper(this, lifecycle, binding.player, binding.mainMediaFrame).also {
            lifecycle.addObserver(it)
            runCatching { it.setupCastPlayer() }.onFailure { e -> Timber.d("cast: $e") }
        }
        // The server list and the up-next list are RecyclerViews: no AdapterView to hand on. A picked server is the list's
        // playing link by the time it is handed on.
        serverListFragment.onLinkSelected = {
            VideoPlayerItemLoad(this).onItemClick(null, null, it.linkModel.id - 1, it.linkModel.id.toLong())
            true
        }
        // Clicking an up-next item hands its index in season.episodes to VideoPlayerItemPlay.
        // indexOf gives -1 if the item is no longer in the list.
        episodeAdapter = BindingAdapter<EpisodeModel>(R.layout.small_video_item_layout, 6).also { adapter ->
            adapter.setOnItemClickListener { item, view ->
                VideoPlayerItemPlay(this).onItemClick(null, view, season.episodes.indexOf(item), item.videoId.toLong())
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = episodeAdapter
        binding.reload.setOnClickListener(VideoPlayerReloadClick(this))
        binding.serversLayout.setOnClickListener(VideoPlayerServersClick(this))
        binding.downloadLayout.setOnClickListener(VideoPlayerReportClick(this))
        binding.shareLayout.setOnClickListener(VideoPlayerShareClick(this))
        binding.btnSendMessage.setOnClickListener(VideoPlayerSendCommentClick(this))
        binding.commentLayout.setOnClickListener(VideoPlayerCommentsClick(this))
        binding.languageButton.setOnClickListener(VideoPlayerLanguageClick(this))
        binding.likeLayout.setOnClickListener(VideoPlayerFavoriteClick(this))
        binding.sub.setOnClickListener(VideoPlayerSubscribeClick(this))
        // The switch starts from the stored auto-play setting, and its changes are written back
        // through onCheckedToggled.
        binding.switchButton.isChecked = PreferenceStore.getInstance().isAuto
        binding.switchButton.setOnCheckedChangeListener(VideoPlayerCheckChanged.instance)
        // A tap on the video shows the controls, a tap on the controls' free space hides them.
        binding.player.controllerHideOnTouch = false
        binding.player.setOnClickListener(VideoPlayerViewClick(this))
        // player_lock is looked up on the whole activity; the other controls are looked up inside
        // the player view.
        findViewById<View>(R.id.player_lock).setOnClickListener(VideoPlayerLockClick(this))
        binding.player.findViewById<View>(R.id.player_controls).setOnClickListener(VideoPlayerHideControlsClick(this))
        binding.player.findViewById<View>(R.id.player_back).setOnClickListener(VideoPlayerToolbarBackClick(this))
        binding.player.findViewById<View>(R.id.player_quality).setOnClickListener(VideoPlayerQualityClick(this))
        binding.player.findViewById<View>(R.id.player_fullscreen).setOnClickListener(VideoPlayerBackClick(this))
        binding.player.findViewById<View>(R.id.player_play_pause).setOnClickListener(VideoPlayerPlayPauseClick(this))
        // When the comment list asks to reload, the comment panel fades out and is removed.
        commentAdapter.reloadAction = { hideComments() }

        // The episode extra is JSON. Its videoId wins over the plain id extra, which defaults to 0
        // when absent.
        @Suppress("DEPRECATION")
        val extraEpisode = intent.getStringExtra(EXTRA_VIDEO)?.let { Gson().fromJson(it, EpisodeModel::class.java) }
        loadVideo(extraEpisode?.videoId ?: intent.getIntExtra(EXTRA_VIDEO_ID, 0), extraEpisode)
    }

    /**
     * Resets the per-video state and releases the current player before the new video loads. It
     * shows the passed or cached episode first, then runs VideoDetailCoroutine for the id.
     */
    private fun loadVideo(id: Int, model: EpisodeModel?) {
        videoId = id
        requestPending = true
        impressionSent = false
        linkReloads = 0
        playerHelper?.release()
        binding.progressEpisode.isVisible = true
        binding.content.isVisible = false
        lifecycleScope.launch {
            // Without a passed model, the database is read on ioDispatcher. A missing row skips
            // showEpisode, so the content stays hidden behind the progress view.
            val shown = model ?: withContext(ioDispatcher) { App.database.episodeDao().getEpisodeByVideoId(id) }
            if (shown != null) showEpisode(shown)
            // Runs even when a local copy was shown, so that copy can be replaced by the response.
            VideoDetailCoroutine(true, this@VideoPlayerActivity, id).run()
        }
    }

    /**
     * Fills the episode views, then loads the anime row on ioDispatcher and calls
     * relayEpisodeDetails once it is read.
     */
    private fun showEpisode(model: EpisodeModel) {
        episode = model
        commentAdapter.page = model.videoId
        binding.videoTitle.text = model.videoTitle
        binding.episode.text = "S${model.seasonNumber} EP${model.episodeNumber}"
        binding.description.text = model.videoDescription
        // Prefers the formatted date string and falls back to the raw value.
        binding.releaseDate.text = model.videoReleaseDateStr ?: model.videoReleaseDate
        binding.viewers.text = model.videoViews.formatCount()
        binding.likeCounter.text = model.videoLikeCounter.formatCount()
        // An impression of 1 marks the video as liked; any other value shows it unliked.
        binding.like.isSelected = model.impression == 1
        binding.languageButton.text = animeUrl.uppercase()
        lifecycleScope.launch {
            anime = withContext(ioDispatcher) { App.database.animeDao().getAnime(model.animeId) }
            relayEpisodeDetails(this@VideoPlayerActivity)
        }
    }

    fun getBinding(): VideoPlayerBinding = binding

    fun getEpisode(): EpisodeModel? = episode

    fun getAnimeUrl(): String = animeUrl

    fun getSeason(): Season = season

    fun getEpisodeAdapter(): BindingAdapter<EpisodeModel>? = episodeAdapter

    fun getServerListFragment(): ServerListFragment = serverListFragment

    fun isRequestPending(): Boolean = requestPending

    fun setAdShownFlag(shown: Boolean) {
        adShown = shown
    }

    /** Keeps a loaded detail: stores the episode, shows it and the last comment. */
    fun handleVideoDetailResponse(response: DataResponse<VideoDetailResponse>): Boolean {
        // Missing data or a missing video also returns false, the same result as a kept detail.
        // Only a stale response returns true.
        val data = response.data ?: return false
        val video = data.video ?: return false
        // A response for neither the shown nor the requested video is dropped. For example, with
        // episode 10 shown, 12 requested and 11 answered, it returns true and changes nothing.
        if (episode?.videoId != video.videoId && videoId != video.videoId) return true
        saveVideoDetail(data)
        showEpisode(video)
        setTotalComments(data.totalComments)
        data.lastComment?.let { showLastComment(it) }
        return false
    }

    /**
     * Shows a two-step guide over the servers and download buttons. Any exception from building or
     * starting it is swallowed.
     */
    fun onFirstVideoRun() {
        runCatching {
            TapTargetSequence(this).targets(
                TapTarget.forView(binding.serversLayout, "Servers", "Pick another server when a video does not play"),
                TapTarget.forView(binding.downloadLayout, "Download", "Save the episode to watch it offline"),
            ).listener(TapTargetListener()).start()
        }
    }

    fun onHideControls() {
        binding.player.hideController()
    }

    /** Plays the stored download when there is one, else resolves the links. */
    fun startVideoPlayProcess() {
        // Cleared first, so a pending request is marked as handled even when no episode is shown
        // yet.
        requestPending = false
        val current = episode ?: return
        lifecycleScope.launch {
            val model = withContext(ioDispatcher) { App.database.downloadDao().findByVideoId(current.videoId) }
            // The stored file is path/fileName. A missing file or a type mismatch falls back to
            // link parsing; for example, a row of type "sub" while animeUrl is "dub" goes to
            // reloadLinks.
            val file = model?.let { File("${it.path}/${it.fileName}") }
            if (file != null && file.isFile && model.videoType == animeUrl) {
                offlineVideoLink = file.absolutePath
                playOfflineVideo()
            } else {
                reloadLinks()
            }
        }
    }

    /** Parses the episode's links again and plays the first one that arrives. */
    fun reloadLinks() {
        val current = episode ?: return
        // The check uses the count before it is raised: calls one and two parse (0 and 1 are not
        // above 1), and call three sees 2, shows no_link_found and returns.
        if (linkReloads++ > 1) {
            binding.errorMessage.text = getString(R.string.no_link_found)
            binding.errorMessage.isVisible = true
            return
        }
        binding.errorMessage.isGone = true
        binding.progress.isVisible = true
        // The previous parser is released and the server list reset before the new parser is
        // stored and started.
        linkParseHelper?.release()
        serverListFragment.reset()
        val helper = LinkParseHelper(this, LinkRequest(current, animeUrl, linkIndex))
        helper.callback = VideoPlayerLinkListener(this, serverListFragment)
        linkParseHelper = helper
        helper.startProcess()
        // Run with false right after parsing starts. handlePlayerError runs it with true after a
        // playback failure.
        NextPlayLinkCoroutine(this, false).run()
    }

    /**
     * Forgets the offline path and goes back to links. This call counts against the reload limit.
     */
    fun restartPlayback() {
        offlineVideoLink = null
        reloadLinks()
    }

    /** Plays a link; sourceType 1 is a server link, 2 a stored file. */
    fun playLink2(linkModel: LinkModel, sourceType: Int, keepPosition: Boolean) {
        val current = episode ?: return
        val helper = playerHelper ?: return
        // keepPosition resumes at the active player's position, and falls back to 0 when there is
        // no player.
        val position = if (keepPosition) helper.activePlayer?.currentPosition ?: 0L else 0L
        binding.playingLink.text = linkModel.titleWithQualities
        binding.progress.isVisible = true
        binding.errorMessage.isGone = true
        // Stored on the helper so handlePlayerError can tell a failing stored file (2) from a
        // server link.
        helper.sourceType = sourceType
        helper.initPlayer(
            VideoPlayerHelper.VideoModel(current.videoId, current.animeId, animeUrl, current.videoTitle, current.animeTitle, current.videoImage),
            linkModel, sourceType, position,
            VideoPlayerPageListener(this),
            Resumer(this)
        )
    }

    fun setTotalComments(total: Int) {
        totalComments = total
        binding.commentsCounter.text = total.formatCount()
    }

    fun showLastComment(comment: CommentModel) {
        binding.lastCommentUsername.text = comment.name
        binding.lastCommentInputLayout.text = comment.comment
        binding.lastCommentTime.text = comment.commentTimestampStr ?: comment.commentTimestamp
    }

    /**
     * Posts the typed comment. Blank text or no episode does nothing, and a logged-out user is
     * sent to LoginActivity with VideoPlayerResultThree as the callback. Otherwise the input is
     * locked and the result, together with a local CommentModel, goes to addCommentResult.
     */
    private fun addComment() {
        val text = binding.commentText.text.toString().trim()
        val current = episode ?: return
        if (text.isEmpty()) return
        val user = App.getInstance().user
        if (user == null) {
            toast(getString(R.string.login_to_comment))
            @Suppress("UNCHECKED_CAST")
            startForResult(Intent(this, LoginActivity::class.java), VideoPlayerResultThree(this) as ActivityResultCallback<ActivityResult>)
            return
        }
        binding.commentText.isEnabled = false
        binding.btnSendMessage.isVisible = false
        binding.commentSendProgress.isVisible = true
        val comment = CommentModel().apply {
            userId = user.userId
            videoId = current.videoId
            this.comment = text
            name = user.name
            image = user.image
        }
        lifecycleScope.launch {
            // A thrown call becomes a response with errorCode 503 and the exception message, so
            // addCommentResult always receives a response.
            val res = runCatching { AppApi.getInstance().addVideoComment(current.videoId, text, commentAdapter.lastCommentAdapterId) }
                .getOrElse { DataResponse<CommentsResponseData>().apply { errorCode = 503; msg = it.message } }
            addCommentResult(res, this@VideoPlayerActivity, comment)
        }
    }

    private fun showComments() {
        binding.commentsContainer.isVisible = true
        // The fragment is added only once; later calls just show the container.
        if (!commentAdapter.isAdded) {
            supportFragmentManager.beginTransaction().replace(R.id.comments_container, commentAdapter).commitAllowingStateLoss()
        }
    }

    private fun hideComments() {
        // A 250 ms fade. FadeOutListener removes the fragment and hides the container when the
        // fade ends.
        val fade = AlphaAnimation(1f, 0f).apply { duration = 250 }
        fade.setAnimationListener(FadeOutListener())
        binding.commentsContainer.startAnimation(fade)
    }

    private fun switchType() {
        // Moves from "sub" to "dub" only when the episode has a dub. From "dub", or with videoDub
        // 0, the result is always "sub".
        animeUrl = if (animeUrl == "sub" && episode?.videoDub == 1) "dub" else "sub"
        binding.languageButton.text = animeUrl.uppercase()
        // The reload counter is reset so the new language gets its own parse attempts.
        linkReloads = 0
        playerHelper?.release()
        startVideoPlayProcess()
    }

    /**
     * Loads the up-next episode at position. An index outside the list, including -1 or the list
     * size, returns without loading.
     */
    suspend fun applyFromDb(position: Int, play: Boolean) {
        val model = season.episodes.getOrNull(position) ?: return
        loadVideo(model.videoId, model)
        // Set after loadVideo, which always sets it to true, so the caller's play flag is the one
        // that remains.
        requestPending = play
    }

    suspend fun onApiSubscribed() {
        // Prefers the loaded anime row's id over the episode's animeId, and returns if neither is
        // known.
        val id = anime?.animeId ?: episode?.animeId ?: return
        val res = runCatching { AppApi.getInstance().subscribeAnime(id, 1) }.getOrNull()
        // Shows "subscribed" on success, otherwise the server's message, or went_wrong when the
        // call failed or sent no message.
        toast(if (res?.success == true) getString(R.string.subscribed) else res?.msg ?: getString(R.string.went_wrong))
    }

    /**
     * The qualities to pick from: an adaptive stream's own tracks, else the resolved links' qualities (a pick
     * plays the first link that has it).
     */
    private fun showQualityDialog() {
        // Track choices are used only when the content type is not ExoPlayer's C.TYPE_OTHER and
        // tracks were reported; otherwise the choices come from the parsed links.
        qualityChoices = if (playerHelper?.contentType != C.TYPE_OTHER && qualities.isNotEmpty()) {
            qualities.entries.sortedBy { it.key }.map { track -> track.key to { playerHelper?.selectQuality(track); Unit } }
        } else {
            // Each link's qualities become entries, and distinctBy keeps the first link for each
            // quality. For example, link A [720, 1080] and link B [720] give 720→A and 1080→A,
            // sorted ascending.
            linkParseHelper?.getLinksSnapshot().orEmpty()
                .flatMap { link -> link.qualities.orEmpty().map { quality -> quality to { playLink2(link, 1, false) } } }
                .distinctBy { it.first }.sortedBy { it.first }
        }
        // With no choices, no dialog opens and qualityDialog keeps its old value.
        if (qualityChoices.isEmpty()) return
        qualityDialog = AlertDialog.Builder(this)
            .setTitle(R.string.video_quality)
            .setItems(qualityChoices.map { "${it.first}p" }.toTypedArray(), VideoPlayerDialogConfirm(this))
            .setOnDismissListener(VideoPlayerDismissListener(false, this))
            .show()
    }

    /**
     * Hands the listener a share link. A stored one is passed at once with a null error; otherwise
     * AppHelper generates one and VideoPlayerStringCallback relays it.
     */
    private suspend fun fetchServerSuspend(listener: Branch.BranchLinkCreateListener) {
        val current = episode ?: return
        val stored = current.videoShareLink
        if (!stored.isNullOrBlank()) {
            listener.onLinkCreate(stored, null)
            return
        }
        AppHelper.generateVideoShareLink(this, current.videoId, current.videoTitle, current.videoDescription, current.videoImage, VideoPlayerStringCallback(listener, this))
    }

    /**
     * Plays a local path as a sourceType 2 link titled "Offline", with casting off, from the
     * start.
     */
    private fun loadLinkUrl(link: String) {
        playLink2(LinkModel("Offline", link, castSupported = false), 2, false)
    }

    /**
     * Sends the current share link to the server in the background, ignoring failures, and opens
     * the share sheet with the title and the link.
     */
    private fun onStopTap() {
        val current = episode ?: return
        lifecycleScope.launch {
            runCatching { AppApi.getInstance().updateShareLink(current.videoId, shareLink!!) }
        }
        AppHelper.shareText(this, "${current.videoTitle}\n$shareLink")
    }

    private fun shareLink() {
        lifecycleScope.launch {
            fetchServerSuspend(VideoPlayerSourceListener(this@VideoPlayerActivity))
        }
    }

    private fun shareOnWall() {
        lifecycleScope.launch {
            // Without a share link one is requested first
            if (shareLink.isNullOrEmpty()) {
                // The listener shares once a link has been produced.
                fetchServerSuspend(VideoPlayerAltSourceListener(this@VideoPlayerActivity))
            } else {
                onStopTap()
            }
        }
    }

    /**
     * Stores the link even when it is empty, but shares only a non-empty one.
     */
    fun shareOnWallIfLinked(title: String) {
        shareLink = title
        if (!TextUtils.isEmpty(shareLink)) {
            onStopTap()
        }
    }

    /**
     * Stores the link and shares the anime title, season, episode and link. An empty link still
     * shares the text.
     */
    fun shareEpisodeText(postUrl: String) {
        shareLink = postUrl
        val msg = "${episode!!.animeTitle} S${episode!!.seasonNumber} EP${episode!!.episodeNumber}\n$shareLink"
        AppHelper.shareText(this, msg)
    }

    private fun saveVideoDetail(response: VideoDetailResponse) {
        lifecycleScope.launch {
            App.database.episodeDao().insertEpisode(response.video!!)
        }
    }

    /**
     * The response data is the new like count, and null counts as 0. The episode is updated, shown
     * and written to the database.
     */
    fun saveImpressionCount(response: DataResponse<Int>) {
        lifecycleScope.launch {
            episode!!.videoLikeCounter = response.data ?: 0
            binding.likeCounter.text = episode!!.videoLikeCounter.formatCount()
            App.database.episodeDao().insertEpisode(episode!!)
        }
    }

    /** Likes the shown video, or clears a like it has; the server answers with the like count. */
    private fun toggleLike() {
        val current = episode ?: return
        // Goes on only when showLoginDialogIfNeeded returns true. VideoPlayerResultListener
        // receives the login screen's result.
        @Suppress("UNCHECKED_CAST")
        if (!AppHelper.showLoginDialogIfNeeded(this, VideoPlayerResultListener(this) as ActivityResultCallback<ActivityResult>)) return
        // Type 0 clears an existing like and type 1 adds one.
        val type = if (current.impression == 1) 0 else 1
        lifecycleScope.launch {
            // A thrown call ends silently. An unsuccessful response shows its error and leaves the
            // like state as it was.
            val response = runCatching { AppApi.getInstance().onImpression(current.videoId, type) }.getOrNull() ?: return@launch
            if (!response.isSuccess) return@launch response.showResponseError()
            // The local like state changes only after the server confirms it.
            current.impression = type
            binding.like.isSelected = type == 1
            saveImpressionCount(response)
        }
    }

    /**
     * With a download row, it asks the fetch client for that download and lets
     * VideoPlayerDownloadListener decide. Without a row, it plays the path directly.
     */
    private fun playOfflineVideo() {
        lifecycleScope.launch {
            val model = App.database.downloadDao().findByVideoId(episode?.videoId ?: 0)
            if (model != null) {
                val fetch = App.instance.lazyClient
                val link = offlineVideoLink!!
                fetch.getDownload(model.downloadId, VideoPlayerDownloadListener(this@VideoPlayerActivity, link))
            } else {
                AppHelper.showToast(getString(R.string.playing_offline))
                Timber.d("playLink#offlineVideoLink: $offlineVideoLink")
                loadLinkUrl(offlineVideoLink!!)
            }
        }
    }

    // Plays the stored file unless its download is still unfinished
    fun onOfflineDownload(link: String, download: Download?) {
        // A null download, meaning the client has no record, still plays the file. A known but
        // unfinished download, for example one that is paused, goes back to link playback through
        // restartPlayback.
        if (download != null) {
            if (download.status == Status.COMPLETED) {
                AppHelper.showToast(getString(R.string.playing_offline))
                loadLinkUrl(link)
            } else {
                restartPlayback()
            }
        } else {
            AppHelper.showToast(getString(R.string.playing_offline))
            Timber.d("playLink#offlineVideoLink: $link")
            loadLinkUrl(link)
        }
    }

    /**
     * On an IO coroutine, it skips a video that already has a download row. Otherwise it queues a
     * high-priority request on any network, to folder/fileName with the link's headers; the two
     * listeners receive the queued request or the error.
     */
    private fun startDownloading(model: DownloaderModel, filename: String, linkModel: LinkModel) {
        CoroutineScope(Dispatchers.IO).launch {
            val downloadDao = App.database.downloadDao()
            val res = downloadDao.findByVideoId(episode!!.videoId)
            if (res != null) return@launch
            val fetch = App.instance.lazyClient
            val s = model.url!!
            val destPath = "$filename/${model.fileName}"
            val request = Request(s, destPath).apply {
                val h = linkModel.linkHeaders
                if (h != null && h.isNotEmpty()) {
                    for ((k, v) in h.entries) {
                        addHeader(k, v)
                    }
                }
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
            fetch.enqueue(request, VideoPlayerRequestListener(model, this@VideoPlayerActivity), VideoPlayerErrorListener(this@VideoPlayerActivity))
        }
    }

    /**
     * Saves the row with the fetch request's id so later findByVideoId lookups reach the download.
     * Then, on the main thread, it shows a toast and opens DownloaderActivity.
     */
    fun onDownloadStarted(model: DownloaderModel, request: Request) {
        Timber.d("download started! ${request.id}")
        model.downloadId = request.id
        GlobalScope.launch {
            App.database.downloadDao().insert(model)
            withContext(Dispatchers.Main) {
                toast("Downloading started")
                startActivity(DownloaderActivity.createIntent(this@VideoPlayerActivity))
            }
        }
    }

    fun handleDownloadError(error: com.tonyodev.fetch2.Error) {
        toast("startDownload: error: $error")
        Timber.d("Download error: $error")
    }

    /**
     * Wraps applyFromDb with play set to true so callers can invoke it as a suspend function.
     */
    inner class LoadFromDbCoroutine(private val position: Int) {

        suspend operator fun invoke() {
            applyFromDb(position, true)
        }

    }

    /**
     * Wraps onApiSubscribed so callers can invoke it as a suspend function.
     */
    inner class SubscribeApiCoroutine {

        suspend operator fun invoke() {
            onApiSubscribed()
        }

    }

    inner class FadeOutListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // Removal errors are ignored, so the container is still hidden.
            try {
                supportFragmentManager.beginTransaction().remove(commentAdapter).commitAllowingStateLoss()
            } catch (_: Throwable) {
            }
            binding.commentsContainer.visibility = View.GONE
        }
    }

    /** Starts downloading the picked link into the app's download folder. */
    private fun downloadLink(linkModel: LinkModel) {
        val current = episode ?: return
        // Files go to AnimeTubeEpisodes on external storage, named by video id and type; for
        // example, video 42 in dub gives 42_dub.mp4.
        val dir = "${Environment.getExternalStorageDirectory()}/AnimeTubeEpisodes"
        val model = DownloaderModel().apply {
            videoId = current.videoId
            videoType = animeUrl
            url = linkModel.link
            path = dir
            title = current.videoTitle
            episode = "S${current.seasonNumber} EP${current.episodeNumber}"
            fileName = "${current.videoId}_$animeUrl.mp4"
            tempPath = "$dir/"
            linkTag = linkModel.title
            // Uses the link's first listed quality, else linkIndex.
            quality = linkModel.qualities?.firstOrNull() ?: linkIndex
        }
        startDownloading(model, dir, linkModel)
    }

    /**
     * Writes the bitmap as PNG into the cache directory under one of two fixed names, so each call
     * overwrites the previous file of that size. Returns a file Uri.
     */
    private fun bitmapUri(bitmap: Bitmap, large: Boolean): Uri {
        val file = File(cacheDir, if (large) "share_large.png" else "share_small.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    override fun onDestroy() {
        // Releases the parser and the player through the runnable before the activity itself is
        // torn down.
        VideoPlayerCleanupRunnable(this).run()
        super.onDestroy()
    }

    /**
     * A static entry point that forwards a download lookup's result to onOfflineDownload.
     */
    object StartVideoPlayCoroutine {
        @JvmStatic
        fun checkOfflineDownload(activity: VideoPlayerActivity, url: String, download: Download?) = activity.onOfflineDownload(url, download)
    }

    /**
     * Static entry points that forward fetch's queue result or error to the activity.
     */
    object StartDownloadingCoroutine {
        @JvmStatic
        fun onDownloadStarted(model: DownloaderModel, activity: VideoPlayerActivity, request: Request) = activity.onDownloadStarted(model, request)

        @JvmStatic
        fun onDownloadError(activity: VideoPlayerActivity, error: com.tonyodev.fetch2.Error) = activity.handleDownloadError(error)
    }

    /**
     * A null link becomes empty, which stores it but skips sharing. The BranchError is not used.
     */
    object ShareOnWallCoroutine {
        @JvmStatic
        fun shareOnWall(activity: VideoPlayerActivity, link: String?, error: BranchError?) = activity.shareOnWallIfLinked(link ?: "")
    }

    /**
     * A null link becomes empty and the episode text is shared anyway. The BranchError is not
     * used.
     */
    object ShareLinkCoroutine2 {
        @JvmStatic
        fun shareLink(activity: VideoPlayerActivity, link: String?, error: BranchError?) = activity.shareEpisodeText(link ?: "")
    }

    companion object {
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_VIDEO_ID = "video_id"
        private const val EXTRA_TYPE = "type"

        /**
         * Passes the whole episode as JSON, so the screen can show it before the detail loads.
         */
        @JvmStatic
        fun startWithEpisode(context: Context, episode: EpisodeModel) {
            context.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO, Gson().toJson(episode)))
        }

        @JvmStatic
        fun startWithVideoId(context: Context, videoId: Int) {
            context.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId))
        }

        /**
         * The type is "dub" only when dub mode is asked for and the item has a dub. Gson reads the
         * JSON back in onCreate as an EpisodeModel, so only fields with matching names carry over.
         */
        @JvmStatic
        fun createIntent(activity: Activity, item: EpisodeWallModel, dubMode: Boolean): Intent =
            Intent(activity, VideoPlayerActivity::class.java)
                .putExtra(EXTRA_VIDEO, Gson().toJson(item))
                .putExtra(EXTRA_TYPE, if (dubMode && item.videoDub == 1) "dub" else "sub")

        @JvmStatic
        fun createEpisodeIntent(activity: Activity, item: EpisodeWallModel, dubMode: Boolean): Intent = createIntent(activity, item, dubMode)

        /**
         * Static accessors that give callers outside the class the activity's private fields.
         */
        @JvmStatic fun getBinding(a: VideoPlayerActivity): VideoPlayerBinding = a.binding
        @JvmStatic fun getEpisode(a: VideoPlayerActivity): EpisodeModel? = a.episode
        @JvmStatic fun getAnimeUrl(a: VideoPlayerActivity): String = a.animeUrl
        @JvmStatic fun getLinkIndex(a: VideoPlayerActivity): Int = a.linkIndex
        @JvmStatic fun getAnime(a: VideoPlayerActivity): AnimeModel? = a.anime
        @JvmStatic fun getTotalComments(a: VideoPlayerActivity): Int = a.totalComments
        @JvmStatic fun getOverlayView(a: VideoPlayerActivity): View? = a.binding.playingLayout
        @JvmStatic fun getServerFragment(a: VideoPlayerActivity): ServerListFragment = a.serverListFragment
        @JvmStatic fun getDialogHolder(a: VideoPlayerActivity): Dialog? = a.qualityDialog
        @JvmStatic fun getBitmapUri(a: VideoPlayerActivity, bitmap: Bitmap, isLargeImage: Boolean): Uri = a.bitmapUri(bitmap, isLargeImage)

        /**
         * Runs VideoDetailCoroutine with false for the current id, while loadVideo runs it with
         * true.
         */
        @JvmStatic
        fun reloadVideo(a: VideoPlayerActivity) {
            a.lifecycleScope.launch { VideoDetailCoroutine(false, a, a.videoId).run() }
        }

        @JvmStatic
        fun showAnimeDetails(a: VideoPlayerActivity) {
            // Does nothing until the anime row has been loaded.
            val anime = a.anime ?: return
            a.binding.channelName.text = anime.title
            AppHelper.loadDrawableInto(a.binding.animeImage, anime.image, null)
        }

        @JvmStatic
        fun resetPlayerView(a: VideoPlayerActivity) {
            a.binding.progress.isVisible = true
            a.binding.playingLayout.isGone = true
        }

        /** After the end, the next up-next episode starts, unless the auto-play switch is off. */
        @JvmStatic
        fun runDelayedReset(a: VideoPlayerActivity) {
            if (!PreferenceStore.getInstance().isAuto) return
            // indexOfFirst gives -1 when the video is not in the list, so +1 starts from the first
            // episode. On the last episode the position equals the list size, which applyFromDb
            // ignores.
            val position = a.season.episodes.indexOfFirst { it.videoId == a.videoId } + 1
            // The next episode loads 1.5 s after the end, on the player view's handler.
            a.binding.player.postDelayed({ a.lifecycleScope.launch { a.LoadFromDbCoroutine(position)() } }, 1500L)
        }

        /** A link that fails to play gives way to the next one. */
        @JvmStatic
        fun handlePlayerError(a: VideoPlayerActivity) {
            if (a.isFinishing) return
            // A failing stored file (sourceType 2) posts VideoPlayerRestartRunnable. Other links
            // go to NextPlayLinkCoroutine with true.
            if (a.playerHelper?.sourceType == 2) {
                a.binding.player.post(VideoPlayerRestartRunnable(a))
                return
            }
            NextPlayLinkCoroutine(a, true).run()
        }

        @JvmStatic
        @JvmOverloads
        fun setPlaybackControls(a: VideoPlayerActivity, show: Boolean = true) {
            if (show) a.binding.player.showController() else a.binding.player.hideController()
        }

        @JvmStatic
        fun startPlayback(a: VideoPlayerActivity) {
            a.binding.progress.isGone = true
            a.binding.errorMessage.isGone = true
            a.binding.playingLayout.isVisible = true
        }

        /** Stores, once per video, a duration the server does not have. */
        @JvmStatic
        fun onMediaStartedPlaying(a: VideoPlayerActivity) {
            val current = a.episode ?: return
            if (a.impressionSent) return
            a.impressionSent = true
            // Converts milliseconds to whole seconds; for example, 1,441,500 ms gives 1441. With
            // no player it is 0 and nothing is sent, though the gate is already closed.
            val duration = ((a.playerHelper?.activePlayer?.duration ?: 0L) / 1000).toInt()
            a.lifecycleScope.launch {
                if (current.videoDuration <= 0 && duration > 0) {
                    runCatching { AppApi.getInstance().updateDuration(current.videoId, duration) }
                }
            }
        }

        @JvmStatic
        fun refreshQualityDialog(a: VideoPlayerActivity) {
            // Closes any open dialog before building one from the current choices.
            a.qualityDialog?.dismiss()
            a.showQualityDialog()
        }

        @JvmStatic
        fun applyQualities(a: VideoPlayerActivity, qualities: Map<Int, Pair<Int, Int>>) {
            // Stores a HashMap copy, so later changes to the caller's map do not reach the dialog.
            a.qualities = HashMap(qualities)
        }

        /** A link picked in the download chooser is downloaded. */
        @JvmStatic
        fun onLinkSelected(a: VideoPlayerActivity, linkModel: LinkModel) = a.downloadLink(linkModel)

        @JvmStatic
        fun launchI2(a: VideoPlayerActivity, visibility: Int) {
            a.binding.playingLayout.visibility = visibility
        }

        @JvmStatic
        fun restartPlayback(a: VideoPlayerActivity) = a.restartPlayback()

        @JvmStatic
        fun onDestroyCleanup(a: VideoPlayerActivity) {
            // Releases the parser before the player.
            a.linkParseHelper?.release()
            a.playerHelper?.release()
        }

        @JvmStatic
        fun handleLinkDetail(a: VideoPlayerActivity, detail: LinkWithDetail) = VideoPlayerLinkHandler.startLinkFetch(a, a.serverListFragment, detail)

        @JvmStatic
        fun onShareClick(a: VideoPlayerActivity, v: View) = a.shareLink()

        @JvmStatic
        fun handleDownloadClick(a: VideoPlayerActivity, v: View) = VideoPlayerLinkHandler.generateDownloadLink(a)

        @JvmStatic
        fun onSettingsClick(a: VideoPlayerActivity, v: View) = a.showQualityDialog()

        @JvmStatic
        fun onSubscribeClick(a: VideoPlayerActivity, v: View) {
            // Goes on only when showLoginDialogIfNeeded returns true. Otherwise
            // VideoPlayerResultFour handles the login result.
            @Suppress("UNCHECKED_CAST")
            if (!AppHelper.showLoginDialogIfNeeded(a, VideoPlayerResultFour(a) as ActivityResultCallback<ActivityResult>)) return
            a.lifecycleScope.launch { a.SubscribeApiCoroutine()() }
        }

        @JvmStatic
        fun handlePlayClick(a: VideoPlayerActivity, v: View) = a.reloadLinks()

        @JvmStatic
        fun onPlayerOptionClick(a: VideoPlayerActivity, v: View) {
            // Any exception from showing the server list is swallowed.
            runCatching { a.serverListFragment.show(a.supportFragmentManager, "server_list") }
        }

        @JvmStatic
        fun onButtonClick(a: VideoPlayerActivity, v: View) = a.addComment()

        @JvmStatic
        fun relayViewClick(a: VideoPlayerActivity, v: View) = a.showComments()

        @JvmStatic
        fun onControlsClick(a: VideoPlayerActivity, v: View) = a.switchType()

        /** The quality picked in the quality dialog is played. */
        @JvmStatic
        fun handleDialogConfirm(a: VideoPlayerActivity, dialog: DialogInterface, which: Int) {
            // which is the item's index in qualityChoices. An index outside the list does nothing.
            a.qualityChoices.getOrNull(which)?.second?.invoke()
        }

        /** The share link made for the episode goes on to the waiting callback. */
        @JvmStatic
        fun onLinkSelected(callback: Branch.BranchLinkCreateListener, a: VideoPlayerActivity, link: String?, error: BranchError?) =
            callback.onLinkCreate(link, error)

        // Bridges of app/listeners. Twins left unregistered: VideoPlayerPlayClick (= VideoPlayerLanguageClick),
        // VideoPlayerItemSelect (= VideoPlayerDialogConfirm), VideoPlayerItemOpen (= VideoPlayerItemPlay). No host on
        // this screen: the Status callbacks and VideoPlayerBitmapClickListener wait for a status or a bitmap that
        // nothing on the screen makes, and VideoPlayerResultOne / Two answer screens the player does not open.
        @JvmStatic
        fun handleFullscreenClick(a: VideoPlayerActivity, v: View) {
            // Toggles between sensor landscape and portrait; any other orientation goes to
            // landscape.
            a.requestedOrientation = if (a.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        @JvmStatic
        fun applyThumbnail(a: VideoPlayerActivity, bitmap: Bitmap, status: com.google.android.gms.common.api.Status) {
            // The image is shown only for a successful status.
            if (status.isSuccess) a.binding.dialogImage.setImageBitmap(bitmap)
        }

        @JvmStatic
        fun onBitmapClick(a: VideoPlayerActivity, bitmap: Bitmap, v: View) = a.binding.dialogImage.setImageBitmap(bitmap)

        @JvmStatic
        fun applyTitle(a: VideoPlayerActivity, title: String, status: com.google.android.gms.common.api.Status) {
            if (status.isSuccess) a.binding.videoTitle.text = title
        }

        @JvmStatic
        fun onDownloadStatus(a: VideoPlayerActivity, status: com.google.android.gms.common.api.Status) {
            // On failure, it toasts the status message, or went_wrong when there is none.
            if (!status.isSuccess) a.toast(status.statusMessage ?: a.getString(R.string.went_wrong))
        }

        @JvmStatic
        fun onCheckedToggled(button: CompoundButton, checked: Boolean) = PreferenceStore.getInstance().setAuto(checked)

        @JvmStatic
        fun onPlayerViewClick(a: VideoPlayerActivity, v: View) = setPlaybackControls(a)

        @JvmStatic
        fun onPlayerControlClicked(a: VideoPlayerActivity, v: View) = a.onHideControls()

        @JvmStatic
        fun onPlayerClick(a: VideoPlayerActivity, v: View) {
            val helper = a.playerHelper ?: return
            // Pauses while playing; with no active player, or a paused one, it calls playPlayer.
            if (helper.activePlayer?.isPlaying == true) helper.pausePlayer() else helper.playPlayer()
        }

        @JvmStatic
        fun onToolbarClick(a: VideoPlayerActivity, v: View) = a.finish()

        @JvmStatic
        fun onLockClick(a: VideoPlayerActivity, v: View) {
            // Flips whether the controller may be used. While it is off, the player's controls
            // cannot be shown.
            a.binding.player.useController = !a.binding.player.useController
        }

        @JvmStatic
        fun handleInstallerClick(a: VideoPlayerActivity, v: View) = a.toggleLike()

        @JvmStatic
        fun onDismissed(finish: Boolean, a: VideoPlayerActivity, dialog: DialogInterface) {
            // Only a dialog created with finish set to true closes the screen; the quality dialog
            // passes false.
            if (finish) a.finish()
        }

        @JvmStatic
        fun onServerItemClick(a: VideoPlayerActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position and id are ignored: it plays whatever link the server list marks as
            // playing, from the start.
            a.serverListFragment.findPlayingLink()?.let { a.playLink2(it.linkModel, 1, false) }
        }

        @JvmStatic
        fun onItemSelected(a: VideoPlayerActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // position is an index into season.episodes and starts that episode with play set to
            // true.
            a.lifecycleScope.launch { a.LoadFromDbCoroutine(position)() }
        }

        @JvmStatic
        fun relayItemSelected(a: VideoPlayerActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
            onItemSelected(a, parent, view, position, id)

        @JvmStatic
        fun handleQualityMenuSelected(a: VideoPlayerActivity, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Runs the choice at position, the same as handleDialogConfirm.
            a.qualityChoices.getOrNull(position)?.second?.invoke()
        }

        @JvmStatic
        fun handleLinkResult(a: VideoPlayerActivity, result: ActivityResult) {
            // Only an OK result parses the links again.
            if (result.resultCode == Activity.RESULT_OK) a.reloadLinks()
        }

        @JvmStatic
        fun handleActivityResult(a: VideoPlayerActivity, result: ActivityResult) {
            // Only an OK result runs the detail request again for the current video.
            if (result.resultCode == Activity.RESULT_OK) reloadVideo(a)
        }

        @JvmStatic
        fun onOtherActivityResult(a: VideoPlayerActivity, result: ActivityResult) = handleActivityResult(a, result)

        @JvmStatic
        fun relayToI2(a: VideoPlayerActivity, result: ActivityResult) = handleActivityResult(a, result)

        @JvmStatic
        fun handleSettingsResult(a: VideoPlayerActivity, result: ActivityResult) {
            // An OK result recreates the activity so it starts again from onCreate.
            if (result.resultCode == Activity.RESULT_OK) a.recreate()
        }
    }

    /**
     * Empty listener: the guide's steps, cancel and finish change nothing.
     */
    class TapTargetListener : TapTargetSequence.Listener {
        override fun onSequenceCanceled(lastTarget: TapTarget) {}
        override fun onSequenceFinish() {}
        override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
    }
}
