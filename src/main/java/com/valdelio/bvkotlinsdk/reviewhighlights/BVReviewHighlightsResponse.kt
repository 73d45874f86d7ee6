package com.valdelio.bvkotlinsdk.reviewhighlights

import com.valdelio.bvkotlinsdk.BVResponse
import com.valdelio.bvkotlinsdk.models.BVReviewHighlights
import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key subjects: the positives and negatives of the product's reviews.
 */
class BVReviewHighlightsResponse(@SerializedName("subjects") val reviewHighlights: BVReviewHighlights?): BVResponse()
