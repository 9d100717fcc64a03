package com.calbetor.animapp.activities

import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import app.databinding.VideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: VideoPlayerBinding

    /**
     * Suspend-callable wrapper that applies database data for the stored position, always passing
     * true.
     */
    inner class LoadFromDbCoroutine(private val position: Int) {

        suspend operator fun invoke() {
            applyFromDb(position, true)
        }

    }

    inner class SubscribeApiCoroutine {

        suspend operator fun invoke() {
            onApiSubscribed()
        }

    }

    inner class FadeOutListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            try {
                // Any failure while removing is swallowed, so the container below is always hidden
                // once the fade ends.
                supportFragmentManager.beginTransaction().remove(commentAdapter).l()
            } catch (_: Throwable) {
            }
            binding.commentsContainer.visibility = View.GONE
        }
    }

}
