/*
 * Gson model that holds "FieldErrors" as a map from key to BVFieldError; the map is null by
 * default.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVFormError(
    @SerializedName("FieldErrors")
    val fieldErrorMap: Map<String, BVFieldError>? = null
)
