package com.valdelio.bvkotlinsdk.fields.include

import com.valdelio.bvkotlinsdk.toArrayList
import com.valdelio.bvkotlinsdk.models.BVAnswer
import com.valdelio.bvkotlinsdk.models.BVAuthor
import com.valdelio.bvkotlinsdk.models.BVComment
import com.valdelio.bvkotlinsdk.models.BVProduct
import com.valdelio.bvkotlinsdk.models.BVQuestion
import com.valdelio.bvkotlinsdk.models.BVReview
import com.google.gson.annotations.SerializedName

/**
 * Needs to have a class to store all the results. Because of the nature of the 'Includes' in how it truns into a dictionary
 * of values, post Gson, there is need for a reconnciliation. Here we are ready to consume the dictionary which makes up
 * each of the lists (e.g., Products, Authors, Reviews) and will provide a way to access this information
 */
class BVIncludeResponse (
    @SerializedName("Authors") private val authorsMap: Map<String, BVAuthor>? = null,
    @SerializedName("Products") private val productsMap: Map<String, BVProduct>? = null,
    @SerializedName("Comments") private val commentsMap: Map<String, BVComment>? = null,
    @SerializedName("Questions") private val questionsMap: Map<String, BVQuestion>? = null,
    @SerializedName("Answers") private val answersMap: Map<String, BVAnswer>? = null,
    @SerializedName("Reviews") private val reviewsMap: Map<String, BVReview>? = null
) {
    /**
     * Converted from authorsMap by toArrayList on first read, then cached in the backing field so
     * later reads return that same list.
     */
    var authors: List<BVAuthor>? = null
        get() {
            // Null means both not converted yet and no Authors in the response, so a missing map
            // is retried on every read and stays null.
            if (field == null) {
                field = authorsMap?.toArrayList()
            }
            return field
        }
        /**
         * Private setter: only this getter fills the cache, so callers can read the list but never
         * replace it.
         */
        private set
    /**
     * Same lazy, cached conversion as authors, from the Products map.
     */
    var products: List<BVProduct>? = null
        get() {
            if (field == null) {
                field = productsMap?.toArrayList()
            }
            return field
        }
        private set
    var comments: List<BVComment>? = null
        get() {
            if (field == null) {
                field = commentsMap?.toArrayList()
            }
            return field
        }
        private set
    var questions: List<BVQuestion>? = null
        get() {
            if (field == null) {
                field = questionsMap?.toArrayList()
            }
            return field
        }
        private set
    var answers: List<BVAnswer>? = null
        get() {
            if (field == null) {
                field = answersMap?.toArrayList()
            }
            return field
        }
        private set
    /**
     * Each list caches on its own; reading reviews never converts the other maps.
     */
    var reviews: List<BVReview>? = null
        get() {
            if (field == null) {
                field = reviewsMap?.toArrayList()
            }
            return field
        }
        private set
}
