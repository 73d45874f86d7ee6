/*
 * End-to-end tests, one public request type each, run through its callback against a new
 * StubServer that StubTestSupport starts before every test. Each server starts with only the
 * products it loads from products.json, so reviews, questions and the rest exist only if the same
 * test submitted them. Most tests first submit content with submitReview or a submission request,
 * then read it back through display requests. The assertions check both the stored values and the
 * numbers the server derives from them, such as counts, averages and paging.
 */
package com.valdelio.bvkotlinsdk

import com.valdelio.bvkotlinsdk.answer.submission.BVAnswerSubmissionRequest
import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.auth.BVUASSubmissionRequest
import com.valdelio.bvkotlinsdk.author.display.BVAuthorRequest
import com.valdelio.bvkotlinsdk.comment.display.BVCommentsRequest
import com.valdelio.bvkotlinsdk.comment.submission.BVCommentSubmissionRequest
import com.valdelio.bvkotlinsdk.feedback.submission.BVFeedbackSubmissionRequest
import com.valdelio.bvkotlinsdk.feedback.submission.BVFeedbackType
import com.valdelio.bvkotlinsdk.feedback.submission.BVFeedbackVote
import com.valdelio.bvkotlinsdk.fields.BVAuthorOptions
import com.valdelio.bvkotlinsdk.fields.BVProductOptions
import com.valdelio.bvkotlinsdk.fields.BVReviewOptions
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.models.BVContentType
import com.valdelio.bvkotlinsdk.models.BVPhotoUpload
import com.valdelio.bvkotlinsdk.photo.submission.BVPhotoUploadRequest
import com.valdelio.bvkotlinsdk.product.display.BVBulkProductRequest
import com.valdelio.bvkotlinsdk.product.display.BVProductDisplayPageRequest
import com.valdelio.bvkotlinsdk.product.display.BVProductTextSearchRequest
import com.valdelio.bvkotlinsdk.question.display.BVQuestionsAndAnswersRequest
import com.valdelio.bvkotlinsdk.question.submission.BVQuestionSubmissionRequest
import com.valdelio.bvkotlinsdk.review.display.BVReviewRequest
import com.valdelio.bvkotlinsdk.review.submission.BVInitiateSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVProgressiveSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import com.valdelio.bvkotlinsdk.reviewhighlights.BVReviewHighlightsRequest
import com.valdelio.bvkotlinsdk.statistics.display.BVProductStatisticsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * One test a job: each goes through the SDK's public request and its callback, against the stub.
 */
class BVJobsTest : StubTestSupport() {
    /**
     * This returns the first 10 reviews of the product in default order; with an empty store it
     * gives an empty list.
     */
    private fun reviewsOf(productId: String) = BVReviewRequest(productId, 10, 0).success().results

    @Test
    fun setUpSendsTheAppsKeysAndIdentity() {
        val app = RuntimeEnvironment.getApplication()
        // bvMobileInfo is filled when BVSDK.initialize runs in StubTestSupport's setUp, from the
        // Robolectric application and the SDK version.
        val info = BVSDK.instance!!.bvMobileInfo
        assertEquals(app.packageName, info.packageName)
        assertEquals(BVSDK.SDK_VERSION, info.bvSdkVersion)
        // An unfiltered bulk request is expected to return all four products the server loaded.
        assertEquals(4, BVBulkProductRequest().success().results.size)
    }

    @Test
    fun reviewsAreFilteredSortedIncludedAndCounted() {
        // desk-lamp gets ratings 5, 2 and 4. The tea-kettle review must not show up in any
        // desk-lamp count.
        for (rating in listOf(5, 2, 4)) submitReview("desk-lamp", rating)
        submitReview("tea-kettle", 5)
        // The filter rating >= 4 keeps 5 and 4, and the ascending sort gives [4, 5]. The included
        // product's filtered statistics count those 2 reviews, while its overall statistics count
        // all 3 desk-lamp reviews.
        val response = BVReviewRequest("desk-lamp", 10, 0)
            .filter(BVReviewOptions.Filter.Rating, BVEqualityOperator.GTE, "4")
            .sort(BVReviewOptions.Sort.Rating, BVSortOrder.ASC)
            .include(BVReviewOptions.Include.Products)
            .filter(BVReviewOptions.FilteredStat.Reviews)
            .success()
        assertEquals(listOf(4, 5), response.results.map { it.rating })
        val product = response.include!!.products!!.single()
        assertEquals(2, product.filteredReviewStatistics!!.totalReviewCount)
        assertEquals(3, product.reviewStatistics!!.totalReviewCount)
    }

