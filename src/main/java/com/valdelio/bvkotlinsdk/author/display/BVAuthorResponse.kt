package com.valdelio.bvkotlinsdk.author.display

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.fields.include.BVIncludeResponse
import com.valdelio.bvkotlinsdk.models.BVAuthor
import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON keys Results and Includes; include is null when the reply has no Includes.
 */
class BVAuthorResponse(@SerializedName(value = "Results") override val results: List<BVAuthor> = arrayListOf(),
                       @SerializedName(value = "Includes") val include: BVIncludeResponse?): BVConversationsResponse()
