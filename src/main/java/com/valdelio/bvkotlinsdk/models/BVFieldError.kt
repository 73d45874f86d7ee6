/*
 * Gson model of one field's submission error. It reads the field name from either "Field" or
 * "field". It also turns the inherited code into a BVSubmissionErrorCode once and caches it.
 */
package com.valdelio.bvkotlinsdk.models

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.api.BVSubmissionErrorCode
import com.google.gson.annotations.SerializedName

data class BVFieldError(
    @SerializedName(
        value = "Field",
        alternate = ["field"]) val field: String?): BVError() {
    var errorCode: BVSubmissionErrorCode? = null
        private set
        get() {
            if (code == null) {
                return BVSubmissionErrorCode.ERROR_UNKNOWN
            } else if (field == null) {
                try {
                    field = code?.let { BVSubmissionErrorCode.valueOf(it) }
                } catch (e: IllegalArgumentException) {
                    // A code with no exactly matching constant name is cached as ERROR_UNKNOWN.
                    field = BVSubmissionErrorCode.ERROR_UNKNOWN
                }

            }

            return field
        }
}
