/*
 * Reply to a question submission as mapped by Gson: "Question" maps to a nullable
 * BVSubmittedQuestion, and results overrides the base's untyped list.
 */
package com.valdelio.bvkotlinsdk.question.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedQuestion
import com.google.gson.annotations.SerializedName

class BVQuestionSubmissionResponse internal constructor(
        @SerializedName(value = "Question") val question: BVSubmittedQuestion?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
