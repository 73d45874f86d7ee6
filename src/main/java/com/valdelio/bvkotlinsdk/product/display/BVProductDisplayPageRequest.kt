/*
 * Requests a single product's page. The constructor's Id EQ filter is the only filter, since
 * unlike BVBulkProductRequest this class offers no filter method. Include, stats,
 * incentivizedStats and the two sort methods work as there and return this for chaining. onParsed
 * links each product to its included reviews.
 */
package com.valdelio.bvkotlinsdk.product.display

import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVProductOptions
import com.valdelio.bvkotlinsdk.fields.BVQuestionsAndAnswersOptions
import com.valdelio.bvkotlinsdk.fields.BVReviewOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.incentivizedstats.BVIncentivizedStatable
import com.valdelio.bvkotlinsdk.fields.include.BVIncludable
import com.valdelio.bvkotlinsdk.fields.sort.BVSort
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.stats.BVStatable

/**
 * One product's page: the init block adds an Id EQ filter. Included reviews are sorted with
 * sortIncludedReviews (Sort_Reviews) and questions with sortIncludedQuestions (Sort_Questions).
 */
class BVProductDisplayPageRequest(productId: String)
    : BVConversationsRequest<BVProductResponse>(), BVIncludable<BVProductOptions.Include>,
    BVStatable<BVProductOptions.Stat>, BVIncentivizedStatable {
    /**
     * One BVSort per sortIncludedReviews call, kept in call order.
     */
    internal val reviewSorts = ArrayList<BVSort>()

    internal val questionSorts = ArrayList<BVSort>()

    fun sortIncludedReviews(option: BVReviewOptions.Sort, sortOrder: BVSortOrder): BVProductDisplayPageRequest {
        reviewSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedQuestions(option: BVQuestionsAndAnswersOptions.Sort, sortOrder: BVSortOrder): BVProductDisplayPageRequest {
        questionSorts.add(BVSort(option, sortOrder))
        return this
    }

    override fun include(option: BVProductOptions.Include, limit: Int): BVProductDisplayPageRequest {
        addInclude(option, limit)
        return this
    }

    /**
     * Each call hands one Stat to the inherited addStat and returns this.
     */
    override fun stats(statistic: BVProductOptions.Stat): BVProductDisplayPageRequest {
        addStat(statistic)
        return this
    }

    override fun incentivizedStats(value: Boolean): BVProductDisplayPageRequest {
        incentivizedStats = value
        return this
    }

    /**
     * Same linking as the other product requests, through BVProductResponse.attachIncludedReviews.
     */
    override fun onParsed(response: BVProductResponse) {
        response.attachIncludedReviews()
    }

    override fun execute() {
        super.execute(BVProductResponse::class.java)
    }

    /**
     * productId is kept in no field; it exists only as this filter's one value.
     */
    init {
        addFilter(BVProductOptions.Filter.Id, BVEqualityOperator.EQ, listOf(productId))
    }
}
