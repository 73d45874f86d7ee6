package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Contains information about a secondary rating.
 */
data class BVSecondaryRating(

  /**
   * The value of the rating given.
   * */
  @SerializedName("Value")
  val value: Int?,

  /**
   * The maximum value allowed for the rating.
   * */
  @SerializedName("valueRange")
  val valueRange: Int?,

  /**
   * The label of the rating value.
   * */
  @SerializedName("valueLabel")
  val valueLabel: String?,

  /**
   * The maxLabel field.
   * */
  @SerializedName("maxLabel")
  val maxLabel: String?,

  /**
   * The minLabel field.
   * */
  @SerializedName("minLabel")
  val minLabel: String?,

  /**
   * The name of this rating type.
   * */
  @SerializedName("label")
  val label: String?,

  /**
   * The type of display used for this rating
   * */
  @SerializedName("DisplayType")
  val displayType: String?,

  /**
   * A unique identifier that can be sent during an update to a review.
   * */
  @SerializedName("Id")
  val identifier: String?
)
