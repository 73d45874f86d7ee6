/*
 * Carries the User value that Gson reads from a submission response.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

class BVSubmittedUAS(
    @SerializedName("User")
    val authenticatedUser: String?
)
