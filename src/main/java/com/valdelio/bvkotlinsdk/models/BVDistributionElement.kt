/*
 * Gson model of one distribution: an id and a label plus a list of BVDistributionValues, each
 * pairing a value with its count.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVDistributionElement(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Label")
    val label: String,
    @SerializedName("Values")
    val values: List<BVDistributionValues>
)
