/*
 * Walks the SDK through one full round against a local StubServer: BVSDK.initialize comes first,
 * then three submissions and four display requests run in turn. The private run extension turns
 * each asynchronous request into a blocking call by waiting on a latch. That lets the answer use
 * the id returned by the question submission, and it ensures the display calls start only after
 * every submission has returned.
 */
package com.valdelio.bvkotlinsdk.example

import com.valdelio.bvkotlinsdk.BVCallback
import com.valdelio.bvkotlinsdk.BVConfig
import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.BVRequest
import com.valdelio.bvkotlinsdk.BVResponse
import com.valdelio.bvkotlinsdk.BVSDK
import com.valdelio.bvkotlinsdk.answer.submission.BVAnswerSubmissionRequest
import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.fields.BVProductOptions
import com.valdelio.bvkotlinsdk.question.display.BVQuestionsAndAnswersRequest
import com.valdelio.bvkotlinsdk.question.submission.BVQuestionSubmissionRequest
import com.valdelio.bvkotlinsdk.product.display.BVProductDisplayPageRequest
import com.valdelio.bvkotlinsdk.review.display.BVReviewRequest
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import com.valdelio.bvkotlinsdk.reviewhighlights.BVReviewHighlightsRequest
import com.valdelio.bvkotlinsdk.stubs.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch

/**
 * The SDK used as an app uses it, against the stand-in server in stubs/: submits a review, a
 * question and an answer, then shows them back. Run by `mvn -B test -Pexample` under Robolectric,
 * the SDK's Android host here; it prints what each callback gets and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BVExample {
    /** Executes the request and waits for its callback, printing a failure. */
    private fun <R : BVResponse> BVRequest<R>.run(): R? {
        // The callback may fire on OkHttp's thread, so the test thread waits here. Both callback
        // branches count down; if one did not, await would never return.
        val done = CountDownLatch(1)
        // Stays null when onFailure fires, which is why every caller below uses safe calls on the
        // result.
        var result: R? = null
        // Must be set before execute(): callback is lateinit, and execute reports even an
        // uninitialized SDK through it.
        callback = object : BVCallback<R> {
            override fun onSuccess(response: R) { result = response; done.countDown() }
            override fun onFailure(errors: List<BVError>) {
                println("  failed: " + errors.joinToString { "${it.code} ${it.message}" })
                done.countDown()
            }
        }
        // Returns once the call is enqueued; the reply arrives later on another thread.
        execute()
        // await has no timeout, so the test waits as long as the callback takes to arrive.
        done.await()
        // The latch orders the callback thread's write of result before this read.
        return result
    }

    @Test
    fun run() {
        // The StubServer takes the passkey first and the client second, while BVConfig below takes
        // clientId first and the key second. The same two strings are passed in swapped order.
        val stub = StubServer("example-passkey", "example-client").start()
        // Both root URLs point at the one stub, so Conversations calls and review highlights calls
        // reach the same server. This must come before the first request, or execute fails with
        // "BVSDK is not initialized".
        BVSDK.initialize(RuntimeEnvironment.getApplication(), BVConfig("example-client", "example-passkey"), stub.rootUrl, stub.rootUrl)
        val productId = "desk-lamp"

        println("== Submit a review")
        // Action.Submit stores the review, whereas Preview would only validate and echo it.
        val review = BVReviewSubmissionRequest(productId, Action.Submit).apply {
            rating = 4
            title = "Good light for the evening"
            reviewText = "Warm and even light, though the base is heavy."
            userNickname = "Ann"
            isRecommended = true
            addFreeFormTag("Pro", "Warm light")
            addFreeFormTag("Con", "Heavy base")
        }.run()?.review
        println("  review ${review?.reviewId}: ${review?.rating} stars, \"${review?.title}\"")

        println("== Submit a question, then answer it")
        val question = BVQuestionSubmissionRequest.create(productId, Action.Submit).apply {
            questionSummary = "Can the light be dimmed?"
            userNickname = "Bo"
        }.run()?.question
        println("  question ${question?.questionId}: ${question?.questionSummary}")
        // If the question call failed, an empty id is used and the answer request is still sent.
        val answer = BVAnswerSubmissionRequest(question?.questionId ?: "", "Yes, with the dial on the base.", Action.Submit)
            .apply { userNickname = "Ann" }.run()?.answer
        println("  answer ${answer?.answerId}: ${answer?.answerText}")

        println("== Product page")
        // Asks for up to 10 included reviews plus review statistics, so both reviewStatistics and
        // reviews can be filled.
        BVProductDisplayPageRequest(productId).include(BVProductOptions.Include.Reviews, 10)
            .stats(BVProductOptions.Stat.Reviews).run()?.results?.forEach { product ->
                val stats = product.reviewStatistics
                println("  ${product.name}: ${stats?.totalReviewCount} review(s), average ${stats?.averageOverallRating}")
                product.reviews?.forEach { println("    included review: ${it.rating} stars, \"${it.title}\"") }
            }

        println("== Reviews")
        // Requests the first page of up to 10 reviews (limit 10, offset 0).
        BVReviewRequest(productId, 10, 0).run()?.results?.forEach {
            println("  ${it.userNickname}: ${it.rating} stars, \"${it.title}\" - ${it.reviewText}")
        }

        println("== Questions and answers")
        val qa = BVQuestionsAndAnswersRequest(productId, 10, 0).run()
        qa?.results?.forEach { println("  Q (${it.userNickname}): ${it.questionSummary}") }
        // The answers are read from the Includes block of the questions reply, not from its
        // results.
        qa?.include?.answers?.forEach { println("  A (${it.userNickname}): ${it.answerText}") }

        println("== Review highlights")
        // This request goes to rootURLReviewHighlights, which is the stub's URL as well here.
        BVReviewHighlightsRequest(productId).run()?.reviewHighlights?.let { highlights ->
            highlights.positives?.forEach { println("  positive: ${it.title} (${it.mentionsCount} mention(s))") }
            highlights.negatives?.forEach { println("  negative: ${it.title} (${it.mentionsCount} mention(s))") }
        }
        // Reached only after every run() has returned, since each call blocks until its callback
        // fires.
        stub.stop()
    }
}
