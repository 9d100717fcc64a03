/*
 * Hosts a YoutubeVideosFragment built from the "anime_title" extra, which falls back to an empty
 * string when absent, and sets the header text to the app name.
 */
package com.calbetor.animapp.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityYoutubeVideoListBinding
import app.ui.upcoming.YoutubeVideosFragment
import com.snikpik.android.R

class YoutubeVideoListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityYoutubeVideoListBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // No savedInstanceState check, so after recreation a new fragment replaces the restored
        // one.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.fragmentContainer,
                        YoutubeVideosFragment.newInstance(intent.getStringExtra("anime_title") ?: "")
                )
                .commit()
        binding.title.text = getString(R.string.app_name)
    }

}
