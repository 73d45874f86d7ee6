/*
 * A badge parsed from JSON, with nullable content type, id and badge type.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVBadge(
    @SerializedName("ContentType") val contentType : String?,
    @SerializedName("Id") val id: String?,
    @SerializedName("BadgeType") val badgeType: String?
)
