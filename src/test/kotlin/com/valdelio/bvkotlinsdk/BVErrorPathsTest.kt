/*
 * Covers the ways a request ends in onFailure: a Conversations error code in a 200 reply, a
 * per-field submission error, an HTTP status outside 2xx, and an unreachable server. Each test
 * uses failure() from StubTestSupport, which waits for the callback and asserts that errors came
 * back. Some tests call BVSDK.initialize again before the request, and the later call's passkey,
 * client id or root is the one the request uses.
 */
package com.valdelio.bvkotlinsdk

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVErrorCode
import com.valdelio.bvkotlinsdk.api.BVSubmissionErrorCode
import com.valdelio.bvkotlinsdk.models.BVConversationsError
import com.valdelio.bvkotlinsdk.models.BVFieldError
import com.valdelio.bvkotlinsdk.product.display.BVBulkProductRequest
import com.valdelio.bvkotlinsdk.review.submission.BVInitiateSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVProgressiveSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import com.valdelio.bvkotlinsdk.reviewhighlights.BVReviewHighlightsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The ways a job ends in onFailure.
 */
class BVErrorPathsTest : StubTestSupport() {
    @Test
    fun wrongPasskeyFailsWithItsErrorCode() {
        // StubServer answers a wrong passkey with HTTP 200 and a HasErrors body, and the SDK maps
        // that body's code to ERROR_PARAM_INVALID_API_KEY.
        setUp("wrong-passkey")
        val error = BVBulkProductRequest().failure().single() as BVConversationsError
        assertEquals(BVErrorCode.ERROR_PARAM_INVALID_API_KEY, error.errorCode)
    }

    @Test
    fun submissionMissingARequiredFieldFailsWithItsFieldError() {
        // Rating is never set, so the single error names the Rating field with
        // ERROR_FORM_REQUIRED.
        val errors = BVReviewSubmissionRequest("desk-lamp", Action.Submit).apply {
            title = "No rating"; reviewText = "Forgot the stars."; userNickname = "Ivy"
        }.failure()
        val error = errors.single() as BVFieldError
        assertEquals("Rating", error.field)
        assertEquals(BVSubmissionErrorCode.ERROR_FORM_REQUIRED, error.errorCode)
    }

    @Test
    fun progressiveValidationErrorsReachOnFailure() {
        // A progressive submit first needs a session token from initiate. A rating of 9 is then
        // rejected with ERROR_FORM_OUT_OF_RANGE.
        val token = BVInitiateSubmitRequest(listOf("desk-lamp"), "en_US").success().response!!["desk-lamp"]!!.submissionSessionToken!!
        val error = BVProgressiveSubmitRequest("desk-lamp", token, "en_US", mapOf("rating" to 9)).failure().single() as BVFieldError
        assertEquals(BVSubmissionErrorCode.ERROR_FORM_OUT_OF_RANGE, error.errorCode)
    }

    @Test
    fun statusOutsideTwoHundredsFailsWithItsMessage() {
        // A client id other than CLIENT_ID puts an unknown client into the highlights path, so
        // StubServer replies 403. The error then has no code, and its message starts with the HTTP
        // status.
        BVSDK.initialize(org.robolectric.RuntimeEnvironment.getApplication(), BVConfig("other-client", PASSKEY), stub.rootUrl, stub.rootUrl)
        val error = BVReviewHighlightsRequest("desk-lamp").failure().single()
        assertNull(error.code)
        assertTrue(error.message!!.startsWith("HTTP 403"))
    }

    @Test
    fun unreachableServerFailsWithOneError() {
        // The root is read while the server still runs, so the SDK is pointed at a port where
        // nothing listens any more. The connection failure must produce exactly one error.
        val root = stub.rootUrl
        stub.stop()
        setUp(PASSKEY, root)
        assertEquals(1, BVBulkProductRequest().failure().size)
    }
}
