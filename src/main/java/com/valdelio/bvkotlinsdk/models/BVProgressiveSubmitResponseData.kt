package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Data class for Progressive Submission response data
 * @property isFormComplete
 * @property submissionSessionToken
 * @property submissionId
 * @property fieldsOrder
 * @property formFields
 * @property review
 * @constructor Create Progressive Submission response data
 */
data class BVProgressiveSubmitResponseData(
    @SerializedName("isFormComplete")
    val isFormComplete: Boolean?,
    @SerializedName("submissionSessionToken")
    val submissionSessionToken: String?,
    @SerializedName("submissionId")
    val submissionId: String?,
    @SerializedName("fieldsOrder")
    val fieldsOrder: List<String>?,
    @SerializedName("fields")
    val formFields: Map<String, BVFormField>?,
    @SerializedName("review")
    val review: BVSubmittedReview?,
    @SerializedName("formValidationErrors")
    val formValidationErrors: List<BVFieldError>?
)
