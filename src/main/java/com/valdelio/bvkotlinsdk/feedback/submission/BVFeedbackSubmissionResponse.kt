package com.valdelio.bvkotlinsdk.feedback.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedFeedback
import com.google.gson.annotations.SerializedName

/**
 * Feedback is nullable because the response may not include that key.
 */
class BVFeedbackSubmissionResponse internal constructor(
        @SerializedName(value = "Feedback") val feedback: BVSubmittedFeedback?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
