/*
 * Gson reads the JSON key AverageRating into this private nullable float.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

class BVSecondaryRatingsAverages {
    @SerializedName("AverageRating")
    private var averageOverallRating: Float? = null
}
