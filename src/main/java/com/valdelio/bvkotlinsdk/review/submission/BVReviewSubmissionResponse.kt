package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedReview
import com.google.gson.annotations.SerializedName

/**
 * Review is nullable because the response may not include that key.
 */
class BVReviewSubmissionResponse internal constructor(
        @SerializedName(value = "Review") val review: BVSubmittedReview?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
