/*
 * Builds a paged questions-and-answers query for one product, with optional filters, sorts and a
 * search phrase, and runs it through BVConversationsRequest. The constructor adds a ProductId EQ
 * filter first. The filter and sort methods pass their arguments to the base class and return the
 * same object, so calls can be chained. Execute checks limit before handing the response class to
 * the base.
 */
package com.valdelio.bvkotlinsdk.question.display

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVQuestionsAndAnswersOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilterable
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.sort.BVSortable

class BVQuestionsAndAnswersRequest(productId: String,
                                   override var limit: Int,
                                   override var offset: Int)
    : BVConversationsRequest<BVQuestionsAndAnswersResponse>(), BVFilterable<BVQuestionsAndAnswersOptions.Filter>, BVSortable<BVQuestionsAndAnswersOptions.Sort> {
    internal var searchPhrase: String? = null

    fun includeSearchPhrase(searchPhrase: String): BVQuestionsAndAnswersRequest {
        this.searchPhrase = searchPhrase
        return this
    }

    override fun filter(option: BVQuestionsAndAnswersOptions.Filter,
                        equalityOperator: BVEqualityOperator,
                        value: String): BVQuestionsAndAnswersRequest {
        // Wraps the single value in a one-element list, so both overloads reach addFilter the same
        // way.
        filter(option, equalityOperator, arrayListOf(value))
        return this
    }

    override fun filter(option: BVQuestionsAndAnswersOptions.Filter,
                        equalityOperator: BVEqualityOperator,
                        values: ArrayList<String>): BVQuestionsAndAnswersRequest {
        super.addFilter(option, equalityOperator, values)
        return this
    }

    override fun sort(option: BVQuestionsAndAnswersOptions.Sort,
                      sortOrder: BVSortOrder): BVQuestionsAndAnswersRequest {
        super.addSort(option, sortOrder)
        return this
    }

    override fun execute() {
        // The accepted range is 1 to 100 inclusive. A limit of 0 or 101 goes to callback.onFailure
        // with one BVError, and the base execute is not called; offset is not checked here.
        if (limit < 1 || limit > 100) {
            callback.onFailure(arrayListOf<BVError>(BVError(null, "Invalid `limit` value: Parameter 'limit' has invalid value: $limit - must be between 1 and 100.")))
        } else {
            super.execute(BVQuestionsAndAnswersResponse::class.java)
        }
    }

    init {
        filter(BVQuestionsAndAnswersOptions.Filter.ProductId, BVEqualityOperator.EQ, arrayListOf(productId))
    }
}
