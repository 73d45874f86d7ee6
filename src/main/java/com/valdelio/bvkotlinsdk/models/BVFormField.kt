package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

/**
 * One field of a submission form: what a Preview echoes under Data.Fields and what a progressive
 * submission lists under fields. Keys come capitalised or not.
 */
data class BVFormField(
    @SerializedName("Id", alternate = ["id"])
    val id: String?,
    @SerializedName("Type", alternate = ["type"])
    val type: String?,
    @SerializedName("Required", alternate = ["required"])
    val isRequired: Boolean?,
    @SerializedName("Value", alternate = ["value"])
    val value: String?,
    @SerializedName("MinLength", alternate = ["minLength"])
    val minLength: Int?,
    @SerializedName("MaxLength", alternate = ["maxLength"])
    val maxLength: Int?
)