    @Test
    fun reviewSearchAndPagingAndIncentivizedStats() {
        // Only this review has the text "Warm light" and the IncentivizedReview context value.
        submitReview("desk-lamp", 5) { reviewText = "Warm light"; addContextDataValue("IncentivizedReview", "True") }
        for (rating in 1..3) submitReview("desk-lamp", rating)
        // The encoded phrase "warm%20light" matches the text "Warm light", so the search ignores
        // case.
        assertEquals(listOf(5), BVReviewRequest("desk-lamp", 10, 0).includeSearchPhrase("warm%20light").success().results.map { it.rating })
        // Ratings sorted descending are [5, 3, 2, 1]. Offset 1 skips the 5 and limit 2 takes [3,
        // 2]. The incentivized count is 1 even though the incentivized review is not on this page,
        // so the filtered statistics cover all matching reviews.
        val page = BVReviewRequest("desk-lamp", 2, 1).sort(BVReviewOptions.Sort.Rating, BVSortOrder.DESC)
            .include(BVReviewOptions.Include.Products).filter(BVReviewOptions.FilteredStat.Reviews).incentivizedStats(true).success()
        assertEquals(listOf(3, 2), page.results.map { it.rating })
        assertEquals(1, page.include!!.products!!.single().filteredReviewStatistics!!.incentivizedReviewCount)
    }

    @Test
    fun submittedQuestionAndAnswerShowInQuestionsAndAnswers() {
        // The answer is submitted against the question's id. The questions response lists that
        // answer's id on the question and carries the answer text in include.
        val question = BVQuestionSubmissionRequest.create("trail-pack", Action.Submit).apply {
            questionSummary = "Does it fit a laptop?"
            userNickname = "Bo"
        }.success().question!!
        val answer = BVAnswerSubmissionRequest(question.questionId!!, "Yes, a 13 inch one.", Action.Submit)
            .apply { userNickname = "Cy" }.success().answer!!
        val response = BVQuestionsAndAnswersRequest("trail-pack", 10, 0).success()
        val shown = response.results.single()
        assertEquals("Does it fit a laptop?", shown.questionSummary)
        assertEquals(listOf(answer.answerId), shown.answerIds)
        assertEquals("Yes, a 13 inch one.", response.include!!.answers!!.single().answerText)
    }

    @Test
    fun submittedCommentShowsByReviewAndById() {
        val review = submitReview("desk-lamp", 4)
        // The comment is read back twice: by review id with paging, and by the comment's own id,
        // which takes no paging.
        val comment = BVCommentSubmissionRequest(review.reviewId!!, "Same here.", Action.Submit)
            .apply { title = "Agreed"; userNickname = "Di" }.success().comment!!
        assertEquals("Same here.", BVCommentsRequest(review.reviewId!!, 10, 0).success().results.single().commentText)
        assertEquals("Agreed", BVCommentsRequest(comment.commentId!!).success().results.single().title)
    }

