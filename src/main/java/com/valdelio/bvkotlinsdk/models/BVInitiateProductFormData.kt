package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * What an initiate submission returns for one product: the session token that progressive
 * submissions send, and the review so far when the extended response was asked for.
 */
data class BVInitiateProductFormData(
    @SerializedName("submissionSessionToken")
    val submissionSessionToken: String?,
    @SerializedName("review")
    val review: BVInitiateSubmitReviewSummary?
)
