/*
 * Gson model that pairs one distribution value string with its Count.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVDistributionValues(
    @SerializedName("Count")
    val count: Int,
    @SerializedName("Value")
    val value: String
)
