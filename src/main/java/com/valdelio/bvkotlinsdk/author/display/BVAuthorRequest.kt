/*
 * Requests one author's profile by a fixed Id filter. The include and stats calls go to the base
 * lists, while each sortIncluded* call goes to its own list. Every call returns this so calls can
 * be chained. For example, BVAuthorRequest("a1").include(Reviews,
 * 5).sortIncludedReviews(SubmissionTime, order) leaves filters holding [Id EQ a1], includes
 * holding [Reviews, 5] and reviewSorts holding one entry.
 */
package com.valdelio.bvkotlinsdk.author.display

import com.valdelio.bvkotlinsdk.api.BVConversationsRequest
import com.valdelio.bvkotlinsdk.fields.BVAuthorOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.include.BVIncludable
import com.valdelio.bvkotlinsdk.fields.sort.BVSort
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.stats.BVStatable

/**
 * One author's profile: the init block adds an Id EQ filter. The included content is sorted with
 * the sortIncluded* calls, sent as Sort_Reviews, Sort_Questions, Sort_Answers and Sort_Comments.
 */
class BVAuthorRequest(authorId: String)
    : BVConversationsRequest<BVAuthorResponse>(), BVIncludable<BVAuthorOptions.Include>, BVStatable<BVAuthorOptions.Stat> {
    /**
     * Kept apart from the base sorts list because these sorts order the included content, not the
     * author results.
     */
    internal val reviewSorts = ArrayList<BVSort>()

    internal val questionSorts = ArrayList<BVSort>()

    internal val answerSorts = ArrayList<BVSort>()

    internal val commentSorts = ArrayList<BVSort>()

    fun sortIncludedReviews(option: BVAuthorOptions.Sort, sortOrder: BVSortOrder): BVAuthorRequest {
        reviewSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedQuestions(option: BVAuthorOptions.Sort, sortOrder: BVSortOrder): BVAuthorRequest {
        questionSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedAnswers(option: BVAuthorOptions.Sort, sortOrder: BVSortOrder): BVAuthorRequest {
        answerSorts.add(BVSort(option, sortOrder))
        return this
    }

    fun sortIncludedComments(option: BVAuthorOptions.Sort, sortOrder: BVSortOrder): BVAuthorRequest {
        commentSorts.add(BVSort(option, sortOrder))
        return this
    }

    /**
     * The limit caps how many items of this kind are included, as opposed to the request's own
     * limit.
     */
    override fun include(option: BVAuthorOptions.Include, limit: Int): BVAuthorRequest {
        addInclude(option, limit)
        return this
    }

    override fun stats(statistic: BVAuthorOptions.Stat): BVAuthorRequest {
        addStat(statistic)
        return this
    }

    override fun execute() {
        super.execute(BVAuthorResponse::class.java)
    }

    /**
     * Runs after the superclass constructor has created the filter list, so addFilter can append
     * to it. The Id filter is always the first entry.
     */
    init {
        addFilter(BVAuthorOptions.Filter.Id, BVEqualityOperator.EQ, listOf(authorId))
    }
}
