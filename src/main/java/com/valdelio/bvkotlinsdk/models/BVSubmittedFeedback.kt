/*
 * Gson fills this from JSON with the helpfulness and inappropriate results. Either one is null
 * when its key is absent.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVSubmittedFeedback(
    @SerializedName("Helpfulness")
    val helpfulnessResponse: BVFeedbackHelpfulnessResponse?,

    @SerializedName("Inappropriate")
    val inappropriateResponse: BVFeedbackInappropriateResponse?
)
