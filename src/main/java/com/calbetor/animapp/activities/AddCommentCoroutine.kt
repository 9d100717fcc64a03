/*
 * Applies the server's reply to a comment post on the video player screen. Success clears the
 * input, updates the comment total and shows the newest comment, while failure may toast an error.
 * The input, send button and spinner are restored in both cases.
 */
package com.calbetor.animapp.activities

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.billing.toast
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.CommentModel
import com.calbetor.animapp.response.CommentsResponseData
import com.calbetor.animapp.response.DataResponse

fun addCommentResult(res:DataResponse<CommentsResponseData>, activity: VideoPlayerActivity,commentData: CommentModel){
    if (res.success && res.data != null) {
        activity.toast("Comment added!")
        VideoPlayerActivity.reloadVideo(activity)
        VideoPlayerActivity.getBinding(activity).commentText.setText("")
        activity.setTotalComments(res.data!!.totalComments)
        activity.commentAdapter.setTotalComments(VideoPlayerActivity.getTotalComments(activity))
        // When the reply holds comments, they are appended and the last one is shown; otherwise
        // the locally built commentData is shown.
        if (!res.data?.comments.isNullOrEmpty()){
            activity.commentAdapter.addComments(res.data!!.comments)
            activity.showLastComment(res.data!!.comments.last())
        }else activity.showLastComment(commentData)
    } else {
        // Error code 499 shows no toast; any other failure shows msg, or a fallback text when msg
        // is null.
        if (res.errorCode != 499)
            AppHelper.showToast(res.msg ?: "Network Error!")
    }
    VideoPlayerActivity.getBinding(activity).commentText.isEnabled=true
    VideoPlayerActivity.getBinding(activity).btnSendMessage.isVisible=true
    VideoPlayerActivity.getBinding(activity).commentSendProgress.isGone=true
}
