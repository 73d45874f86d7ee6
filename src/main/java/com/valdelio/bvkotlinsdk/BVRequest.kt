package com.valdelio.bvkotlinsdk

import com.valdelio.bvkotlinsdk.api.BVConversationsRequestFactory

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

/**
 * Base of every request: the app sets callback, then calls execute().
 */
abstract class BVRequest<ResponseType : BVResponse> {
    lateinit var callback: BVCallback<ResponseType>

    abstract fun execute()

    /**
     * Runs once a reply without errors is parsed, before the callback sees it.
     */
    protected open fun onParsed(response: ResponseType) {}

    /**
     * Sends the factory's request on BVSDK's client and parses the reply into responseClass. The
     * callback gets onFailure with the reply's errors, or with one BVError when the call fails,
     * the status isn't 2xx or the body can't be parsed; onSuccess otherwise.
     */
    protected fun execute(responseClass: Class<ResponseType>) {
        val sdk = BVSDK.instance
        if (sdk == null) {
            callback.onFailure(arrayListOf(BVError(null, "BVSDK is not initialized")))
            return
        }
        val request = BVConversationsRequestFactory<ResponseType>().createRequest(this)
        if (request == null) {
            callback.onFailure(arrayListOf(BVError(null, "Invalid request")))
            return
        }
        sdk.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(arrayListOf(BVError(null, e.message)))
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()?.string()
                if (!response.isSuccessful) {
                    callback.onFailure(arrayListOf(BVError(null, "HTTP ${response.code()}: $body")))
                    return
                }
                val parsed = try {
                    sdk.gson.fromJson(body, responseClass)
                } catch (e: RuntimeException) {
                    null
                }
                if (parsed == null) {
                    callback.onFailure(arrayListOf(BVError(null, "Unreadable response: $body")))
                    return
                }
                val errors = parsed.allErrors()
                if (errors.isNotEmpty()) {
                    callback.onFailure(errors)
                } else {
                    onParsed(parsed)
                    callback.onSuccess(parsed)
                }
            }
        })
    }
}
