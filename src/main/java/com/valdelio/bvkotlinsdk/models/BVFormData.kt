/*
 * Gson model that holds the JSON "Fields" object as a map from key to BVFormField.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVFormData(
    @SerializedName("Fields")
    val formFieldMap: Map<String, BVFormField>?)
