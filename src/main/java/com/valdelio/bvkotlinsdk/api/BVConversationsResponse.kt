/*
 * Reply errors come only from the Errors list; hasErrors is parsed but allErrors does not read it.
 */
package com.valdelio.bvkotlinsdk.api

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.BVResponse
import com.valdelio.bvkotlinsdk.models.BVConversationsError
import com.google.gson.annotations.SerializedName

/**
 * Base of the Conversations replies: each subclass maps its Results.
 */
abstract class BVConversationsResponse : BVResponse() {
    abstract val results: List<Any>

    @SerializedName("HasErrors")
    val hasErrors: Boolean = false

    @SerializedName("Errors")
    val errors: List<BVConversationsError>? = null

    /**
     * When Errors is absent, the list is null and this returns an empty list, so BVRequest treats
     * the reply as a success.
     */
    override fun allErrors(): List<BVError> = errors.orEmpty()
}