    @Test
    fun authorShowsTheirContentAndStats() {
        // Eve rates 2 and then 4, so her average is 3.0. Her id is taken from the desk-lamp
        // review.
        submitReview("desk-lamp", 2, "Eve")
        submitReview("tea-kettle", 4, "Eve")
        val authorId = reviewsOf("desk-lamp").single().authorId!!
        // Included reviews are limited to 1 and sorted newest first, so only the later tea-kettle
        // review (rating 4) comes back.
        val response = BVAuthorRequest(authorId).include(BVAuthorOptions.Include.Reviews, 1)
            .sortIncludedReviews(BVAuthorOptions.Sort.SubmissionTime, BVSortOrder.DESC)
            .stats(BVAuthorOptions.Stat.Reviews).success()
        val author = response.results.single()
        assertEquals("Eve", author.userNickname)
        assertEquals(2, author.reviewStatistics!!.totalReviewCount)
        assertEquals(3.0, author.reviewStatistics!!.averageOverallRating!!, 0.001)
        assertEquals(listOf(4), response.include!!.reviews!!.map { it.rating })
    }

    @Test
    fun productPageShowsStatsAndItsIncludedReviews() {
        // Ratings 5 and 3 average 4.0, and the included reviews sorted ascending by rating come
        // back as [3, 5].
        submitReview("desk-lamp", 5)
        submitReview("desk-lamp", 3)
        val product = BVProductDisplayPageRequest("desk-lamp").include(BVProductOptions.Include.Reviews, 10)
            .sortIncludedReviews(BVReviewOptions.Sort.Rating, BVSortOrder.ASC)
            .stats(BVProductOptions.Stat.Reviews).success().results.single()
        assertEquals(4.0, product.reviewStatistics!!.averageOverallRating!!, 0.001)
        assertEquals(listOf(3, 5), product.reviews!!.map { it.rating })
    }

    @Test
    fun bulkProductsAreFiltered() {
        // The result is compared as a set, so the order of the two outdoor products does not
        // matter.
        val ids = BVBulkProductRequest().filter(BVProductOptions.Filter.CategoryId, BVEqualityOperator.EQ, "outdoor")
            .success().results.map { it.id }
        assertEquals(setOf("trail-pack", "wool-socks"), ids.toSet())
    }

    @Test
    fun productTextSearchFindsByText() {
        assertEquals(listOf("tea-kettle"), BVProductTextSearchRequest("kettle").success().results.map { it.id })
    }

    @Test
    fun productStatisticsCountSubmittedReviews() {
        // Two reviews rated 5 and 2 give a count of 2 and an average of 3.5.
        submitReview("desk-lamp", 5)
        submitReview("desk-lamp", 2)
        // Both stats calls add to the request, so both reviewStatistics and nativeReviewStatistics
        // come back. tea-kettle has no reviews but is still returned, with a count of 0.
        val stats = BVProductStatisticsRequest(listOf("desk-lamp", "tea-kettle"))
            .stats(BVProductOptions.StatisticsStat.Reviews).stats(BVProductOptions.StatisticsStat.NativeReviews)
            .success().results.associateBy { it.productId }
        assertEquals(2, stats["desk-lamp"]!!.reviewStatistics!!.totalReviewCount)
        assertEquals(3.5, stats["desk-lamp"]!!.nativeReviewStatistics!!.averageOverallRating!!, 0.001)
        assertEquals(0, stats["tea-kettle"]!!.reviewStatistics!!.totalReviewCount)
    }

    @Test
    fun highlightsComeFromProAndConTags() {
        // Bright is tagged Pro in both reviews, so it has 2 mentions, and Quiet has 1. The
        // expected list is ordered by mention count, and the Con tag Heavy lands in negatives.
        submitReview("desk-lamp", 5) { addFreeFormTag("Pro", "Bright"); addFreeFormTag("Con", "Heavy") }
        submitReview("desk-lamp", 4) { addFreeFormTag("Pro", "Bright"); addFreeFormTag("Pro", "Quiet") }
        val highlights = BVReviewHighlightsRequest("desk-lamp").success().reviewHighlights!!
        assertEquals(listOf("Bright" to 2, "Quiet" to 1), highlights.positives!!.map { it.title to it.mentionsCount })
        assertEquals(listOf("Heavy"), highlights.negatives!!.map { it.title })
    }

