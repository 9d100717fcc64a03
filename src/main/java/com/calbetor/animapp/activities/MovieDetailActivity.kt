/*
 * Shows the details of one episode, or of a season's episodes, and starts playback from there.
 * onCreate reads the extras that createIntent builds, and then loadFromDb takes one of two paths.
 * With a serialized episode, it fills the header straight from that episode and its anime record.
 * Without one, it observes the season's episode list through CollectionViewModel, and
 * onEpisodesUpdated applies each list; code outside the class can reach it through
 * onEpisodesLoaded. Both paths write into the shared binding, and whichever of episode or episodes
 * they leave set decides what onClick hands to VideoPlayerActivity.
 */
package com.calbetor.animapp.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.google.gson.Gson
import com.snikpik.android.R
import app.databinding.MovieDetailBinding
import app.listeners.MovieDetailListCallback
import kotlinx.coroutines.launch
import app.viewmodel.CollectionViewModel

class MovieDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before anything else reads it. Most later reads assert it with !!.
     */
    private var binding: MovieDetailBinding? = null
    /**
     * Set only when the intent carried an "episode" extra. When it is non-null, it takes priority
     * over episodes both for the header and for what onClick plays.
     */
    private var episode: EpisodeModel? = null
    /**
     * Filled by onEpisodesUpdated from the observed season list. Only its first element is ever
     * shown or played.
     */
    private var episodes: List<EpisodeModel>? = null

    /**
     * Keeps a reference to the observer that loadFromDb registers.
     */
    private var episodesObserver: Observer<List<EpisodeModel>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MovieDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val intent = intent
        // Without a "season_id" extra there is no season to load, so the activity finishes.
        if (intent == null || intent.extras == null || !intent.extras!!.containsKey("season_id")) {
            finish()
        } else {

            binding!!.title.text = intent.extras!!.getString("title")
            // The episode arrives as a JSON string, as createIntent writes it. It must be parsed
            // before loadFromDb runs, because loadFromDb branches on it.
            if (intent.extras!!.containsKey("episode")) {
                episode = Gson().fromJson(
                    intent.extras!!.getString("episode"), EpisodeModel::class.java
                )
            }
            loadFromDb(intent.extras!!.getInt("season_id"), intent.extras!!.getString("image"))
        }

        // When the app-level flag is on, the window and views switch to the black theme. The
        // status bar colour can only be set from Lollipop onward.
        if (App.instance.isFeatureEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
            binding!!.mainLayout.setBackgroundResource(R.color.colorThemeBlack)
            binding!!.title.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.description.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.detail.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.tabLayout.setBackgroundResource(R.color.colorThemeBlack)
            binding!!.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
        }
        binding!!.backButton.setOnClickListener(this)
        binding!!.image.setOnClickListener(this)
        binding!!.fabPlay.setOnClickListener(this)
    }

    private fun loadFromDb(seasonId: Int, image: String?) {
        // With no single episode, the whole season is loaded reactively. The LiveData observer is
        // bound to this activity's lifecycle, so updates stop once the activity is destroyed.
        if(episode == null) {
            episodesObserver =
                MovieDetailListCallback(this, image) as Observer<List<EpisodeModel>>
            // viewModels() scopes the view model to this activity, so it survives configuration
            // changes.
            val viewModel: CollectionViewModel by viewModels()
            viewModel.getLiveAnimesByType(seasonId)
                .observe(
                    this, episodesObserver!!
                )
        } else {
            // The DAO lookup runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch{
                val anime = App.database.animeDao().getAnime(episode!!.animeId)

                if (anime != null) {
                    binding!!.actionBarName.text = anime.title
                }
                binding!!.description.text = episode!!.videoDescription
                // Prefer the episode image, then the anime image, then the passed-in image
                val imgUrl = if (!episode!!.videoImage.isNullOrBlank()) {
                    episode?.videoImage
                } else if (anime != null) {
                    // For example, if the episode image is blank and anime.image is blank too, the
                    // image extra passed to the activity is used.
                    if (!anime.image.isNullOrBlank()) anime.image
                    else image
                } else {
                    image
                }

                // imgUrl stays null only when every source is missing, and then the image view is
                // left unchanged.
                if (imgUrl != null) {
                    AppHelper.loadDrawableInto(
                        binding!!.image,
                        imgUrl,
                        null
                    )
                }
            }
        }
    }

    /**
     * Image selection here differs from loadFromDb. If videoImage is empty and the anime is found,
     * anime.image is used even when it is blank, so the passed image is used only when no anime
     * record exists.
     */
    private fun onEpisodesUpdated(activity: MovieDetailActivity, image: String?, episodes: List<EpisodeModel>?) {
        activity.episodes = episodes

        if (episodes.isNullOrEmpty()) {
            activity.finish()
        } else {
            activity.lifecycleScope.launch {
                // The first episode's animeId decides which anime record supplies the title.
                val anime = App.database.animeDao().getAnime(episodes[0].animeId)

                if (anime != null) {
                    activity.binding!!.actionBarName.text = anime.title
                }
                activity.binding?.description?.text = episodes[0].videoDescription

                val imgUrl = episodes[0].videoImage
                // TextUtils.isEmpty treats only null and "" as empty, so a whitespace-only
                // videoImage still goes to the loader.
                if (TextUtils.isEmpty(imgUrl)) {
                    if (anime != null) {
                        AppHelper.loadDrawableInto(
                            activity.binding!!.image,
                            anime.image,
                            null
                        )
                    } else {
                        AppHelper.loadDrawableInto(activity.binding!!.image, image, null)
                    }
                } else {
                    AppHelper.loadDrawableInto(activity.binding!!.image, imgUrl, null)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backButton -> {
                onBackPressed()
            }
            // The play button and the header image both start playback. The passed episode wins,
            // otherwise the first loaded episode plays, and with neither the click does nothing.
            R.id.fabPlay,
            R.id.image -> {
                if (episode != null) {
                    VideoPlayerActivity.startWithEpisode(
                        this@MovieDetailActivity,
                        episode!!
                    )
                } else if (!episodes.isNullOrEmpty()) {
                    VideoPlayerActivity.startWithEpisode(
                        this@MovieDetailActivity,
                        episodes!![0]
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds the intent whose keys onCreate reads. The episode is serialized with Gson so it
         * fits in a String extra.
         */
        fun createIntent(context: Context, id: Int, title: String, image: String, episode: EpisodeModel? = null): Intent {
            val intent = Intent(context, MovieDetailActivity::class.java)
            intent.putExtra("season_id", id)
            intent.putExtra("title", title)
            intent.putExtra("image", image)
            if (episode != null) {
                intent.putExtra("episode", Gson().toJson(episode))
            }
            return intent
        }

        /**
         * Static entry point that forwards to the private onEpisodesUpdated, so code outside this
         * class can deliver a loaded list.
         */
        @JvmStatic
        fun onEpisodesLoaded(activity: MovieDetailActivity, image: String?, episodes: List<EpisodeModel>?) =
            activity.onEpisodesUpdated(activity, image, episodes)
    }
}
