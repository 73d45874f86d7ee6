/*
 * Asks for review statistics of several products at once. The constructor turns the id list into
 * one filter. stats, incentivizedStats and filter each feed the inherited helpers and return this
 * for chaining.
 */
package com.valdelio.bvkotlinsdk.statistics.display

import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVProductOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilterable
import com.valdelio.bvkotlinsdk.fields.incentivizedstats.BVIncentivizedStatable
import com.valdelio.bvkotlinsdk.fields.stats.BVStatable

/**
 * Review statistics of the given products: the init block adds one ProductId EQ filter with all
 * the ids. The server requires at least one stat (Reviews, NativeReviews).
 */
class BVProductStatisticsRequest(productIds: List<String>)
    : BVConversationsRequest<BVProductStatisticsResponse>(), BVStatable<BVProductOptions.StatisticsStat>,
    BVIncentivizedStatable, BVFilterable<BVProductOptions.StatisticsFilter> {

    /**
     * Call at least once before execute; nothing here checks that any stat was added.
     */
    override fun stats(statistic: BVProductOptions.StatisticsStat): BVProductStatisticsRequest {
        addStat(statistic)
        return this
    }

    override fun incentivizedStats(value: Boolean): BVProductStatisticsRequest {
        incentivizedStats = value
        return this
    }

    /**
     * Wraps the value in a one-element list, so ContentLocale EQ one locale reaches the same
     * addFilter call as a list.
     */
    override fun filter(option: BVProductOptions.StatisticsFilter, equalityOperator: BVEqualityOperator, value: String): BVProductStatisticsRequest =
        filter(option, equalityOperator, arrayListOf(value))

    override fun filter(option: BVProductOptions.StatisticsFilter, equalityOperator: BVEqualityOperator, values: ArrayList<String>): BVProductStatisticsRequest {
        addFilter(option, equalityOperator, values)
        return this
    }

    override fun execute() {
        super.execute(BVProductStatisticsResponse::class.java)
    }

    init {
        // The list is passed as given; e.g. ids A and B become two values of one filter rather
        // than two filters.
        addFilter(BVProductOptions.StatisticsFilter.ProductId, BVEqualityOperator.EQ, productIds)
    }
}
