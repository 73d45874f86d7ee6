/*
 * Groups the optional Expert and Staff badges an item may carry.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVBadges(
    @SerializedName("Expert") val expert: BVBadge?,
    @SerializedName("Staff") val staff: BVBadge?
)
