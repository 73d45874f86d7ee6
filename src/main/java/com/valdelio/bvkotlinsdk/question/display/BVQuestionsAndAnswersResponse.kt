/*
 * Result of a questions-and-answers query as mapped by Gson: "Results" becomes a list of
 * BVQuestion, empty by default, and "Includes" maps to a nullable BVIncludeResponse.
 */
package com.valdelio.bvkotlinsdk.question.display

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.fields.include.BVIncludeResponse
import com.valdelio.bvkotlinsdk.models.BVQuestion
import com.google.gson.annotations.SerializedName

class BVQuestionsAndAnswersResponse(@SerializedName(value = "Results") override val results: List<BVQuestion> = arrayListOf(),
                                    @SerializedName(value = "Includes") val include: BVIncludeResponse?): BVConversationsResponse()
