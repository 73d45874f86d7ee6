/*
 * Builds a product display request that carries no filter of its own. Each filter, include, stats
 * and incentivizedStats call hands its arguments to the inherited BVConversationsRequest helpers
 * and returns this, so calls chain. The two sort lists stay here as internal state. Once the reply
 * is parsed, onParsed links every product to its included reviews.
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
 * All products, or those the caller's filters match. Included reviews are sorted with
 * sortIncludedReviews (Sort_Reviews) and questions with sortIncludedQuestions (Sort_Questions).
 */
class BVBulkProductRequest
    : BVConversationsRequest<BVProductResponse>(), BVFilterable<BVProductOptions.Filter>,
    BVIncludable<BVProductOptions.Include>, BVStatable<BVProductOptions.Stat>, BVIncentivizedStatable {
    // Kept in call order with duplicates, one BVSort per sortIncludedReviews call.
    internal val reviewSorts = ArrayList<BVSort>()

    internal val questionSorts = ArrayList<BVSort>()

    fun sortIncludedReviews(option: BVReviewOptions.Sort, sortOrder: BVSortOrder): BVBulkProductRequest {
        reviewSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedQuestions(option: BVQuestionsAndAnswersOptions.Sort, sortOrder: BVSortOrder): BVBulkProductRequest {
        questionSorts.add(BVSort(option, sortOrder))
        return this
    }

    // Wraps the value in a one-element list so both overloads reach the same addFilter.
    override fun filter(option: BVProductOptions.Filter, equalityOperator: BVEqualityOperator, value: String): BVBulkProductRequest =
        filter(option, equalityOperator, arrayListOf(value))

    override fun filter(option: BVProductOptions.Filter, equalityOperator: BVEqualityOperator, values: ArrayList<String>): BVBulkProductRequest {
        addFilter(option, equalityOperator, values)
        return this
    }

    override fun include(option: BVProductOptions.Include, limit: Int): BVBulkProductRequest {
        addInclude(option, limit)
        return this
    }

    override fun stats(statistic: BVProductOptions.Stat): BVBulkProductRequest {
        addStat(statistic)
        return this
    }

    // Sets the inherited flag; the last call wins.
    override fun incentivizedStats(value: Boolean): BVBulkProductRequest {
        incentivizedStats = value
        return this
    }

    // Without this step each product's reviews stay as parsed, not linked to the reviews under
    // Includes.
    override fun onParsed(response: BVProductResponse) {
        response.attachIncludedReviews()
    }

    // The class object is passed because the generic parameter is erased at run time and cannot
    // tell the parser what to build.
    override fun execute() {
        super.execute(BVProductResponse::class.java)
    }
}
