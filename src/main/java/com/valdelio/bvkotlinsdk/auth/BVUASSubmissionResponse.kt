package com.valdelio.bvkotlinsdk.auth

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.models.BVSubmittedUAS
import com.google.gson.annotations.SerializedName

/**
 * Authentication is nullable because the response may not include that key.
 */
class BVUASSubmissionResponse internal constructor(
        @SerializedName(value = "Authentication") val authentication: BVSubmittedUAS?,
        override val results: List<Any>):
        BVConversationsResponse()
