package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.BVRequest

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Sends review fields in a session an initiate submission started, posted as a JSON body. The
 * server keeps the fields of earlier calls and stores the review once the form is complete.
 */
class BVProgressiveSubmitRequest(private val productId: String,
                                 private val submissionSessionToken: String,
                                 private val locale: String,
                                 private val submissionFields: Map<String, Any>,
                                 private val userToken: String? = null): BVRequest<BVProgressiveSubmitResponse>() {
    /**
     * Sent as the bare query flag extended; the reply then carries the review even when incomplete.
     */
    var extendedResponse = false

    /**
     * Sent as the bare query flag fields; the reply then carries the form's fields.
     */
    var includeFields = false

    /**
     * Sent as the bare query flag preview; the server then validates without storing.
     */
    var isPreview = false

    val postBody: JsonObject
        get() {
            val body = JsonObject()
            body.addProperty(kPRODUCT_ID, productId)
            body.addProperty(kSUBMISSION_SESSION_TOKEN, submissionSessionToken)
            body.addProperty(kLOCALE, locale)
            userToken?.let { body.addProperty(kUSER_TOKEN, it) }
            body.add(kSUBMISSION_FIELDS, Gson().toJsonTree(submissionFields))
            return body
        }

    override fun execute() {
        super.execute(BVProgressiveSubmitResponse::class.java)
    }

    companion object {
        private const val kPRODUCT_ID = "productId"
        private const val kSUBMISSION_SESSION_TOKEN = "submissionSessionToken"
        private const val kLOCALE = "locale"
        private const val kUSER_TOKEN = "userToken"
        private const val kSUBMISSION_FIELDS = "submissionFields"
    }
}
