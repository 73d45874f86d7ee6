/*
 * Reads the Url entry from the thumbnail and normal JSON maps.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVContent(@SerializedName("thumbnail") private val thumbnail: Map<String, Any>?,
                     @SerializedName("normal") private val normal: Map<String, Any>?) {

    fun getThumbnailsUrl(): String? {
        // Returns null when the map or its key is missing, and a non-string value fails the cast.
        return thumbnail?.get(KURL) as String?
    }
    fun getNormalUrl(): String? {
        return normal?.get(KURL) as String?
    }

    companion object {
        private const val KURL = "Url"
    }
}
