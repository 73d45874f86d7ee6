/*
 * Builds a comment form on one review. The formBuilder call first adds the action and any common
 * fields that are set; then the review id and text follow, and Title is added only when it is
 * non-null.
 */
package com.valdelio.bvkotlinsdk.comment.submission

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionRequest

import okhttp3.RequestBody

/**
 * A comment on one review.
 */
class BVCommentSubmissionRequest(private val reviewId: String,
                                 private val commentText: String,
                                 override var action: Action): BVConversationsSubmissionRequest<BVCommentSubmissionResponse>() {
    var title: String? = null

    /**
     * The form is rebuilt on every read, so it reflects the property values at that moment.
     */
    val formBody: RequestBody
        get() {
            // formBuilder creates a new builder on each read, so building one form does not add
            // fields to another.
            val builder = formBuilder
            builder.add(kREVIEW_ID, reviewId)
            builder.add(kCOMMENT_TEXT, commentText)
            // Left out of the form entirely when null, not sent as an empty value.
            title?.let { builder.add(kTITLE, it) }
            return builder.build()
        }

    override fun execute() {
        super.execute(BVCommentSubmissionResponse::class.java)
    }

    companion object {
        private const val kREVIEW_ID = "ReviewId"
        private const val kCOMMENT_TEXT = "CommentText"
        private const val kTITLE = "Title"
    }
}
