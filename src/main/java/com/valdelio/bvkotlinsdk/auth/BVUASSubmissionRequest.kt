package com.valdelio.bvkotlinsdk.auth

import com.valdelio.bvkotlinsdk.BVRequest

import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * Turns an auth token the server sent to the user's email into the user string that later
 * submissions send as User.
 */
class BVUASSubmissionRequest(private val authToken: String): BVRequest<BVUASSubmissionResponse>() {
    val formBody: RequestBody
        get() = FormBody.Builder().add(kAUTH_TOKEN, authToken).build()

    override fun execute() {
        super.execute(BVUASSubmissionResponse::class.java)
    }

    companion object {
        private const val kAUTH_TOKEN = "authtoken"
    }
}
