package com.valdelio.bvkotlinsdk.comment.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedComment
import com.google.gson.annotations.SerializedName

/**
 * Comment is nullable because the response may not include that key.
 */
class BVCommentSubmissionResponse internal constructor(
        @SerializedName(value = "Comment") val comment: BVSubmittedComment?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
