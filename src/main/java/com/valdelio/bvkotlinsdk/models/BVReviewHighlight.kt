package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 *  Provide definition of component related to review highlight
 *
 *  @property mentionsCount Mentions Count.
 *  @property presenceCount Presence Count.
 *  @property bestExamples Best Example.
 *  @property title required parameter.
 *
 */
data class BVReviewHighlight(
    @SerializedName("mentionsCount")
    val mentionsCount: Int?,
    @SerializedName("presenceCount")
    val presenceCount: Int?,
    @SerializedName("bestExamples")
    val bestExamples: ArrayList<BVReviewHighlightsReview>?,
    var title: String?
)
