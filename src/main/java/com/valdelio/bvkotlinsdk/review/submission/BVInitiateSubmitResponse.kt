package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.models.BVInitiateProductFormData
import com.google.gson.annotations.SerializedName

/**
 * Maps each product id to its form data under the JSON key Response; there are no Results.
 */
class BVInitiateSubmitResponse internal constructor(
        @SerializedName(value = "Response") val response: Map<String, BVInitiateProductFormData>?):
        BVConversationsResponse() {
    override val results: List<Any>
        get() = emptyList()
}