    @Test
    fun reviewPreviewEchoesAndSubmitStores() {
        // Preview echoes the form field Rating as the string "4" but stores nothing, as the empty
        // review list right after shows. The later Submit stores exactly the one review whose id
        // it returns.
        val preview = BVReviewSubmissionRequest("wool-socks", Action.Preview).apply {
            rating = 4; title = "Warm"; reviewText = "Warm socks."; userNickname = "Fay"
        }.success()
        assertEquals("4", preview.data!!.formFieldMap!!["Rating"]!!.value)
        assertTrue(reviewsOf("wool-socks").isEmpty())
        val submitted = submitReview("wool-socks", 4)
        assertEquals(listOf(submitted.reviewId), reviewsOf("wool-socks").map { it.identifier })
    }

    @Test
    fun helpfulnessVoteIsCounted() {
        val review = submitReview("desk-lamp", 5)
        // One positive helpfulness vote raises the review's positive feedback count from 0 to 1.
        val feedback = BVFeedbackSubmissionRequest(review.reviewId!!, BVContentType.REVIEW, BVFeedbackType.HELPFULNESS)
            .apply { vote = BVFeedbackVote.POSITIVE; userId = "u1" }.success().feedback!!
        assertEquals("Positive", feedback.helpfulnessResponse!!.vote)
        assertEquals(1, reviewsOf("desk-lamp").single().totalPositiveFeedbackCount)
    }

    @Test
    fun uploadedPhotoShowsOnTheReview() {
        // The file content is three arbitrary bytes, enough for an upload.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val photo = BVPhotoUploadRequest(BVPhotoUpload(file, "Lit at night", BVContentType.REVIEW)).success().photo!!
        assertEquals("Lit at night", photo.caption)
        // The uploaded photo object is attached to the review as it is. The displayed photo must
        // keep its caption and point at the same normal URL.
        submitReview("desk-lamp", 5) { photos = listOf(photo) }
        val shown = reviewsOf("desk-lamp").single().photos!!.single()
        assertEquals("Lit at night", shown.caption)
        assertEquals(photo.content!!.getNormalUrl(), shown.content!!.getNormalUrl())
    }

    @Test
    fun authTokenBecomesTheUserOfLaterSubmissions() {
        // Setting hostedAuthenticationEmail makes the server put one mail in its outbox. single()
        // checks that exactly one was sent, and the mail's token is then exchanged for an
        // authenticated user.
        val first = submitReview("desk-lamp", 5, "Gus") { hostedAuthenticationEmail = "gus@example.com" }
        val mail = stub.outbox.single()
        assertEquals("gus@example.com", mail.address)
        val user = BVUASSubmissionRequest(mail.token).success().authentication!!.authenticatedUser!!
        // A review submitted with that user must get the same authorId as the first review, which
        // was submitted only with the email.
        submitReview("tea-kettle", 4, "Gus") { this.user = user }
        assertEquals(reviewsOf("desk-lamp").single { it.identifier == first.reviewId }.authorId,
            reviewsOf("tea-kettle").single().authorId)
    }

    @Test
    fun progressiveSubmissionStoresTheReviewOnceComplete() {
        // Initiate returns a session token per product id, and each progressive call must send
        // that same token.
        val token = BVInitiateSubmitRequest(listOf("trail-pack"), "en_US").success().response!!["trail-pack"]!!.submissionSessionToken!!
        // A rating alone leaves the form incomplete, and no review is stored yet.
        val partial = BVProgressiveSubmitRequest("trail-pack", token, "en_US", mapOf("rating" to 4)).success().response!!
        assertEquals(false, partial.isFormComplete)
        // The second call adds only the remaining fields. The stored review still has rating 4
        // from the first call, so fields are kept across calls that share the token.
        val done = BVProgressiveSubmitRequest("trail-pack", token, "en_US",
            mapOf("title" to "Roomy", "reviewtext" to "Fits a lot.", "usernickname" to "Hal")).success().response!!
        assertEquals(true, done.isFormComplete)
        assertEquals(listOf("Roomy" to 4), reviewsOf("trail-pack").map { it.title to it.rating })
        assertEquals(done.review!!.reviewId, reviewsOf("trail-pack").single().identifier)
    }
}
