/*
 * Holds one answer record as Gson builds it from JSON, where each @SerializedName gives the
 * capitalized JSON key for its property. Every property is nullable, so a key absent from the
 * response leaves that value null. Nested objects map to the BVPhoto, BVVideo, BVSyndicatedSource,
 * BVContextDataValue and BVBadge types, while AdditionalFields stays an untyped map of String to
 * Any.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two answers are equal only when all 25 properties match. The timestamp fields
 * stay plain strings that nothing here parses, and the three feedback counts are separate values
 * with no check between them.
 */
data class BVAnswer(
    @SerializedName("QuestionId")
    val questionId: String?,

    @SerializedName("AnswerText")
    val answerText: String?,

    @SerializedName("BrandImageLogoURL")
    val brandImageLogoURL: String?,

    @SerializedName("IsSyndicated")
    val isSyndicated: Boolean?,

    @SerializedName("SyndicationSource")
    val syndicationSource: BVSyndicatedSource?,

    @SerializedName("UserNickname")
    val userNickname: String?,

    @SerializedName("UserLocation")
    val userLocation: String?,

    @SerializedName("AuthorId")
    val authorId: String?,

    @SerializedName("CampaignId")
    val campaignId: String?,

    @SerializedName("ContentLocale")
    val contentLocale: String?,

    @SerializedName("ModerationStatus")
    val moderationStatus: String?,

    @SerializedName("Id")
    val id: String?,

    @SerializedName("Photos")
    val photos: List<BVPhoto>?,

    @SerializedName("ContextDataValues")
    val contextDataValues: Map<String, BVContextDataValue>?,

    @SerializedName("Badges")
    val badges: Map<String, BVBadge>?,

    @SerializedName("ProductRecommendationIds")
    val productRecommendationIds: List<String>?,

    @SerializedName("TotalFeedbackCount")
    val totalFeedbackCount: Int?,

    @SerializedName("TotalPositiveFeedbackCount")
    val totalPositiveFeedbackCount: Int?,

    @SerializedName("IsFeatured")
    val isFeatured: Boolean?,

    @SerializedName("TotalNegativeFeedbackCount")
    val totalNegativeFeedbackCount: Int?,

    @SerializedName("LastModificationTime")
    val lastModificationTime: String?,

    @SerializedName("LastModeratedTime")
    val lastModeratedTime: String?,

    @SerializedName("SubmissionTime")
    val submissionTime: String?,

    @SerializedName("AdditionalFields")
    val additionalFields: Map<String, Any>?,

    @SerializedName("Videos")
    val videos: List<BVVideo>?
)
