/*
 * Base class for the end-to-end tests. Before each test it starts a new StubServer on a free local
 * port and initializes BVSDK with that server's root as both roots, and after each test it stops
 * the server. outcome turns the SDK's callback into a blocking call: it sets the callback,
 * executes, waits on a latch, and returns whichever result arrived. success and failure assert
 * which callback fired. submitReview fills the fields a review needs and stores it.
 */
package com.valdelio.bvkotlinsdk

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.models.BVSubmittedReview
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import com.valdelio.bvkotlinsdk.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Starts the stand-in server and sets BVSDK up against it, as an app does, for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StubTestSupport {
    /**
     * This is set in startStub before any test body runs. Tests read it for rootUrl and outbox, or
     * stop it early.
     */
    protected lateinit var stub: StubServer

    @Before
    fun startStub() {
        stub = StubServer(PASSKEY, CLIENT_ID).start()
        setUp(PASSKEY)
    }

    @After
    fun stopStub() = stub.stop()

    /**
     * Calling this again replaces the SDK setup made in startStub. The default root reads the
     * running server's current port.
     */
    protected fun setUp(passkey: String, rootUrl: String = stub.rootUrl) =
        BVSDK.initialize(RuntimeEnvironment.getApplication(), BVConfig(CLIENT_ID, passkey), rootUrl, rootUrl)

    class Outcome<R>(val response: R?, val errors: List<BVError>?)

    /** Executes the request and waits for its callback. */
    protected fun <R : BVResponse> BVRequest<R>.outcome(): Outcome<R> {
        // A latch of 1 is released by whichever callback fires first. The outcome written on the
        // callback's thread is read here only after await returns.
        val done = CountDownLatch(1)
        var outcome = Outcome<R>(null, null)
        callback = object : BVCallback<R> {
            override fun onSuccess(response: R) { outcome = Outcome(response, null); done.countDown() }
            override fun onFailure(errors: List<BVError>) { outcome = Outcome(null, errors); done.countDown() }
        }
        execute()
        // If neither callback arrives within 20 seconds, the test fails here instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return outcome
    }

    /**
     * The assertion message lists each error as "code message", so a test failing here shows what
     * the server reported.
     */
    protected fun <R : BVResponse> BVRequest<R>.success(): R =
        outcome().also { assertNull(it.errors?.map { e -> "${e.code} ${e.message}" }?.toString(), it.errors) }.response!!

    /**
     * assertNotNull gives a test failure, not a NullPointerException, when the request succeeded
     * instead.
     */
    protected fun <R : BVResponse> BVRequest<R>.failure(): List<BVError> = outcome().errors.also { assertNotNull(it) }!!

    /**
     * The title and text are filled from the rating, for example "Rated 4". fill runs after these
     * defaults, so it can add to them or overwrite them. The final `!!` fails if the response
     * carries no submitted review.
     */
    protected fun submitReview(productId: String, rating: Int, nickname: String = "Ann",
                               fill: BVReviewSubmissionRequest.() -> Unit = {}): BVSubmittedReview =
        BVReviewSubmissionRequest(productId, Action.Submit).apply {
            this.rating = rating
            title = "Rated $rating"
            reviewText = "A review that rates the product $rating."
            userNickname = nickname
            fill()
        }.success().review!!

    companion object {
        const val PASSKEY = "test-passkey"
        const val CLIENT_ID = "test-client"
    }
}
