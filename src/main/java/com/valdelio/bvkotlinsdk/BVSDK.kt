package com.valdelio.bvkotlinsdk

import android.content.Context

import com.google.gson.Gson

import okhttp3.OkHttpClient

/**
 * The SDK's single instance. An app sets it up once with initialize, passing its Context, its
 * BVConfig and the root URLs of the Conversations API and of the review highlights service; every
 * request reads them from here at call time, and is sent on okHttpClient and parsed with gson.
 */
class BVSDK private constructor(
    val bvConfig: BVConfig,
    val bvMobileInfo: BVMobileInfo,
    val rootURL: String,
    val rootURLReviewHighlights: String
) {
    val okHttpClient: OkHttpClient = OkHttpClient()

    val gson: Gson = Gson()

    companion object {
        /**
         * The SDK's own version, sent with every Conversations call.
         */
        const val SDK_VERSION = "1.0.0"

        var instance: BVSDK? = null
            private set

        /**
         * Sets the SDK up; a later call replaces the instance.
         */
        @JvmStatic
        fun initialize(context: Context, bvConfig: BVConfig, rootURL: String, rootURLReviewHighlights: String): BVSDK {
            return BVSDK(bvConfig, BVMobileInfo(context), rootURL, rootURLReviewHighlights).also { instance = it }
        }
    }
}
