/*
 * Searches products by text. searchText is kept as an internal property rather than turned into a
 * filter. Filter, include, stats, incentivizedStats and the sort methods each record their
 * arguments, either through the inherited helpers or in the two sort lists, and return this so
 * calls chain before execute. onParsed then links each product to its included reviews.
 */
package com.valdelio.bvkotlinsdk.product.display

import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVProductOptions
import com.valdelio.bvkotlinsdk.fields.BVQuestionsAndAnswersOptions
import com.valdelio.bvkotlinsdk.fields.BVReviewOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilterable
import com.valdelio.bvkotlinsdk.fields.incentivizedstats.BVIncentivizedStatable
import com.valdelio.bvkotlinsdk.fields.include.BVIncludable
import com.valdelio.bvkotlinsdk.fields.sort.BVSort
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.stats.BVStatable

/**
 * Products matching searchText, sent as Search; the text must already be percent-encoded.
 * Included reviews are sorted with sortIncludedReviews (Sort_Reviews) and questions with
 * sortIncludedQuestions (Sort_Questions).
 */
class BVProductTextSearchRequest(internal val searchText: String)
    : BVConversationsRequest<BVProductResponse>(), BVFilterable<BVProductOptions.Filter>,
    BVIncludable<BVProductOptions.Include>, BVStatable<BVProductOptions.Stat>, BVIncentivizedStatable {
    /**
     * One BVSort per sortIncludedReviews call, in call order, duplicates kept.
     */
    internal val reviewSorts = ArrayList<BVSort>()

    internal val questionSorts = ArrayList<BVSort>()

    fun sortIncludedReviews(option: BVReviewOptions.Sort, sortOrder: BVSortOrder): BVProductTextSearchRequest {
        reviewSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedQuestions(option: BVQuestionsAndAnswersOptions.Sort, sortOrder: BVSortOrder): BVProductTextSearchRequest {
        questionSorts.add(BVSort(option, sortOrder))
        return this
    }

    /**
     * Wraps the single value in a one-element list; e.g. Name EQ "lamp" becomes the same call as
     * passing ["lamp"].
     */
    override fun filter(option: BVProductOptions.Filter, equalityOperator: BVEqualityOperator, value: String): BVProductTextSearchRequest =
        filter(option, equalityOperator, arrayListOf(value))

    override fun filter(option: BVProductOptions.Filter, equalityOperator: BVEqualityOperator, values: ArrayList<String>): BVProductTextSearchRequest {
        addFilter(option, equalityOperator, values)
        return this
    }

    override fun include(option: BVProductOptions.Include, limit: Int): BVProductTextSearchRequest {
        addInclude(option, limit)
        return this
    }

    override fun stats(statistic: BVProductOptions.Stat): BVProductTextSearchRequest {
        addStat(statistic)
        return this
    }

    /**
     * Sets the inherited incentivizedStats flag; a later call overwrites an earlier one.
     */
    override fun incentivizedStats(value: Boolean): BVProductTextSearchRequest {
        incentivizedStats = value
        return this
    }

    /**
     * Ids with no matching included review are dropped. E.g. ReviewIds [r1, r2] with only r2
     * included give [r2], and null ReviewIds set reviews to null. With no included reviews nothing
     * changes.
     */
    override fun onParsed(response: BVProductResponse) {
        response.attachIncludedReviews()
    }

    /**
     * The response class is passed explicitly because the type parameter is erased at run time.
     */
    override fun execute() {
        super.execute(BVProductResponse::class.java)
    }
}
