/*
 * Plain holder for a list of comments, together with their total count and the last comment.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.CommentModel

class CommentsResponseData {
    var comments: List<CommentModel> = listOf()
    var totalComments: Int = 0
    var lastComment: CommentModel? = null
}
