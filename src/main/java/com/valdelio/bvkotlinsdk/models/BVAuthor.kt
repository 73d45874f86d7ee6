/*
 * Holds one author record parsed by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation. Nested maps and lists reuse sibling models such as BVPhoto, BVBadge
 * and BVReviewStatistics.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, untyped values in additionalFields arrive as nested maps, lists,
 * strings, booleans or Double numbers, so whole-number values need converting before use.
 */
data class BVAuthor(
    @SerializedName("UserNickname") val userNickname: String?,
    @SerializedName("Id") val id: String,
    @SerializedName("SubmissionTime") val submissionTime: String?,
    @SerializedName("LastModeratedTime") val lastModeratedTime: String?,
    @SerializedName("TagDimensions") val tagDimensions: Map<String, BVDimensionElement>?,
    @SerializedName("Photos") val photos: List<BVPhoto>?,
    @SerializedName("Videos") val videos: List<BVVideo>?,
    @SerializedName("SubmissionId") val submissionId: String?,
    @SerializedName("Location") val location: String?,
    @SerializedName("Badges") val badges: Map<String, BVBadge>?,
    @SerializedName("ContextDataValues") val contextDataValues: Map<String, BVContextDataValue>?,
    @SerializedName("SecondaryRatings") val secondaryRatings: Map<String, BVSecondaryRating>?,
    @SerializedName("ReviewStatistics") val reviewStatistics: BVReviewStatistics?,
    @SerializedName("QAStatistics") val qaStatistics: BVQAStatistics?,
    @SerializedName("AdditionalFields") val additionalFields: Map<String, Any>?
)
