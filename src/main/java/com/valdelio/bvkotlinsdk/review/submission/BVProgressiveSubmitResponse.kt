package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.models.BVProgressiveSubmitResponseData
import com.google.gson.annotations.SerializedName

/**
 * Holds the session's state under the JSON key Response; there are no Results. Its form
 * validation errors count among the reply's errors.
 */
class BVProgressiveSubmitResponse internal constructor(
        @SerializedName(value = "Response") val response: BVProgressiveSubmitResponseData?):
        BVConversationsResponse() {
    override val results: List<Any>
        get() = emptyList()

    override fun allErrors(): List<BVError> = super.allErrors() + response?.formValidationErrors.orEmpty()
}
