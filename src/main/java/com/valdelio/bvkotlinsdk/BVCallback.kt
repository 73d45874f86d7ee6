package com.valdelio.bvkotlinsdk

/**
 * Receives a request's outcome; it may be called on OkHttp's thread.
 */
interface BVCallback<ResponseType : BVResponse> {
    fun onSuccess(response: ResponseType)

    fun onFailure(errors: List<BVError>)
}
