package com.valdelio.bvkotlinsdk.feedback.submission

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionRequest
import com.valdelio.bvkotlinsdk.models.BVContentType

import okhttp3.RequestBody

/**
 * A helpfulness vote on, or a report of, one piece of content. A helpfulness vote needs vote.
 */
class BVFeedbackSubmissionRequest(private val contentId: String,
                                  private val contentType: BVContentType,
                                  private val feedbackType: BVFeedbackType): BVConversationsSubmissionRequest<BVFeedbackSubmissionResponse>() {
    override var action: Action = Action.Submit

    var vote: BVFeedbackVote? = null

    var reasonText: String? = null

    /**
     * The voter's id; the server refuses a second vote by the same id on one content.
     */
    var userId: String? = null

    /**
     * The form is rebuilt on every read, so it reflects the property values at that moment.
     */
    val formBody: RequestBody
        get() {
            val builder = formBuilder
            builder.add(kCONTENT_ID, contentId)
            builder.add(kCONTENT_TYPE, contentType.value)
            builder.add(kFEEDBACK_TYPE, feedbackType.value)
            vote?.let { builder.add(kVOTE, it.value) }
            reasonText?.let { builder.add(kREASON_TEXT, it) }
            userId?.let { builder.add(kUSER_ID, it) }
            return builder.build()
        }

    override fun execute() {
        super.execute(BVFeedbackSubmissionResponse::class.java)
    }

    companion object {
        private const val kCONTENT_ID = "ContentId"
        private const val kCONTENT_TYPE = "ContentType"
        private const val kFEEDBACK_TYPE = "FeedbackType"
        private const val kVOTE = "Vote"
        private const val kREASON_TEXT = "ReasonText"
        private const val kUSER_ID = "UserId"
    }
}
