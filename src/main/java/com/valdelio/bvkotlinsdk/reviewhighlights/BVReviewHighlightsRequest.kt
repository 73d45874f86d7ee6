package com.valdelio.bvkotlinsdk.reviewhighlights

import com.valdelio.bvkotlinsdk.BVRequest

/**
 * A product's review highlights, from the highlights service (no passkey is sent).
 */
class BVReviewHighlightsRequest(val productId: String) : BVRequest<BVReviewHighlightsResponse>() {
    override fun execute() {
        super.execute(BVReviewHighlightsResponse::class.java)
    }
}
