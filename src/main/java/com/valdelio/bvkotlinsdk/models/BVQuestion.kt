/*
 * Holds one question record that Gson reads from JSON. Being a data class, it gets value equality,
 * copy and toString over every constructor property. Each property is tied to its JSON key by
 * @SerializedName, so renaming a Kotlin property does not change which key fills it.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Keys are matched by the annotated names, so QuestionDetails fills qestionDetails and AuthorId
 * fills AuthorId. Nested objects become BVDimensionElement, BVSyndicatedSource and BVBadge values.
 * AdditionalFields is typed Map<String, Any>, so its values arrive as Gson's generic maps, lists,
 * strings, numbers and booleans.
 */
data class BVQuestion (

    @SerializedName("QuestionSummary")
    val questionSummary: String?,
    @SerializedName("QuestionDetails")
    val qestionDetails: String?,
    @SerializedName("TotalAnswerCount")
    val totalAnswerCount: Int?,
    @SerializedName("TotalInappropriateFeedbackCount")
    val totalInnappropriateFeedbackCount: Int?,
    @SerializedName("TagDimensions")
    val tagDimensions: Map<String,BVDimensionElement>,
    @SerializedName("IsSyndicated")
    val isSyndicated: Boolean?,
    @SerializedName("SyndicationSource")
    val syndicatedSource: BVSyndicatedSource?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("AnswerIds")
    val answerIds: List<String>?,
    @SerializedName("UserNickname")
    val userNickname: String?,
    @SerializedName("TotalNegativeFeedbackCount")
    val totalNegativeFeedbackCount: Int?,
    @SerializedName("UserLocation")
    val userLocation: String?,
    @SerializedName("CampaignId")
    val campaignId: String?,
    @SerializedName("TotalPositiveFeedbackCount")
    val totalPositiveFeedbackCount: Int?,
    @SerializedName("LastModificationTime")
    val lastModificationTime: String?,
    @SerializedName("ProductRecommendationIds")
    val productRecommendationIds: List<String>?,
    @SerializedName("AuthorId")
    val AuthorId: String?,
    @SerializedName("SubmissionTime")
    val submissionTime: String?,
    @SerializedName("AdditionalFields")
    val additionalFields: Map<String,Any>?,
    @SerializedName("TotalFeedbackCount")
    val totalFeedbackCount: Int?,
    @SerializedName("ModerationStatus")
    val moderationStatus: String?,
    @SerializedName("IsFeatured")
    val isFeatured: Boolean?,
    @SerializedName("Badges")
    val badges: Map<String, BVBadge>?,
    @SerializedName("SubmissionId")
    val submissionId: String?,
    @SerializedName("LastModeratedTime")
    val lastModeratedTime: String?,
    @SerializedName("Id")
    val id: String?,
    @SerializedName("ContentLocale")
    val contentLocale: String?

)
