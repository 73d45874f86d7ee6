package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 *  BVReviewHighlightsReview is the data object of BVReviewHighlight response
 *  it is used to represent review details of ProductHighlight
 *
 *  @property rating rating.
 *  @property about about.
 *  @property reviewText Review Text of highlight.
 *  @property author author of the ProductHighlight.
 *  @property snippetId snippetId of the ProductHighlight.
 *  @property reviewId review id of the ProductHighlight.
 *  @property summary Summary Text of highlight.
 *  @property submissionTime submissionTime of the ProductHighlight.
 *  @property reviewTitle title of the ProductHighlight.
 *
 */
data class BVReviewHighlightsReview(
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("reviewText")
    val reviewText: String?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("snippetId")
    val snippetId: String?,
    @SerializedName("reviewId")
    val reviewId: String?,
    @SerializedName("summary")
    val summary: String?,
    @SerializedName("submissionTime")
    val submissionTime: String?,
    @SerializedName("reviewTitle")
    val reviewTitle: String?
)
