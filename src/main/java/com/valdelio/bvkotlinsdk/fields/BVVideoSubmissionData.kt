/*
 * Immutable value holding a video URL and its caption text.
 */
package com.valdelio.bvkotlinsdk.fields

data class BVVideoSubmissionData(val videoUrl: String, val videoCaption: String)
