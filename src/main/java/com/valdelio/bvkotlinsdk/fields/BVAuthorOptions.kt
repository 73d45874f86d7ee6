package com.valdelio.bvkotlinsdk.fields

/**
 * Options of BVAuthorRequest; each entry's key is its name on the wire. Sort orders the included
 * reviews, questions, answers or comments.
 */
object BVAuthorOptions {
    enum class Filter(override val key: String?) : BVUGCFilter {
        Id("Id")
    }

    enum class Include(override val key: String?) : BVUGCInclude {
        Reviews("Reviews"),
        Questions("Questions"),
        Answers("Answers"),
        Comments("Comments")
    }

    enum class Stat(override val key: String?) : BVUGCStat {
        Reviews("Reviews"),
        Questions("Questions"),
        Answers("Answers")
    }

    enum class Sort(override val key: String?) : BVUGCSort {
        SubmissionTime("SubmissionTime"),
        LastModificationTime("LastModificationTime"),
        Id("Id")
    }
}
