/*
 * Holds the summary Gson reads when a review submission is started; keys with alternates accept
 * either spelling, while serialization writes only the first name.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null, and photos arrive as an untyped map that callers must cast.
 */
data class BVInitiateSubmitReviewSummary(
    @SerializedName("SubmissionId", alternate = ["submissionId", "submissionID"])
    val submissionId: String?,
    @SerializedName("Title", alternate = ["title"])
    val title: String?,
    @SerializedName("ReviewText", alternate = ["reviewText"])
    val reviewText: String?,
    @SerializedName("Rating", alternate = ["rating"])
    val rating: Int?,
    @SerializedName("buyagain")
    val buyAgain: Boolean?,
    @SerializedName("productExternalID")
    val productExternalId: String?,
    @SerializedName("SubmissionTime", alternate = ["submissionTime"])
    val submissionTime: String?,
    @SerializedName("expired")
    val hasExpired: Boolean?,
    @SerializedName("photos")
    val photoCollection: Map<String, Any>?
)
