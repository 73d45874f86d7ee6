/*
 * Unwraps the JSON "ProductStatistics" object: Gson fills the private nested holder, and each
 * public getter reads through it, returning null when that object is absent.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVProductStatistics(
    @SerializedName("ProductStatistics")
    private val productStatisticsInternal: BVProductStatisticsInternal?
) {
    val productId: String? get() = productStatisticsInternal?.productId
    val nativeReviewStatistics: BVReviewStatistics? get() = productStatisticsInternal?.nativeReviewStatistics
    val reviewStatistics: BVReviewStatistics? get() = productStatisticsInternal?.reviewStatistics

    /**
     * Mirrors the nested JSON object, so the outer class's equality compares this holder.
     */
    data class BVProductStatisticsInternal(
        @SerializedName("ProductId")
        val productId: String?,
        @SerializedName("ReviewStatistics")
        val reviewStatistics: BVReviewStatistics?,
        @SerializedName("NativeReviewStatistics")
        val nativeReviewStatistics: BVReviewStatistics?
    )
}
