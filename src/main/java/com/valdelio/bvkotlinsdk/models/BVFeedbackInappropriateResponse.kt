/*
 * Gson model of an inappropriate-content feedback reply: the author's id and the reason text.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVFeedbackInappropriateResponse(
    @SerializedName("AuthorId") val authorId: String?,
    @SerializedName("ReasonText") val reasonText: String?
)
