package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.BVRequest

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Starts a progressive review submission for each product, posted as a JSON body.
 */
class BVInitiateSubmitRequest(private val productIds: List<String>,
                              private val locale: String,
                              private val userToken: String? = null): BVRequest<BVInitiateSubmitResponse>() {
    /**
     * Sent as the bare query flag extended; the reply then carries each product's review so far.
     */
    var extendedResponse = false

    val postBody: JsonObject
        get() {
            val body = JsonObject()
            body.add(kPRODUCT_IDS, JsonArray().apply { productIds.forEach { add(it) } })
            body.addProperty(kLOCALE, locale)
            userToken?.let { body.addProperty(kUSER_TOKEN, it) }
            return body
        }

    override fun execute() {
        super.execute(BVInitiateSubmitResponse::class.java)
    }

    companion object {
        private const val kPRODUCT_IDS = "productIds"
        private const val kLOCALE = "locale"
        private const val kUSER_TOKEN = "userToken"
    }
}
