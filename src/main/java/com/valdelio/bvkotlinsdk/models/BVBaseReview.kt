/*
 * Holds one review record as read from JSON by Gson. Each property carries a @SerializedName key,
 * so the JSON key spelling, not the Kotlin name, decides where each value lands. Every property is
 * a nullable val, so a key missing from the response leaves null rather than failing. Values
 * arrive one of two ways: Gson writes the fields directly, or a caller passes all forty-three
 * arguments to the constructor in the order the properties are declared. The class is open, so
 * subclasses inherit the whole field set.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson by default allocates instances without running the
 * constructor body and sets each annotated field reflectively. Any logic added to the constructor
 * would therefore not run for parsed JSON.
 */
open class BVBaseReview {
    /**
     * Keys must match the response exactly, including case. For example, a key sent as
     * "reviewText" would not bind to this field under Gson's default naming, and reviewText would
     * stay null.
     */
    @SerializedName("ReviewText")
    val reviewText: String?
    @SerializedName("UserNickname")
    val userNickname: String?
    @SerializedName("Title")
    val title: String?
    @SerializedName("Rating")
    val rating :Int?
    @SerializedName("Product")
    val product : BVProduct?
    @SerializedName("TagDimensions")
    val tagDimensions : Map<String,BVDimensionElement>?
    @SerializedName("Cons")
    val cons :String?
    @SerializedName("IsRecommended")
    val isRecommended : Boolean?
    @SerializedName("IsRatingsOnly")
    val isRatingsOnly : Boolean?
    @SerializedName("IsSyndicated")
    val isSyndicated : Boolean?
    @SerializedName("Pros")
    val pros : String?
    @SerializedName("Photos")
    val photos: ArrayList<BVPhoto>?
    @SerializedName("ContextDataValues")
    val contextDataValues: Map<String, BVContextDataValue>?
    @SerializedName("Videos")
    val videos: List<BVVideo>?
    @SerializedName("SubmissionId")
    val submissionId: String?
    @SerializedName("TotalFeedbackCount")
    val totalFeedbackCount: Int?
    @SerializedName("TotalPositiveFeedbackCount")
    val totalPositiveFeedbackCount: Int?
    @SerializedName("UserLocation")
    val userLocation: String?
    @SerializedName("Badges")
    val badges: Map<String, BVBadge>?
    @SerializedName("AuthorId")
    val authorId: String?
    @SerializedName("IsFeatured")
    val isFeatured: Boolean?
    @SerializedName("ProductId")
    val productId: String?
    @SerializedName("ProductRecommendationIds")
    val productRecommendationIds: List<String>?
    @SerializedName("AdditionalFields")
    val additionalFields: Map<String, Any>?
    @SerializedName("CampaignId")
    val campaignId: String?
    @SerializedName("Helpfulness")
    val helpfulness : String?
    @SerializedName("TotalNegativeFeedbackCount")
    val totalNegativeFeedbackCount : Int?
    @SerializedName("ContentLocale")
    val contentLocale: String?
    @SerializedName("RatingRange")
    val ratingRange: String?
    @SerializedName("TotalCommentCount")
    val totalCommentCount : Int?
    @SerializedName("ModerationStatus")
    val moderationStatus : String?
    @SerializedName("Id")
    val identifier : String?
    @SerializedName("ClientResponses")
    val clientResponses : List<Any>?
    @SerializedName("SecondaryRatings")
    val secondaryRatings : Map<String, BVSecondaryRating>?
    @SerializedName("LastModificationTime")
    val lastModificationTime: String?
    @SerializedName("SubmissionTime")
    val submissionTime: String?
    @SerializedName("LastModeratedTime")
    val lastModeratedTime: String?
    @SerializedName("SyndicationSource")
    val syndicationSource: BVSyndicatedSource?
    @SerializedName("SourceClient")
    val sourceClient: String?
    @SerializedName("UserEmailAddress")
    val UserEmailAddress: String?
    @SerializedName("IncludedReviews")
    val includedReviews: BVProduct?
    @SerializedName("CommentIds")
    val commentIds: List<Int>?
    @SerializedName("ContextDataValuesOrder")
    val contextDataValuesOrder : ArrayList<String>?
    constructor(reviewText: String?, userNickname: String?, title: String?, rating: Int?, product: BVProduct?, tagDimensions: Map<String, BVDimensionElement>?, cons: String?, isRecommended: Boolean?, isRatingsOnly: Boolean?, isSyndicated: Boolean?, pros: String?, photos: ArrayList<BVPhoto>?, contextDataValues: Map<String, BVContextDataValue>?, videos: List<BVVideo>?, submissionId: String?, totalFeedbackCount: Int?, totalPositiveFeedbackCount: Int?, userLocation: String?, badges: Map<String, BVBadge>?, authorId: String?, isFeatured: Boolean?, productId: String?, productRecommendationIds: List<String>?, additionalFields: Map<String, Any>?, campaignId: String?, helpfulness: String?, totalNegativeFeedbackCount: Int?, contentLocale: String?, ratingRange: String?, totalCommentCount: Int?, moderationStatus: String?, identifier: String?, clientResponses: List<Any>?, secondaryRatings: Map<String, BVSecondaryRating>?, lastModificationTime: String?, submissionTime: String?, lastModeratedTime: String?, syndicationSource: BVSyndicatedSource?, sourceClient: String?, UserEmailAddress: String?, includedReviews: BVProduct?, commentIds: List<Int>?, contextDataValuesOrder: ArrayList<String>?) {
        // Each assignment stores its argument as it is, with no validation or defaults. A null
        // argument stays null, and a collection argument is kept by reference, so later changes
        // the caller makes to that collection show through this object.
        this.reviewText = reviewText
        this.userNickname = userNickname
        this.title = title
        this.rating = rating
        this.product = product
        // For this and the other Map properties, each member name of the JSON object becomes a map
        // key, and each member value is parsed into the map's value type.
        this.tagDimensions = tagDimensions
        this.cons = cons
        this.isRecommended = isRecommended
        this.isRatingsOnly = isRatingsOnly
        this.isSyndicated = isSyndicated
        this.pros = pros
        // photos and contextDataValuesOrder are declared as ArrayList rather than List, so a
        // direct caller must pass that concrete type. Gson builds an ArrayList for them when
        // parsing.
        this.photos = photos
        this.contextDataValues = contextDataValues
        this.videos = videos
        this.submissionId = submissionId
        this.totalFeedbackCount = totalFeedbackCount
        this.totalPositiveFeedbackCount = totalPositiveFeedbackCount
        this.userLocation = userLocation
        this.badges = badges
        this.authorId = authorId
        this.isFeatured = isFeatured
        this.productId = productId
        this.productRecommendationIds = productRecommendationIds
        // additionalFields and clientResponses are typed with Any, so by default Gson fills them
        // with its generic forms: maps, lists, strings, Booleans, and numbers read as Double. For
        // example, 3 arrives as 3.0.
        this.additionalFields = additionalFields
        this.campaignId = campaignId
        this.helpfulness = helpfulness
        this.totalNegativeFeedbackCount = totalNegativeFeedbackCount
        this.contentLocale = contentLocale
        this.ratingRange = ratingRange
        this.totalCommentCount = totalCommentCount
        this.moderationStatus = moderationStatus
        this.identifier = identifier
        this.clientResponses = clientResponses
        this.secondaryRatings = secondaryRatings
        this.lastModificationTime = lastModificationTime
        this.submissionTime = submissionTime
        this.lastModeratedTime = lastModeratedTime
        this.syndicationSource = syndicationSource
        this.sourceClient = sourceClient
        // The property UserEmailAddress begins with a capital letter, unlike the rest. References
        // to it must use that exact spelling.
        this.UserEmailAddress = UserEmailAddress
        this.includedReviews = includedReviews
        this.commentIds = commentIds
        // Each val here has no initializer, so the compiler accepts the class only because this
        // constructor assigns every one of them exactly once. A new property needs both a
        // parameter and an assignment here.
        this.contextDataValuesOrder = contextDataValuesOrder
    }
}
