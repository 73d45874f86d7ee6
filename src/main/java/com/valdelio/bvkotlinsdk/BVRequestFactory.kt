package com.valdelio.bvkotlinsdk

import okhttp3.Request

abstract class BVRequestFactory<ResponseType : BVResponse> {
    /**
     * Returns null when the request type is not one the factory knows.
     */
    abstract fun createRequest(request: BVRequest<ResponseType>): Request?
}
