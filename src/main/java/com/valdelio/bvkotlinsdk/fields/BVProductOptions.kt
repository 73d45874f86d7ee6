package com.valdelio.bvkotlinsdk.fields

/**
 * Options of the product requests and of BVProductStatisticsRequest; each entry's key is its name
 * on the wire. Included reviews and questions are sorted with BVReviewOptions.Sort and
 * BVQuestionsAndAnswersOptions.Sort.
 */
object BVProductOptions {
    enum class Filter(override val key: String?) : BVUGCFilter {
        Id("Id"),
        CategoryId("CategoryId"),
        Name("Name")
    }

    enum class Include(override val key: String?) : BVUGCInclude {
        Reviews("Reviews"),
        Questions("Questions")
    }

    enum class Stat(override val key: String?) : BVUGCStat {
        Reviews("Reviews"),
        Questions("Questions")
    }

    /**
     * Filter and stats of BVProductStatisticsRequest.
     */
    enum class StatisticsFilter(override val key: String?) : BVUGCFilter {
        ProductId("ProductId"),
        ContentLocale("ContentLocale")
    }

    enum class StatisticsStat(override val key: String?) : BVUGCStat {
        Reviews("Reviews"),
        NativeReviews("NativeReviews")
    }
}
