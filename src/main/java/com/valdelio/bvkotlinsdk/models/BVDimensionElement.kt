/*
 * Gson model of a dimension: its label, its id and a list of string values, all declared nullable.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVDimensionElement(
        @SerializedName("Label")
        val label: String?,
        @SerializedName("Id")
        val id: String?,
        @SerializedName("Values")
        val values: List<String>?
)
