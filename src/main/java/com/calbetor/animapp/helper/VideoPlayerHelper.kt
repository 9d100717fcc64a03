/*
 * Wraps a local ExoPlayer and a Cast player behind one PlayerView. It builds media sources from a
 * LinkModel, reports playback state to a PlayerEvents callback and offers mute, seek, volume and
 * quality controls. initPlayer stores the link, video and callbacks, starts a timeout coroutine
 * and calls startPlayback. startPlayback rebuilds the local player, picks which player the view
 * shows, attaches one listener and loads media. setupCastPlayer must run before casting works; its
 * session callbacks call pauseForCast and resumeForCast, which rerun startPlayback at the
 * carried-over position. castMode, rendered, timedOut and the quality map are shared by these
 * paths, and onDestroy marks the helper destroyed so later initPlayer calls throw.
 */
package com.calbetor.animapp.helper

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.mediarouter.app.MediaRouteButton
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.link.LinkModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.snikpik.android.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import app.billing.DebugLogHelper
import util.VideoAnalytics
import app.billing.isNotNullOrBlank

/*
 * Manages ExoPlayer lifecycle, Cast integration, and playback state.
 */
class VideoPlayerHelper(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val playerView: PlayerView,
    private val playerContainer: ViewGroup
) : LifecycleObserver {

    // ---- ExoPlayer ----
    private var player: SimpleExoPlayer? = null
    /**
     * Created only by setupCastPlayer and released only in onDestroy; release() stops it without
     * releasing it, so the same instance serves later Cast sessions.
     */
    private var castPlayer: CastPlayer? = null
    /**
     * Set in setupCastPlayer; the Cast volume, mute and key handling all go through it and do
     * nothing, or return false, while it is null.
     */
    private var castContext: CastContext? = null
    /**
     * Rebuilt with every local player in startPlayback; handleTrackGroups reads its mapped track
     * info and selectQuality writes overrides into it.
     */
    private var trackSelector: DefaultTrackSelector? = null

    // ---- Cast ----
    private var mediaRouteButton: MediaRouteButton? = null
    /**
     * Set by pauseForCast and cleared by resumeForCast, then set again by startPlayback depending
     * on whether the view ended up showing the CastPlayer.
     */
    private var castMode = false // true when Cast is active

    // ---- State ----
    private var destroyed = false
    /**
     * Becomes true on the first rendered frame and false on ended, release or a new initPlayer;
     * canSeek and pauseForCast depend on it.
     */
    var rendered = false
    /**
     * Set by the timeout coroutine; while true, handlePlayerError stops forwarding player errors,
     * so the caller sees only the timeout error.
     */
    var timedOut = false
    /**
     * Remembered mute choice; startPlayback reapplies it after building each new player, since a
     * freshly built ExoPlayer starts unmuted.
     */
    private var muted = false

    // ---- Media ----
    var linkModel: LinkModel? = null
        private set
    /**
     * Read for Cast metadata in buildMediaItems and for the video id in debug error logs.
     */
    private var videoModel: VideoModel? = null
    /**
     * Only read when building the error log message in handlePlayerError.
     */
    var sourceType: Int = 0
    /**
     * Inferred from the URI in createMediaSource; handleTrackGroups skips the automatic quality
     * choice while it is C.TYPE_OTHER.
     */
    var contentType: Int = C.TYPE_OTHER
        private set

    // ---- Quality ----
    private val qualityMap = HashMap<Int, Pair<Int, Int>>()
    /**
     * Last TrackGroupArray handled; handleTrackGroups compares it by reference (!==), not by
     * content.
     */
    private var currentTrackGroups: TrackGroupArray? = null
    /**
     * Track groups of the last video renderer found; the (group, track) pairs stored in qualityMap
     * index into it.
     */
    private var selectedTrackGroups: TrackGroupArray? = null
    /**
     * Stays -1 until a video renderer is found; selectQuality passes it to the track selector as
     * it is.
     */
    private var videoRendererIndex = -1
    /**
     * Target video height in pixels for the automatic quality pick.
     */
    private val preferredQuality = 720
    /**
     * True until the first track callback after initPlayer or release, so the automatic pick runs
     * once per link and does not override a later manual choice.
     */
    private var pendingQualitySelection = true
    /**
     * Height mapped to (group index, track index) of the last choice; cleared by release.
     */
    var selectedQuality: Map.Entry<Int, Pair<Int, Int>>? = null
        private set

    // ---- Listeners ----
    private var visibilityListener: PlayerControlView.VisibilityListener? = null
    /**
     * Callbacks from the last initPlayer; release does not clear them, only the next initPlayer
     * replaces them.
     */
    private var playerListener: PlayerEvents? = null
    /**
     * Kept so onDestroy can remove it from the shared CastContext.
     */
    private var castStateListener: CastStateListener? = null
    /**
     * A new listener object is created on each startPlayback and replaces this one.
     */
    private var activePlayerListener: Player.Listener? = null

    // ---- Analytics ----
    private var analytics: VideoAnalytics? = null

    // ---- Coroutine ----
    private var timerJob: Job? = null

    // ---- Data classes ----

    @Keep
    data class VideoModel(
        val videoId: Int,
        val animeId: Int,
        val language: String,
        val title: String,
        val animeTitle: String?,
        val image: String?
    )

    /**
     * Raised from the player listener in startPlayback, from the timeout coroutine, from
     * pauseForCast and from handleTrackGroups; onError receives either the exception message or a
     * "timeout: " text followed by the link.
     */
    interface PlayerEvents {
        fun onReady()
        fun onIdle()
        fun onError(message: String?)
        fun onBuffering()
        fun onPlaying()
        fun onPaused()
        fun onEnded()
        fun onQualitiesChanged(qualities: Map<Int, Pair<Int, Int>>)
    }

    // ---- Public API ----

    fun initPlayer(
        videoModel: VideoModel,
        linkModel: LinkModel,
        sourceType: Int,
        position: Long,
        visibilityListener: PlayerControlView.VisibilityListener,
        playerListener: PlayerEvents
    ): Boolean {
        Timber.d(
            "initPlayer() called with: videoModel = [" + videoModel + "], videoLink = [" + linkModel.link +
                "], position = [" + position + "]"
        )
        // Reuse after onDestroy throws instead of returning; the method otherwise always returns
        // true, so callers must catch the exception.
        if (destroyed) {
            Timber.d("initPlayer() return destroyed")
            throw Exception("Player already destroyed")
        }

        // Must be set before startPlayback, which reads the link to build the media source.
        this.linkModel = linkModel
        pendingQualitySelection = true
        // Quality state from the previous link is dropped so handleTrackGroups rebuilds the map
        // and picks a quality again.
        qualityMap.clear()
        timerJob?.cancel()
        // Timeout watchdog: unless the player reaches STATE_READY, which cancels this job, or
        // errors first, the caller gets onError after App.appConfig.videoPlayTimeout milliseconds.
        // release also cancels it.
        timerJob = GlobalScope.launch(Dispatchers.Main) {
            delay(App.appConfig.videoPlayTimeout)
            if (isActive) { // Not cancelled
                Timber.d("Media player timeout: " + linkModel.link)
                timedOut = true
                playerListener.onError("timeout: " + linkModel.link)
            }
        }

        this.videoModel = videoModel
        // The time the previous link played is kept before its counter is replaced.
        analytics?.onVideoPaused()
        // A new analytics counter per link, keyed by video id, anime id and language.
        analytics = VideoAnalytics(
            videoModel.videoId, videoModel.animeId, videoModel.language
        )
        this.visibilityListener = visibilityListener
        this.playerListener = playerListener
        // Reset so canSeek stays false until the new link renders a frame and player errors are
        // forwarded again.
        rendered = false
        timedOut = false

        // startPlayback only seeks when the position is above 5 ms, so 0 starts from the
        // beginning.
        startPlayback(position)
        return true
    }

    /**
     * Stops playback and reports watched time but leaves the helper reusable: a local player in
     * the view is released, while the CastPlayer is only stopped so later sessions can still use
     * it.
     */
    fun release() {
        analytics?.onVideoPaused()
        analytics = null
        timerJob?.cancel()
        rendered = false
        pausePlayer()
        activePlayer?.stop()
        if (activePlayer !is CastPlayer) activePlayer?.release()
        // The next initPlayer picks a quality automatically again.
        pendingQualitySelection = true
        selectedQuality = null
    }

    fun pausePlayer() {
        Timber.d("pausePlayer")
        activePlayer?.pause()
    }

    /**
     * Forwards the key to the Cast framework; returns false when setupCastPlayer has not set a
     * context, leaving the key to the caller.
     */
    fun dispatchVolumeKey(keyEvent: KeyEvent): Boolean {
        return castContext?.onDispatchVolumeKeyEventBeforeJellyBean(keyEvent) ?: false
    }

    /**
     * Only the position is saved, under the key "position"; nothing is written when no player is
     * attached.
     */
    fun saveState(outState: Bundle) {
        activePlayer?.let {
            outState.putLong("position", it.currentPosition)
        }
    }

    /**
     * Decides from the current volume, not the muted flag, so a volume of 0 set through setVolume
     * counts as muted and the next toggle unmutes to 0.5.
     */
    fun toggleMute() {
        if (isMuted) {
            unmutePlayer()
        } else {
            mutePlayer()
        }
    }

    /**
     * Jumps 10 s ahead only when more than 10 s remain: at 50 s of a 55 s video, 55000 > 60000 is
     * false and nothing happens. An unknown duration (C.TIME_UNSET, negative) also blocks the
     * seek.
     */
    fun seekForward() {
        if (canSeek) {
            if (activePlayer!!.duration > activePlayer!!.currentPosition + 10000L) {
                activePlayer!!.seekTo(activePlayer!!.currentPosition + 10000L)
            }
        }
    }

    /**
     * Jumps 10 s back only when more than 10 s have played; at 8 s the position stays where it is
     * instead of going to 0.
     */
    fun seekBackward() {
        if (canSeek) {
            if (activePlayer!!.currentPosition > 10000L) {
                activePlayer?.seekTo(activePlayer!!.currentPosition - 10000L)
            }
        }
    }

    /**
     * Sends the volume to the Cast session as a double when the view shows the CastPlayer, else to
     * the local player; Cast errors are logged and ignored. The muted flag is left unchanged.
     */
    fun setVolume(volume: Float) {
        if (playerView.player != null && playerView.player is CastPlayer) {
            try {
                castContext?.sessionManager?.currentCastSession?.setVolume(volume.toDouble())
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            player?.volume = volume
        }
    }

    // ---- Lifecycle ----

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Set first, so any initPlayer call from here on throws.
        destroyed = true
        // release stops playback and reports analytics; the lines after it drop the player
        // references and detach the listener from the shared CastContext.
        release()
        player?.release()
        player = null
        castStateListener?.let { castContext?.removeCastStateListener(it) }
        castStateListener = null
        // The only place the CastPlayer is released.
        castPlayer?.release()
        castPlayer = null
    }

    // ---- Setup ----

    @Throws(Exception::class)
    fun setupCastPlayer() {
        DebugLogHelper.logMessage("VideoPlayerHelper#setupCastPlayer")

        // Looked up in the player view's layout; when the button is absent, the drawable and
        // factory setup below have no effect on it.
        mediaRouteButton = playerView.findViewById(R.id.media_route_button)
        // Reads the media route button style through the MediaRouter theme to take its indicator
        // drawable, tint it and set it back on the button; tinting failures are ignored.
        val mediaRouterTheme = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        val styledAttributes: TypedArray =
            mediaRouterTheme.obtainStyledAttributes(
                null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0
            )
        val drawable: Drawable? = styledAttributes.getDrawable(2)
        if (drawable != null) {
            try {
                DrawableCompat.setTint(drawable, Color.parseColor("#FFFFFF"))
                mediaRouteButton?.setRemoteIndicatorDrawable(drawable)
            } catch (ignored: Exception) {
            }
        }
        try {
            // Recycled after the drawable is taken; any failure here is ignored.
            styledAttributes.recycle()
        } catch (ignored: Throwable) {
        }
        if (mediaRouteButton != null) {
            CastButtonFactory.setUpMediaRouteButton(
                context.applicationContext, mediaRouteButton!!
            )
        }
        // Errors from the Cast framework propagate to the caller, as the @Throws annotation
        // declares.
        castContext = CastContext.getSharedInstance(context)
        // The button is shown for every Cast state except NO_DEVICES_AVAILABLE.
        if (castContext == null || castContext!!.castState != CastState.NO_DEVICES_AVAILABLE) {
            mediaRouteButton?.visibility = View.VISIBLE
        }
        // Keeps the button's visibility in step with device availability: it hides on
        // NO_DEVICES_AVAILABLE and is shown on any other state only if it was hidden.
        castStateListener = CastStateListener { state ->
            if (state == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton?.visibility = View.GONE
            } else if (mediaRouteButton != null && mediaRouteButton!!.visibility == View.GONE) {
                mediaRouteButton?.visibility = View.VISIBLE
            }
        }
        castContext!!.addCastStateListener(castStateListener!!)
        // Created once here and reused by every later startPlayback.
        castPlayer = CastPlayer(castContext!!)
        castPlayer!!.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            // Connecting to a device moves playback to the receiver at the current local position.
            override fun onCastSessionAvailable() {
                Timber.d("onCastSessionAvailable: ")
                this@VideoPlayerHelper.pauseForCast()
            }

            // Disconnecting brings playback back to a new local player at the receiver's last
            // position.
            override fun onCastSessionUnavailable() {
                Timber.d("onCastSessionUnavailable: ")
                this@VideoPlayerHelper.resumeForCast()
            }
        })
    }

    // ---- Properties ----

    val activePlayer: Player?
        get() = playerView.player

    /**
     * True only while castMode is set and the view shows the CastPlayer; playPlayer uses it to
     * start remote playback even when the lifecycle is below STARTED.
     */
    val isCastActive: Boolean
        get() = castMode && activePlayer != null && activePlayer is CastPlayer

    val isDestroyed: Boolean
        get() = destroyed

    /**
     * True when nothing is attached or the player is not set to play, whatever its buffering
     * state.
     */
    val isIdle: Boolean
        get() = activePlayer?.playWhenReady != true

    var isReady: Boolean = false

    /**
     * Derived from the volume of whichever player is shown, so a missing player or Cast session
     * reads as muted.
     */
    val isMuted: Boolean
        get() = getVolume() <= 0f

    /**
     * Needs a seekable current item and a rendered first frame, so seeking stays blocked until the
     * new link shows video.
     */
    val canSeek: Boolean
        get() = activePlayer?.isCurrentWindowSeekable == true && rendered

    /**
     * Cast volume comes from the current session, or 0 without one; local volume comes from the
     * ExoPlayer, or 0 without one.
     */
    fun getVolume(): Float {
        return if (playerView.player != null && playerView.player is CastPlayer) {
            castContext?.sessionManager?.currentCastSession?.volume?.toFloat() ?: 0f
        } else {
            if (player != null) {
                player!!.volume
            } else {
                0f
            }
        }
    }

    // ---- Internal playback ----

    private fun startPlayback(position: Long) {
        Timber.d("startPlayVideo() called with: position = [" + position + "]")
        // A fresh ExoPlayer and track selector are built on every start, so quality overrides from
        // the previous player do not carry over.
        if (player != null) {
            player!!.release()
            player = null
        }
        val factory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(context, factory)
        // Keeps 60 s of already played media, retained from a keyframe, so short seeks back can be
        // served without reloading.
        val loadControl = DefaultLoadControl.Builder()
            .setBackBuffer(60000, true)
            .build()

        player = SimpleExoPlayer.Builder(context).setLoadControl(loadControl).setTrackSelector(trackSelector!!).build()

        // When enabled in config, the container height follows the video's aspect ratio: a
        // 1280x720 video in a 1080 px wide container gives 720 / 1280 * 1080 = 607.5, truncated to
        // 607.
        if (App.appConfig.playerAdaptiveHeight) {
            player?.addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    Timber.i("onVideoSizeChanged: height: " + videoSize.height + ", width: " + videoSize.width)
                    val params: ViewGroup.LayoutParams = playerContainer.getLayoutParams()
                        params.width = playerContainer.getWidth()
                        params.height =
                            ((videoSize.height.toFloat() / videoSize.width) * params.width).toInt()
                        playerContainer.requestLayout()
                    super.onVideoSizeChanged(videoSize)
                }
            })
        }

        // Set player: Cast player when casting, local ExoPlayer otherwise
        if (playerView.player != null && castMode) {
            // While casting with a player already in view, the CastPlayer is shown only if its
            // session is live; otherwise the new local player is shown.
            if (castPlayer != null) {
                if (!castPlayer!!.isCastSessionAvailable) {
                    playerView.player = player
                } else {
                    playerView.player = castPlayer
                }
            } else {
                playerView.player = castPlayer
            }
        } else {
            // The first start, with no player yet in the view, or any start outside cast mode
            // shows the new local player.
            playerView.player = player
        }
        // The visibility listener from initPlayer is reattached to the view on every start.
        playerView.setControllerVisibilityListener(visibilityListener)

        // ---- Attach player listeners ----
        activePlayerListener?.let { castPlayer?.removeListener(it) }
        // One listener serves both player types and is added to whichever player the view shows;
        // the previous one is removed from the CastPlayer before this object replaces it.
        activePlayerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                Timber.d("onRenderedFirstFrame: ")
                // Unlocks seeking through canSeek and lets pauseForCast read the local position.
                this@VideoPlayerHelper.rendered = true
            }

            // Analytics counts playing time between these transitions.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Timber.d("onIsPlayingChanged() called with: isPlaying = $isPlaying")
                if (isPlaying) {
                    analytics?.onVideoPlaying()
                } else {
                    analytics?.onVideoPaused()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                Timber.d("onPlaybackStateChanged() called with: playbackState = [" + state + "]")
                // State changes are ignored until initPlayer has set callbacks.
                if (playerListener == null) return
                if (state == Player.STATE_ENDED) {
                    this@VideoPlayerHelper.rendered = false
                    playerListener?.onEnded()
                } else if (state == Player.STATE_IDLE && activePlayer?.playWhenReady == true) {
                    playerListener?.onIdle()
                } else if (state == Player.STATE_BUFFERING) {
                    playerListener?.onBuffering()
                } else if (state == Player.STATE_READY) {
                    // Reaching READY cancels the timeout, so a slow start that eventually loads
                    // never reports a timeout; onPlaying follows only if the player is already
                    // playing at that moment.
                    playerListener?.onReady()
                    timerJob?.cancel()
                    var shouldNotify = false
                    shouldNotify = shouldNotify or (activePlayer?.isPlaying == true)
                    if (shouldNotify) {
                        playerListener?.onPlaying()
                    }
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                Timber.d("tracks: $tracks")
                // Converts the Tracks groups into a TrackGroupArray of their media track groups
                // for handleTrackGroups.
                this@VideoPlayerHelper.handleTrackGroups(TrackGroupArray(*tracks.groups.map { it.mediaTrackGroup }.toTypedArray()))
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int
            ) {
                Timber.d(
                    "onPlayWhenReadyChanged() called with: playWhenReady = [" + playWhenReady + "], reason = [" +
                        reason + "]"
                )
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.d("onPlayerError() called with: error = $error")
                // Cancels the timeout and reports the error; see handlePlayerError.
                this@VideoPlayerHelper.handlePlayerError(error)
            }
        }
        activePlayer?.addListener(activePlayerListener!!)

        // Select local ExoPlayer or Cast player
        if (playerView.player is CastPlayer && castPlayer != null) {
            // Cast branch: the receiver gets a single MediaItem starting at position, and the
            // local ExoPlayer built above is left unprepared.
            castMode = true
            playerView.player = castPlayer
            castPlayer!!.setMediaItems(buildMediaItems(), 0, position)
        } else {
            // Local branch: without a link nothing is loaded and the method returns before the
            // seek, play and mute steps.
            castMode = false
            val link = linkModel
            if (link == null) return
            val uri: Uri = Uri.parse(link.link)
            val mediaSource = createMediaSource(uri)

            // With a subtitle URL, a WebVTT side track labelled English is merged with the video
            // source; it is fetched through the stream client using the subtitle headers'
            // User-Agent or a fixed browser string.
            if (linkModel?.subtitle.isNotNullOrBlank()) {
                val clientWithTimeout = App.getInstance().getStreamClient()
                val dataSourceFactory = OkHttpDataSource.Factory(clientWithTimeout)
                    .setUserAgent(
                        linkModel?.subtitleHeaders?.get("User-Agent")
                            ?: "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                    )
                val srcFactory = SingleSampleMediaSource.Factory(dataSourceFactory)
                val subSource = srcFactory.createMediaSource(
                    MediaItem.Subtitle(
                        Uri.parse(linkModel!!.subtitle),
                        MimeTypes.TEXT_VTT,
                        "en",
                        -1
                    ),
                    C.TIME_UNSET
                )
                // resetPosition true clears any earlier position; the seek further down sets the
                // start.
                player?.setMediaSource(
                    MergingMediaSource(mediaSource, subSource), true
                )
            } else {
                player?.setMediaSource(mediaSource, true)
            }
            // prepare starts loading; playback begins only once playPlayer sets playWhenReady.
            player?.prepare()
        }

        val currentContentType = contentType
        val currentVideo = linkModel!!
        Timber.d("currentContentType: $currentContentType, video: ${currentVideo.link}")

        // Positions of 5 ms or less are treated as the start and are not sought to.
        if (position > 5) {
            activePlayer?.seekTo(position)
        }
        // Starts playback, subject to playPlayer's lifecycle check, then reapplies a saved mute to
        // the new player.
        this@VideoPlayerHelper.playPlayer()
        if (muted) {
            this@VideoPlayerHelper.mutePlayer()
        }
    }

    /**
     * Acts only when the player is not already set to play, and only while the lifecycle owner is
     * at least STARTED, unless casting, where the receiver plays whatever the screen's state.
     */
    fun playPlayer() {
        Timber.d("playPlayer")
        if (activePlayer != null && !activePlayer!!.playWhenReady &&
            (isCastActive || lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        ) {
            activePlayer?.play()
        }
    }

    /**
     * The muted flag changes only when a volume was actually set; with a CastPlayer in view but no
     * session, volume and flag stay as they were.
     */
    private fun mutePlayer() {
        if (playerView.player != null && playerView.player is CastPlayer) {
            if (castContext != null && castContext!!.sessionManager.currentCastSession != null) {
                try {
                    castContext!!.sessionManager.currentCastSession!!.volume = 0.0
                    muted = true
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        } else if (player != null) {
            player!!.volume = 0f
            muted = true
        }
    }

    /**
     * Unmuting restores a fixed 0.5, not the volume before muting: after setVolume(0.9), then mute
     * and unmute, the volume is 0.5.
     */
    private fun unmutePlayer() {
        if (playerView.player != null && playerView.player is CastPlayer) {
            if (castContext != null && castContext!!.sessionManager.currentCastSession != null) {
                try {
                    castContext!!.sessionManager.currentCastSession!!.volume = 0.5
                    muted = false
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        } else if (player != null) {
            player!!.volume = 0.5f
            muted = false
        }
    }

    /**
     * Runs when a Cast session starts: the local position is taken only after a frame was
     * rendered, otherwise the receiver starts from 0. castMode is set first so startPlayback shows
     * the CastPlayer; afterwards the caller is told playback paused and the screen is no longer
     * kept on.
     */
    private fun pauseForCast() {
        castMode = true
        var currentPosition: Long = 0
        if (rendered) {
            player?.stop()
            if (player != null) {
                currentPosition = player!!.currentPosition
            }
        }
        startPlayback(currentPosition)
        playerListener?.onPaused()
        playerView.keepScreenOn = false
    }

    /**
     * Runs when the Cast session ends: castMode is cleared first so startPlayback shows the new
     * local player, which resumes at the receiver's last position, or at 0 with no CastPlayer.
     */
    private fun resumeForCast() {
        castMode = false
        castPlayer?.stop()
        val position = if (castPlayer != null) castPlayer!!.currentPosition else 0L
        playerView.keepScreenOn = true
        startPlayback(position)
    }

    /**
     * Chooses the source type from the URI: HLS when the inferred type is HLS, progressive over a
     * general data source for links not starting with http: or https:, and progressive over OkHttp
     * otherwise. It also stores the inferred type in contentType for handleTrackGroups.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        val videoLink = uri.toString()
        val headerParams = getLinkHeaders(videoLink)
        // The client from getClient() gets 8 s connect and write and 10 s read timeouts;
        // getClient() must not return null.
        val clientWithTimeout = App.getInstance().getClient()!!
            .connectTimeout(8000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(8000, TimeUnit.MILLISECONDS)
            .build()

        // User-Agent comes from the link headers when present, otherwise a fixed browser string;
        // every link header is also sent as a default request property.
        val dataSourceFactory = OkHttpDataSource.Factory(clientWithTimeout)
            .setUserAgent(
                linkModel?.linkHeaders?.get("User-Agent")
                    ?: "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            )
        if (!headerParams.isEmpty()) {
            dataSourceFactory.setDefaultRequestProperties(headerParams)
        }
        contentType = Util.inferContentType(uri, null)
        Timber.d("headerParams: $headerParams")
        return when {
            // The same OkHttp factory loads HLS playlists and segments, using
            // DefaultHlsExtractorFactory with the flags passed here.
            contentType == C.TYPE_HLS -> {
                val factory = DefaultHlsExtractorFactory(
                    1,
                    false
                )
                HlsMediaSource.Factory(dataSourceFactory)
                    .setExtractorFactory(factory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            // Any other scheme, or a plain path, is read through a data source that can also open
            // local content.
            !videoLink.startsWith("http:") && !videoLink.startsWith("https:") -> {
                val userAgent = linkModel?.linkHeaders?.get("User-Agent") ?: "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                val fileDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
                ProgressiveMediaSource.Factory(fileDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
        }
    }

    /**
     * Returns an insertion-ordered copy of linkModel's headers, separate from its map, or an empty
     * map when there are none.
     */
    private fun getLinkHeaders(videoLink: String, linkTitle: String? = null): Map<String, String> {
        val linkHeaders: MutableMap<String, String> = LinkedHashMap()
        val headers = linkModel?.linkHeaders
        if (headers != null && !headers.isEmpty()) {
            for ((key, value) in headers) {
                linkHeaders[key] = value
            }
        }
        return linkHeaders
    }

    /**
     * Builds the single item sent to the receiver. HLS is detected by inferred type, or by a .m3u8
     * ending if inference throws, and the MIME type follows. Title, series name and artwork come
     * from videoModel, a missing link becomes an empty URI, and any builder failure yields an
     * empty list.
     */
    private fun buildMediaItems(): List<MediaItem> {
        val link = linkModel?.link ?: ""
        val inferredType: Int? = runCatching { Util.inferContentType(Uri.parse(link), null) }.getOrNull()
        return try {
            val metadata = MediaMetadata.Builder()
            if (videoModel != null) {
                metadata.setTitle(videoModel!!.title)
                metadata.setArtist(videoModel?.animeTitle ?: "")
                if (videoModel?.image.isNotNullOrBlank()) {
                    metadata.setArtworkUri(Uri.parse(videoModel!!.image))
                }
            }
            val isNotHls = if (inferredType != null) inferredType != C.TYPE_HLS else !link.endsWith(".m3u8")
            val mimeType = if (isNotHls) "application/mp4" else "application/x-mpegURL"
            val mediaItem = MediaItem.Builder()
                .setUri(link)
                .setMimeType(mimeType)
                .setMediaMetadata(metadata.build())
                .build()
            mutableListOf(mediaItem)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Fills qualityMap with one entry per video height, then reports the map and, once per link,
     * picks a quality automatically.
     */
    private fun handleTrackGroups(trackGroups: TrackGroupArray) {
        if (trackGroups !== currentTrackGroups) {
            val mappedTrackInfo: MappedTrackInfo? = trackSelector?.currentMappedTrackInfo
            if (mappedTrackInfo != null && mappedTrackInfo.rendererCount > 0) {

                // Renderers are scanned only when the video type has playable tracks; each video
                // renderer found overwrites videoRendererIndex and selectedTrackGroups, so the
                // last one wins.
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                    for (i in 0 until mappedTrackInfo.rendererCount) {
                        if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                            videoRendererIndex = i
                            selectedTrackGroups = mappedTrackInfo.getTrackGroups(i)
                            for (j in 0 until selectedTrackGroups!!.length) {
                                for (k in 0 until selectedTrackGroups!!.get(j).length) {
                                    // A height already in the map keeps its first pair, so formats
                                    // with the same height but different bitrates collapse to one
                                    // entry.
                                    if (!qualityMap.containsKey(selectedTrackGroups!!.get(j).getFormat(k).height)) {
                                        qualityMap[selectedTrackGroups!!.get(j).getFormat(k).height] = Pair(j, k)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Timber.d("Unsupported track")
                }
            }
            // The map is reported even when empty or when no video renderer was found.
            currentTrackGroups = trackGroups
            playerListener?.onQualitiesChanged(qualityMap)
            if (pendingQualitySelection) {
                pendingQualitySelection = false
                // Skipped for TYPE_OTHER content and when only one height exists;
                // pendingQualitySelection is already cleared, so the pick is not retried for this
                // link.
                if (contentType != C.TYPE_OTHER && qualityMap.size > 1 && preferredQuality != C.LENGTH_UNSET) {
                    // Pick the preferred height, else the closest one below it, else the lowest above it
                    var selectedTrack: Map.Entry<Int, Pair<Int, Int>> = qualityMap.entries.first()
                    // With heights 1080, 360 and 480 in that iteration order: start at 1080; 360
                    // replaces it since 1080 is above 720 and 360 is lower; 480 replaces 360 since
                    // it is nearer to 720 from below. 480 is chosen.
                    for (track in qualityMap.entries) {
                        if (track.key == preferredQuality) {
                            selectedTrack = track
                            break
                        }
                        val key = selectedTrack.key
                        if ((key < preferredQuality && track.key > key && track.key < preferredQuality) || (key > preferredQuality && track.key < key)) {
                            selectedTrack = track
                        }
                    }
                    // Returns right after applying the override; selectQuality records the entry
                    // in selectedQuality.
                    this.selectQuality(selectedTrack)
                    return
                }
            }
        }
    }

    /**
     * Cancels the timeout and forwards the error unless a timeout was already reported; when debug
     * is enabled in config, it also sends a log with the source type and link for the current
     * video.
     */
    private fun handlePlayerError(error: PlaybackException) {
        timerJob?.cancel()
        if (!timedOut) {
            playerListener?.onError(error.message)
        }
        val currentSourceType: Int = sourceType
        val currentLink = linkModel
        val message = "onPlayerError() called with: error = [" + error.message + "], type: " + currentSourceType + ", link: " + currentLink?.link
        Timber.d(message)
        if (videoModel != null && App.appConfig.debugEnabled) {
            DebugLogHelper.sendVideoLogs(videoModel!!.videoId, message)
        }
    }

    // Controls

    fun selectQuality(track: Map.Entry<Int, Pair<Int, Int>>) {
        // Re-enables the video renderer and overrides its selection with the entry's (group,
        // track) pair, which must index into selectedTrackGroups; an entry for 480 mapped to (0,
        // 2) selects track 2 of group 0. Without track groups only the renderer is re-enabled, and
        // selectedQuality is recorded either way.
        selectedQuality = track
        val builder: DefaultTrackSelector.Parameters.Builder? = trackSelector?.buildUponParameters()
        builder?.setRendererDisabled(videoRendererIndex, false)
        val override = DefaultTrackSelector.SelectionOverride(track.value.first, track.value.second)
        if (selectedTrackGroups != null && builder != null) {
                builder.setSelectionOverride(videoRendererIndex, selectedTrackGroups!!, override)
        }
        if (builder != null) {
            trackSelector?.setParameters(builder)
        }
    }
}
