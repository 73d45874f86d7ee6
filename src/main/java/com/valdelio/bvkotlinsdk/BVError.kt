package com.valdelio.bvkotlinsdk

import com.google.gson.annotations.SerializedName

/**
 * An error the server reported, or one the SDK made for a failed call (then code is null).
 */
open class BVError(
    @SerializedName("Code") val code: String? = null,
    @SerializedName("Message") val message: String? = null
)
