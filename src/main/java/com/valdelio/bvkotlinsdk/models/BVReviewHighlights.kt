package com.valdelio.bvkotlinsdk.models

import com.valdelio.bvkotlinsdk.toArrayList
import com.google.gson.annotations.SerializedName

/**
 *  BVReviewHighlights is the root object of Review Highlight response
 *  It use to represent negatives & positives of ProductHighlight
 *
 *  @param positivesMap positivesMap Map to represent BVReviewHighlight.
 *  @param negativesMap negativesMap Map to represent BVReviewHighlight.
 *
 */
data class BVReviewHighlights(
    @SerializedName("positive")
    private val positivesMap: Map<String, BVReviewHighlight>?,
    @SerializedName("negative")
    private val negativesMap: Map<String, BVReviewHighlight>?
) {
    var positives: ArrayList<BVReviewHighlight>? = null
        get() {
            // Built on first read and cached. A null map leaves the field null, so the build is
            // retried on each read.
            if (field == null)
                // Each highlight's title is overwritten with its map key.
                field = positivesMap?.toArrayList { key, positive ->
                    positive.title = key
                }?.apply {
                    if (size > 1)
                        // Highest mentionsCount first, and null counts go last.
                        sortByDescending { it.mentionsCount }
                }
            return field
        }
        private set

    var negatives: ArrayList<BVReviewHighlight>? = null
        get() {
            if (field == null)
                field = negativesMap?.toArrayList { key, negative ->
                    negative.title = key
                }?.apply {
                    if (size > 1)
                        sortByDescending { it.mentionsCount }
                }
            return field
        }
        private set
}
