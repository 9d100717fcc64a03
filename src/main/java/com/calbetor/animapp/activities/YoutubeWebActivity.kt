/*
 * Shows the layout from ActivityYoutubeWebBinding as the screen's content and reads the "id"
 * string extra from the intent that started it.
 */
package com.calbetor.animapp.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityYoutubeWebBinding

class YoutubeWebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityYoutubeWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getStringExtra("id")

    }

}
