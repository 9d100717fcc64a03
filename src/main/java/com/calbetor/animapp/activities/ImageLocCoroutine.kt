/*
 * Gets a Uri for bmp from the activity with isLargeImage false.
 */
package com.calbetor.animapp.activities

import android.graphics.Bitmap
import android.net.Uri

fun imageLocation(activity: VideoPlayerActivity,bmp: Bitmap): Uri =
VideoPlayerActivity.getBitmapUri(activity, bmp, isLargeImage = false)
