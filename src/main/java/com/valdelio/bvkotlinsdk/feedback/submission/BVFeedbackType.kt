package com.valdelio.bvkotlinsdk.feedback.submission

/**
 * The kind of feedback, sent as FeedbackType by its value.
 */
enum class BVFeedbackType(val value: String) {
    HELPFULNESS("helpfulness"),
    INAPPROPRIATE("inappropriate")
}
