/*
 * Maps one JSON photo through Gson; the "Sizes" key fills content, and only caption is mutable.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVPhoto(
    @SerializedName("Caption")
    var caption: String?,
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Sizes")
    val content: BVContent?
)
