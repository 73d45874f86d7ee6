/*
 * Sends one photo as a multipart form and parses the reply into BVPhotoUploadResponse. The caption
 * is never one of the parts, so onParsed copies it from the BVPhotoUpload onto the parsed photo.
 */
package com.valdelio.bvkotlinsdk.photo.submission

import com.valdelio.bvkotlinsdk.BVRequest
import com.valdelio.bvkotlinsdk.models.BVPhotoUpload

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads one photo; the returned BVPhoto carries the upload's caption and can then be attached
 * to a submission through its photos.
 */
class BVPhotoUploadRequest(private val photoUpload: BVPhotoUpload): BVRequest<BVPhotoUploadResponse>() {
    /**
     * Built anew on each read. The file part always carries the image/jpg media type and the
     * file's own name.
     */
    val multiPartFormBody: MultipartBody
        get() = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(kCONTENT_TYPE, photoUpload.contentType.value)
            .addFormDataPart(kPHOTO, photoUpload.photoFile.name,
                RequestBody.create(MediaType.parse(MEDIA_TYPE_JPG), photoUpload.photoFile))
            .build()

    override fun onParsed(response: BVPhotoUploadResponse) {
        // A reply without Photo leaves nothing to caption.
        response.photo?.caption = photoUpload.caption
    }

    override fun execute() {
        super.execute(BVPhotoUploadResponse::class.java)
    }

    companion object {
        private const val kCONTENT_TYPE = "contenttype"
        private const val kPHOTO = "photo"
        private const val MEDIA_TYPE_JPG = "image/jpg"
    }
}
