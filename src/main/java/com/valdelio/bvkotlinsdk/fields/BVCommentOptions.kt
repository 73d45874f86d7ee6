package com.valdelio.bvkotlinsdk.fields

/**
 * Options of BVCommentsRequest; each entry's key is its name on the wire.
 */
object BVCommentOptions {
    enum class Filter(override val key: String?) : BVUGCFilter {
        ReviewId("ReviewId"),
        Id("Id"),
        AuthorId("AuthorId"),
        SubmissionTime("SubmissionTime")
    }

    enum class Include(override val key: String?) : BVUGCInclude {
        Reviews("Reviews"),
        Authors("Authors"),
        Products("Products")
    }
}
