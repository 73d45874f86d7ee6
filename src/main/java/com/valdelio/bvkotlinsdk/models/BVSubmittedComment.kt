/*
 * Holds the result of a comment submission as Gson reads it from JSON. The JSON key Id fills
 * commentId, so the Kotlin name differs from the key. Every field may be null.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVSubmittedComment(
    @SerializedName("CommentText")
    val commentText: String?,

    @SerializedName("Title")
    val title: String?,

    @SerializedName("Id")
    val commentId: String?,

    @SerializedName("SubmissionId")
    val submissionId: String?,

    @SerializedName("SendEmailAlertWhenPublished")
    val sendEmailAlertWhenPublished: Boolean?,

    @SerializedName("TypicalHoursToPost")
    val typicalHoursToPost: Int?,

    @SerializedName("SubmissionTime")
    val submissionTime: String?
)
