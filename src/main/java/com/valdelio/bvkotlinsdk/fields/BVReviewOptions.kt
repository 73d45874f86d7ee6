/*
 * Groups the enums BVReviewRequest is typed on. Each one implements the interface (BVUGCFilter,
 * BVUGCSort, BVUGCInclude, BVUGCFilteredStat) of the method that takes it, so an entry can only be
 * passed where it fits.
 */
package com.valdelio.bvkotlinsdk.fields

/**
 * Options of BVReviewRequest; each entry's key is its name on the wire.
 */
object BVReviewOptions {
    enum class Filter(override val key: String?) : BVUGCFilter {
        ProductId("ProductId"),
        Id("Id"),
        AuthorId("AuthorId"),
        Rating("Rating"),
        IsRecommended("IsRecommended"),
        IsFeatured("IsFeatured"),
        SubmissionTime("SubmissionTime")
    }

    /**
     * The product requests' sortIncludedReviews take these entries too.
     */
    enum class Sort(override val key: String?) : BVUGCSort {
        Rating("Rating"),
        SubmissionTime("SubmissionTime"),
        TotalPositiveFeedbackCount("TotalPositiveFeedbackCount")
    }

    enum class Include(override val key: String?) : BVUGCInclude {
        Products("Products"),
        Authors("Authors"),
        Comments("Comments")
    }

    enum class FilteredStat(override val key: String?) : BVUGCFilteredStat {
        Reviews("Reviews")
    }
}
