package com.valdelio.bvkotlinsdk.review.display

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.fields.include.BVIncludeResponse
import com.valdelio.bvkotlinsdk.models.BVReview
import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON keys Results and Includes; include is null when the reply has no Includes.
 */
class BVReviewResponse(@SerializedName(value = "Results") override val results: List<BVReview> = arrayListOf(),
                       @SerializedName(value = "Includes") val include: BVIncludeResponse?): BVConversationsResponse()
