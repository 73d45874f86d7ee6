/*
 * Builds a paged review query for one product. The constructor pins the product with a filter.
 * Then filter, sort, include, filter(by), incentivizedStats and includeSearchPhrase add to the
 * inherited request state and return this for chaining. execute checks limit first and only then
 * hands off to BVConversationsRequest with BVReviewResponse as the parse target.
 */
package com.valdelio.bvkotlinsdk.review.display

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVReviewOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilterable
import com.valdelio.bvkotlinsdk.fields.filteredstats.BVFilteredStatable
import com.valdelio.bvkotlinsdk.fields.incentivizedstats.BVIncentivizedStatable
import com.valdelio.bvkotlinsdk.fields.include.BVIncludable
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.sort.BVSortable

/**
 * A product's reviews: the init block adds a ProductId EQ filter before any filter the caller adds.
 */
class BVReviewRequest(productId: String,
                      override var limit: Int,
                      override var offset: Int)
    : BVConversationsRequest<BVReviewResponse>(), BVFilterable<BVReviewOptions.Filter>, BVSortable<BVReviewOptions.Sort>,
    BVIncludable<BVReviewOptions.Include>, BVFilteredStatable<BVReviewOptions.FilteredStat>, BVIncentivizedStatable {
    /**
     * Null until includeSearchPhrase runs; a second call replaces the first phrase.
     */
    internal var searchPhrase: String? = null

    /**
     * Sent as Search; the phrase must already be percent-encoded.
     */
    fun includeSearchPhrase(searchPhrase: String): BVReviewRequest {
        this.searchPhrase = searchPhrase
        return this
    }

    override fun filter(option: BVReviewOptions.Filter, equalityOperator: BVEqualityOperator, value: String): BVReviewRequest =
        filter(option, equalityOperator, arrayListOf(value))

    /**
     * Adds to whatever filters exist, including the ProductId one from init.
     */
    override fun filter(option: BVReviewOptions.Filter, equalityOperator: BVEqualityOperator, values: ArrayList<String>): BVReviewRequest {
        addFilter(option, equalityOperator, values)
        return this
    }

    override fun sort(option: BVReviewOptions.Sort, sortOrder: BVSortOrder): BVReviewRequest {
        addSort(option, sortOrder)
        return this
    }

    override fun include(option: BVReviewOptions.Include, limit: Int): BVReviewRequest {
        addInclude(option, limit)
        return this
    }

    /**
     * Asks for FilteredReviewStatistics of the included products, computed over the filtered reviews.
     */
    override fun filter(by: BVReviewOptions.FilteredStat): BVReviewRequest {
        addFilteredStat(by)
        return this
    }

    override fun incentivizedStats(value: Boolean): BVReviewRequest {
        incentivizedStats = value
        return this
    }

    /**
     * limit and offset are mutable properties, so the check sees the value at execute time, not at
     * construction. E.g. 0 and 101 fail while 1 and 100 pass, and offset is not checked.
     */
    override fun execute() {
        // As in BVQuestionsAndAnswersRequest: a limit outside 1..100 fails without a call.
        if (limit < 1 || limit > 100) {
            // The callback gets a one-element list holding an error with a null first argument and
            // the rejected limit in its message.
            callback.onFailure(arrayListOf<BVError>(BVError(null, "Invalid `limit` value: Parameter 'limit' has invalid value: $limit - must be between 1 and 100.")))
        } else {
            super.execute(BVReviewResponse::class.java)
        }
    }

    init {
        // Goes through the public filter overload, so it lands in the same filter list as the
        // caller's filters.
        filter(BVReviewOptions.Filter.ProductId, BVEqualityOperator.EQ, arrayListOf(productId))
    }
}
