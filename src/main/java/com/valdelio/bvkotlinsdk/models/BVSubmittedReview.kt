/*
 * Holds the fields Gson reads from a submitted review's JSON, each property bound to its
 * capitalised key by @SerializedName rather than by its Kotlin name.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has no default, so a key missing from the response is left null;
 * SubmissionTime stays a raw string and is not parsed.
 */
data class BVSubmittedReview(

    /**
     * Certain properties of a submitted review.
     */

    @SerializedName("Title")
    val title: String?,

    @SerializedName("ReviewText")
    val reviewText: String?,

    @SerializedName("Rating")
    val rating: Int?,

    @SerializedName("Id")
    val reviewId: String?,

    @SerializedName("SubmissionId")
    val submissionId: String?,

    @SerializedName("SubmissionTime")
    val submissionTime: String?,

    @SerializedName("IsRecommended")
    val isRecommended: Boolean?,

    @SerializedName("SendEmailAlertWhenCommented")
    val sendEmailAlertWhenCommented: Boolean?,

    @SerializedName("SendEmailAlertWhenPublished")
    val sendEmailAlertWhenPublished: Boolean?,

    @SerializedName("TypicalHoursToPost")
    val typicalHoursToPost: Int?
)
