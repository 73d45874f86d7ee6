package com.valdelio.bvkotlinsdk.api

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.models.BVFormData
import com.valdelio.bvkotlinsdk.models.BVFormError
import com.google.gson.annotations.SerializedName

/**
 * Base of the submission replies. A Preview echoes the form under Data; the field errors count
 * among the reply's errors.
 */
abstract class BVConversationsSubmissionResponse : BVConversationsResponse() {
    @SerializedName("FormErrors")
    val formErrors: BVFormError? = null

    @SerializedName("Data")
    val data: BVFormData? = null

    override fun allErrors(): List<BVError> = super.allErrors() + formErrors?.fieldErrorMap?.values.orEmpty()
}
