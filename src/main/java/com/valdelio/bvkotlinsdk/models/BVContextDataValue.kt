/*
 * Holds one Gson-parsed context-data entry: a value, its display label, its dimension label and an
 * identifier.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVContextDataValue(
    @SerializedName("Value") val value: String?,
    @SerializedName("ValueLabel") val valueLabel: String?,
    @SerializedName("DimensionLabel") val dimensionLabel: String?,
    @SerializedName("Id") val identifier: String?
    )
