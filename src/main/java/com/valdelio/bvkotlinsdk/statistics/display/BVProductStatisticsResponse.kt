package com.valdelio.bvkotlinsdk.statistics.display

import com.valdelio.bvkotlinsdk.api.BVConversationsResponse
import com.valdelio.bvkotlinsdk.models.BVProductStatistics
import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key Results: one entry per product.
 */
class BVProductStatisticsResponse(@SerializedName(value = "Results") override val results: List<BVProductStatistics> = arrayListOf()): BVConversationsResponse()
