/*
 * Holds the result of a question submission as Gson reads it from JSON. The key Id fills
 * questionId, and summary and details arrive as separate texts. Two flags carry the email-alert
 * settings for answered and published.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVSubmittedQuestion(
    @SerializedName("QuestionSummary")
    val questionSummary: String?,

    @SerializedName("QuestionDetails")
    val questionDetails: String?,

    @SerializedName("Id")
    val questionId: String?,

    @SerializedName("SubmissionId")
    val submissionId: String?,

    @SerializedName("SendEmailAlertWhenAnswered")
    val sendEmailAlertWhenAnswered: Boolean?,

    @SerializedName("SendEmailAlertWhenPublished")
    val sendEmailAlertWhenPublished: Boolean?,

    @SerializedName("TypicalHoursToPost")
    val typicalHoursToPost: Int?,

    @SerializedName("SubmissionTime")
    val submissionTime: String?
)
