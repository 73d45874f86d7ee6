package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Contains summary information about reviews.
 * */
data class BVReviewStatistics(

  /**
   * The number of votes that helpful rating was given to a review.
   * */
  @SerializedName("HelpfulVoteCount")
  val helpfulVoteCount: Int? = null,

  /**
   * The number of reviews that were not recommended.
   * */
  @SerializedName("NotRecommendedCount")
  val notRecommendedCount: Int? = null,

  /**
   * The number of featured reviews.
   * */
  @SerializedName("FeaturedReviewCount")
  val featuredReviewCount: Int? = null,

  /**
   * The number of reviews that have received not helpful votes.
   * */
  @SerializedName("NotHelpfulVoteCount")
  val notHelpfulVoteCount: Int? = null,

  /**
   * The maximum value that can be assigned to an overall rating.
   * */
  @SerializedName("OverallRatingRange")
  val overallRatingRange: Int? = null,

  /**
   * The number of product reviews including reviews that are not published.
   * */
  @SerializedName("TotalReviewCount")
  val totalReviewCount: Int? = null,

  /**
   * The number of reviews with no review text.
   * */
  @SerializedName("RatingsOnlyReviewCount")
  val ratingsOnlyReviewCount: Int? = null,

  /**
   * The number of reviews that were recommended.
   * */
  @SerializedName("RecommendedCount")
  val recommendedCount: Int? = null,

  /**
   * The number of reviews that are incentivized.
   * */
  @SerializedName("IncentivizedReviewCount")
  val incentivizedReviewCount: Int? = null,

  /**
   * The average of all of the overall ratings.
   * */
  @SerializedName("AverageOverallRating")
  val averageOverallRating: Double? = null,

  /**
   * Date of the first review submission to the product or category.
   * */
  @SerializedName("FirstSubmissionTime")
  val firstSubmissionTime: String? = null,

  /**
   * Date of the last review submission to the product or category.
   * */
  @SerializedName("LastSubmissionTime")
  val lastSubmissionTime: String? = null,

  /**
   * Contains information for all secondary ratings.
   * */
  @SerializedName("SecondaryRatingsAverages")
  val secondaryRatingsAverages: Map<String, BVSecondaryRatingsAverages?>? = null,

  /**
   * Information about the distribution of overall ratings.
   * */
  @SerializedName("RatingDistribution")
  val ratingDistributions: List<BVRatingDistributionContainer?>? = null,

  /**
   * Information about the distribution of tags.
   * */
  @SerializedName("TagDistribution")
  val tagDistribution: Map<String, BVDistributionElement?>? = null,

  /**
   * Information about the distribution of all Context keys.
   * */
  @SerializedName("ContextDataDistribution")
  val contextDataDistribution: Map<String, BVDistributionElement?>? = null
)
