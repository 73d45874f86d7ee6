package com.valdelio.bvkotlinsdk.photo.submission

import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionResponse
import com.valdelio.bvkotlinsdk.models.BVPhoto
import com.google.gson.annotations.SerializedName

/**
 * Photo is nullable because the response may not include that key.
 */
class BVPhotoUploadResponse internal constructor(
        @SerializedName(value = "Photo") val photo: BVPhoto?,
        override val results: List<Any>):
        BVConversationsSubmissionResponse()
