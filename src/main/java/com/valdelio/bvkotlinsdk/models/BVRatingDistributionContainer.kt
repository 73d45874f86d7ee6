/*
 * One rating value and its count, set by Gson from JSON; the private setters leave callers
 * read-only.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

class BVRatingDistributionContainer {
    @SerializedName("Count")
    var count: Int? = null
        private set

    @SerializedName("RatingValue")
    var ratingValue: Int? = null
        private set
}
