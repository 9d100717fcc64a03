/*
 * Shows the anime details on the activity only when an anime is set.
 */
package com.calbetor.animapp.activities

fun relayEpisodeDetails(activity: VideoPlayerActivity){
    if (VideoPlayerActivity.getAnime(activity) == null) return
    VideoPlayerActivity.showAnimeDetails(activity)
}
