/*
 * Fetches comments in one of two modes, picked by the constructor. The first lists one review's
 * comments with paging; the second fetches a single comment by id. Each constructor seeds an EQ
 * filter through the same public filter method callers use. Filters then accumulate, so any filter
 * a caller adds comes after the seeded one.
 */
package com.valdelio.bvkotlinsdk.comment.display

import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVCommentOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilterable
import com.valdelio.bvkotlinsdk.fields.include.BVIncludable

/**
 * A review's comments (with paging), or one comment by its id (reviewId null, no paging sent).
 */
class BVCommentsRequest : BVConversationsRequest<BVCommentsResponse>, BVFilterable<BVCommentOptions.Filter>,
    BVIncludable<BVCommentOptions.Include> {
    /**
     * Set only by the constructors; null marks the single-comment mode.
     */
    internal val reviewId: String?

    /**
     * The comments of one review: adds a ReviewId EQ filter.
     */
    constructor(reviewId: String, limit: Int, offset: Int) : super() {
        this.reviewId = reviewId
        // Assigned after super(), so these values replace the base defaults of 10 and 0.
        this.limit = limit
        this.offset = offset
        filter(BVCommentOptions.Filter.ReviewId, BVEqualityOperator.EQ, reviewId)
    }

    /**
     * One comment: adds an Id EQ filter.
     */
    constructor(commentId: String) : super() {
        this.reviewId = null
        // limit and offset keep their base defaults of 10 and 0 here.
        filter(BVCommentOptions.Filter.Id, BVEqualityOperator.EQ, commentId)
    }

    /**
     * Wraps the single value in a one-element list and delegates to the list overload.
     */
    override fun filter(option: BVCommentOptions.Filter, equalityOperator: BVEqualityOperator, value: String): BVCommentsRequest =
        filter(option, equalityOperator, arrayListOf(value))

    /**
     * Returns this so the constructors' seeded filter can be followed by chained calls.
     */
    override fun filter(option: BVCommentOptions.Filter, equalityOperator: BVEqualityOperator, values: ArrayList<String>): BVCommentsRequest {
        addFilter(option, equalityOperator, values)
        return this
    }

    override fun include(option: BVCommentOptions.Include, limit: Int): BVCommentsRequest {
        addInclude(option, limit)
        return this
    }

    override fun execute() {
        super.execute(BVCommentsResponse::class.java)
    }
}
