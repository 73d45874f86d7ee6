package com.valdelio.bvkotlinsdk.review.submission

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionRequest
import com.valdelio.bvkotlinsdk.fields.BVVideoSubmissionData

import okhttp3.RequestBody

/**
 * A review of one product. Secondary ratings, context data values, free-form tags, additional
 * fields and videos are added through the add methods and sent in the order they were added.
 */
class BVReviewSubmissionRequest(private val productId: String,
                                override var action: Action): BVConversationsSubmissionRequest<BVReviewSubmissionResponse>() {
    var rating: Int? = null

    var title: String? = null

    var reviewText: String? = null

    /**
     * Sent as "true" or "false" when set, left out when null.
     */
    var isRecommended: Boolean? = null

    var sendEmailAlertWhenCommented: Boolean = false

    var netPromoterScore: Int? = null

    var netPromoterComment: String? = null

    private val secondaryRatings = LinkedHashMap<String, Int>()

    private val contextDataValues = LinkedHashMap<String, String>()

    private val freeFormTags = LinkedHashMap<String, ArrayList<String>>()

    private val additionalFields = LinkedHashMap<String, String>()

    private val videos = ArrayList<BVVideoSubmissionData>()

    /**
     * Sent as rating_<name>; a second call with the same name replaces the value.
     */
    fun addSecondaryRating(name: String, value: Int) {
        secondaryRatings[name] = value
    }

    /**
     * Sent as contextdatavalue_<name>; a second call with the same name replaces the value.
     */
    fun addContextDataValue(name: String, value: String) {
        contextDataValues[name] = value
    }

    /**
     * Sent as tag_<dimension>_<n>, n counting from 1 within each dimension.
     */
    fun addFreeFormTag(dimension: String, value: String) {
        freeFormTags.getOrPut(dimension) { ArrayList() }.add(value)
    }

    /**
     * Sent as additionalfield_<name>; a second call with the same name replaces the value.
     */
    fun addAdditionalField(name: String, value: String) {
        additionalFields[name] = value
    }

    /**
     * Sent as VideoUrl_<n> and VideoCaption_<n>, n counting from 1.
     */
    fun addVideo(video: BVVideoSubmissionData) {
        videos.add(video)
    }

    /**
     * The form is rebuilt on every read, so it reflects the property values at that moment.
     */
    val formBody: RequestBody
        get() {
            val builder = formBuilder
            builder.add(kPRODUCT_ID, productId)
            rating?.let { builder.add(kRATING, it.toString()) }
            title?.let { builder.add(kTITLE, it) }
            reviewText?.let { builder.add(kREVIEW_TEXT, it) }
            isRecommended?.let { builder.add(kIS_RECOMMENDED, it.toString()) }
            if (sendEmailAlertWhenCommented) {
                builder.add(kSEND_EMAIL_COMMENTED, "true")
            }
            netPromoterScore?.let { builder.add(kNET_PROMOTER_SCORE, it.toString()) }
            netPromoterComment?.let { builder.add(kNET_PROMOTER_COMMENT, it) }
            secondaryRatings.forEach { (name, value) -> builder.add(String.format(KEY_RATING_TEMPLATE, name), value.toString()) }
            contextDataValues.forEach { (name, value) -> builder.add(String.format(KEY_CDV_TEMPLATE, name), value) }
            freeFormTags.forEach { (dimension, values) ->
                values.forEachIndexed { index, value -> builder.add(String.format(KEY_FREEFORM_TAG_TEMPLATE, dimension, index + 1), value) }
            }
            additionalFields.forEach { (name, value) -> builder.add(String.format(KEY_ADDITIONAL_FIELD_TEMPLATE, name), value) }
            videos.forEachIndexed { index, video ->
                builder.add(String.format(VIDEO_URL_TEMPLATE, index + 1), video.videoUrl)
                builder.add(String.format(VIDEO_CAPTION_TEMPLATE, index + 1), video.videoCaption)
            }
            return builder.build()
        }

    override fun execute() {
        super.execute(BVReviewSubmissionResponse::class.java)
    }

    companion object {
        private const val kPRODUCT_ID = "ProductId"
        private const val kRATING = "Rating"
        private const val kTITLE = "Title"
        private const val kREVIEW_TEXT = "ReviewText"
        private const val kIS_RECOMMENDED = "IsRecommended"
        private const val kSEND_EMAIL_COMMENTED = "SendEmailAlertWhenCommented"
        private const val kNET_PROMOTER_SCORE = "NetPromoterScore"
        private const val kNET_PROMOTER_COMMENT = "NetPromoterComment"
        private const val KEY_RATING_TEMPLATE = "rating_%s"
        private const val KEY_CDV_TEMPLATE = "contextdatavalue_%s"
        private const val KEY_FREEFORM_TAG_TEMPLATE = "tag_%s_%d"
        private const val KEY_ADDITIONAL_FIELD_TEMPLATE = "additionalfield_%s"
        private const val VIDEO_URL_TEMPLATE = "VideoUrl_%d"
        private const val VIDEO_CAPTION_TEMPLATE = "VideoCaption_%d"
    }
}
