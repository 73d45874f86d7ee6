package com.valdelio.bvkotlinsdk.feedback.submission

/**
 * A helpfulness vote, sent as Vote by its value.
 */
enum class BVFeedbackVote(val value: String) {
    POSITIVE("Positive"),
    NEGATIVE("Negative")
}
