/*
 * Holds the result of an answer submission as Gson reads it from JSON. Every field is nullable, so
 * any key missing from the response is left as null.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVSubmittedAnswer(
    @SerializedName("AnswerText")
    val answerText: String?,

    @SerializedName("SendEmailAlertWhenAnswered")
    val sendEmailAlertWhenAnswered: Boolean?,

    @SerializedName("SubmissionTime")
    val submissionTime: String?,

    @SerializedName("TypicalHoursToPost")
    val typicalHoursToPost: Int?,

    @SerializedName("SubmissionId")
    val submissionId: String?,

    @SerializedName("AnswerId")
    val answerId: String?
)
