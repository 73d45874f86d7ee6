/*
 * Gson model of a helpfulness feedback reply: the author's id and the vote string.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVFeedbackHelpfulnessResponse(
    @SerializedName("AuthorId") val authorId: String?,
    @SerializedName("Vote") val vote: String?
)
