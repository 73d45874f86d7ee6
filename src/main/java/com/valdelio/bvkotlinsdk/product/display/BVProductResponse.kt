package com.valdelio.bvkotlinsdk.product.display

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.fields.include.BVIncludeResponse
import com.valdelio.bvkotlinsdk.models.BVProduct
import com.google.gson.annotations.SerializedName

/**
 * The reply of the three product requests; maps the JSON keys Results and Includes.
 */
class BVProductResponse(@SerializedName(value = "Results") override val results: List<BVProduct> = arrayListOf(),
                        @SerializedName(value = "Includes") val include: BVIncludeResponse?): BVConversationsResponse() {
    /**
     * Sets each product's reviews to the included reviews its ReviewIds name, in ReviewIds order.
     * Without included reviews the products are left as parsed.
     */
    internal fun attachIncludedReviews() {
        val reviewsById = include?.reviews?.associateBy { it.identifier } ?: return
        for (product in results) {
            product.reviews = product.reviewsIds?.mapNotNull { reviewsById[it] }
        }
    }
}
