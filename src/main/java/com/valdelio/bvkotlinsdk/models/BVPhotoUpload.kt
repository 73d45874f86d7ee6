/*
 * Pairs a local photo file with its caption and content type, none nullable.
 */
package com.valdelio.bvkotlinsdk.models

import java.io.File

data class BVPhotoUpload(
    val photoFile: File,
    val caption: String,
    val contentType: BVContentType
)
