package com.valdelio.bvkotlinsdk.answer.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedAnswer
import com.google.gson.annotations.SerializedName

/**
 * Answer is nullable because the response may not include that key.
 */
class BVAnswerSubmissionResponse internal constructor(
        @SerializedName(value = "Answer") val answer: BVSubmittedAnswer?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
