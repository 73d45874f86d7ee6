/*
 * Holds a video's host, caption, thumbnail and URL fields, each mapped by Gson from its JSON key.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass host, caption and thumbnail, while the ID and the two URL fields
 * default to null.
 */
data class BVVideo(
    @SerializedName("VideoHost")
    val videoHost: String?,

    @SerializedName("Caption")
    val caption: String?,

    @SerializedName("VideoThumbnailUrl")
    val videoThumbnailUrl: String?,

    @SerializedName("VideoId")
    val videoId: String? = null,

    @SerializedName("VideoUrl")
    val videoUrl: String? = null,

    @SerializedName("VideoIframeUrl")
    val videoIframeUrl: String? = null
)
