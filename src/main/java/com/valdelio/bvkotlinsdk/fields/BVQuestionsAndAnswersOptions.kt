package com.valdelio.bvkotlinsdk.fields

/**
 * Options of BVQuestionsAndAnswersRequest; each entry's key is its name on the wire.
 */
object BVQuestionsAndAnswersOptions {
    enum class Filter(override val key: String?) : BVUGCFilter {
        ProductId("ProductId"),
        Id("Id"),
        AuthorId("AuthorId"),
        IsFeatured("IsFeatured"),
        TotalAnswerCount("TotalAnswerCount"),
        SubmissionTime("SubmissionTime")
    }

    enum class Sort(override val key: String?) : BVUGCSort {
        SubmissionTime("SubmissionTime"),
        TotalAnswerCount("TotalAnswerCount"),
        LastModificationTime("LastModificationTime")
    }
}
