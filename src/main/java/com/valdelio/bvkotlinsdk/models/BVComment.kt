/*
 * Holds one comment record read from JSON by Gson. Each property is bound to its exact capitalized
 * JSON key through SerializedName. Every property is nullable, so a key missing from the JSON
 * leaves its property null.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Times stay as raw strings with no parsing. The three feedback counts are read separately, not
 * derived from one another. Badges arrive as a map keyed by string, and the syndication source as
 * a nested object.
 */
data class BVComment(
    @SerializedName("UserNickname") val userNickname: String?,
    @SerializedName("UserLocation") val userLocation: String?,
    @SerializedName("AuthorId") val authorId: String?,
    @SerializedName("ReviewId") val reviewId: String?,
    @SerializedName("Id") val id: String?,
    @SerializedName("CommentText") val commentText: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("SubmissionId") val submissionId: String?,
    @SerializedName("TotalFeedbackCount") val totalFeedbackCount: Int?,
    @SerializedName("TotalPositiveFeedbackCount") val totalPositiveFeedbackCount: Int?,
    @SerializedName("TotalNegativeFeedbackCount") val totalNegativeFeedbackCount: Int?,
    @SerializedName("ContentLocale") val contentLocale: String?,
    @SerializedName("CampaignId") val campaignId: String?,
    @SerializedName("SourceClient") val sourceClient: String?,
    @SerializedName("SubmissionTime") val submissionTime: String?,
    @SerializedName("LastModeratedTime") val lastModeratedTime: String?,
    @SerializedName("LastModificationTime") val lastModificationTime: String?,
    @SerializedName("IsSyndicated") val isSyndicated: Boolean?,
    @SerializedName("Badges") val badges: Map<String,BVBadge>?,
    @SerializedName("SyndicationSource") val syndicationSource: BVSyndicatedSource?,
    @SerializedName("CID") val cid: String?

    )
