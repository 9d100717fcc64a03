package util

import android.os.SystemClock
import api.repo.AnimeRepository
import app.billing.AesCipher
import com.calbetor.animapp.App
import com.calbetor.animapp.model.TimerModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Counts the seconds a video plays. Each stretch between onVideoPlaying and onVideoPaused is
 * stored as a watch-time row (seconds encrypted, as AnimeRepository reads them back) and the
 * stored history is then sent to the server.
 */
class VideoAnalytics(private val videoId: Int, private val animeId: Int, private val language: String) {
    private var playingSince = 0L

    fun onVideoPlaying() {
        if (playingSince == 0L) playingSince = SystemClock.elapsedRealtime()
    }

    fun onVideoPaused() {
        if (playingSince == 0L) return
        val secs = ((SystemClock.elapsedRealtime() - playingSince) / 1000).toInt()
        playingSince = 0L
        if (secs <= 0) return
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                val encrypted = AesCipher.encrypt(Bdjfldjfkjsoiuer.getDeAPI, Bdjfldjfkjsoiuer.accessKey, secs.toString())
                App.database.timerDao().insert(TimerModel(animeId, videoId, encrypted, language))
            }
            AnimeRepository.sendHistory()
        }
    }
}
