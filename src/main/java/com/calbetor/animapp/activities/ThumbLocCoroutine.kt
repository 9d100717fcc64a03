/*
 * Gets a Uri for bmp from the activity with isLargeImage true.
 */
package com.calbetor.animapp.activities

import android.graphics.Bitmap
import android.net.Uri

fun thumbnailLocation(activity: VideoPlayerActivity,bmp: Bitmap): Uri =
    VideoPlayerActivity.getBitmapUri(activity, bmp, isLargeImage = true)
