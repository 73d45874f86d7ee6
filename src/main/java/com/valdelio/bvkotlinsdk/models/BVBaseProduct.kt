/*
 * Carries product fields parsed by Gson into nullable properties, which stay null when a JSON key
 * is absent; subclasses choose AttributeType for the values of the attributes map.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * Provides Product information for the parent product model
 */
open class BVBaseProduct<AttributeType> {
    @SerializedName("Brand")
    val brand: Map<String, Any>? = null
    /**
     * Gson resolves AttributeType only when the generic type is known at parse time, such as
     * through a subclass that fixes it.
     */
    @SerializedName("Attributes")
    val attributes: Map<String, AttributeType>? = null
    /**
     * Without SerializedName, Gson matches these three lists by property name unless a naming
     * policy is set.
     */
    val ISBNs: List<String>? = null
    val UPCs: List<String>? = null
    val EANs: List<String>? = null
    @SerializedName("ManufacturerPartNumbers")
    val manufacturerPartNumbers: List<String>? = null
    @SerializedName("FamilyIds")
    val familyIds: List<String>? = null
    @SerializedName("AttributesOrder")
    val attributesOrder: List<String>? = null
    @SerializedName("ModelNumbers")
    val modelNumbers: List<String>? = null
    @SerializedName("ProductDescription")
    val productDescription: String? = null
    @SerializedName("BrandExternalId")
    val brandExternalId: String? = null
    @SerializedName("ProductPageUrl")
    val productPageUrl: String? = null
    @SerializedName("ImageUrl")
    val imageUrl: String? = null
    @SerializedName("Name")
    val name: String? = null
    @SerializedName("CategoryId")
    val categoryId: String? = null
    @SerializedName("Id")
    val id: String? = null
    @SerializedName("ReviewStatistics")
    val reviewStatistics: BVReviewStatistics? = null
    @SerializedName("FilteredReviewStatistics")
    val filteredReviewStatistics: BVReviewStatistics? = null
    @SerializedName("FilteredQAStatistics")
    val filteredQAStatistics: BVQAStatistics? = null
    @SerializedName("ReviewIds")
    val reviewsIds: List<String>? = null
    /**
     * Gson skips transient fields by default, so reviews is never read from or written to JSON.
     */
    @Transient
    var reviews: List<BVBaseReview>? = null
}
