package com.valdelio.bvkotlinsdk.api

/**
 * Codes of the field errors a submission reply lists under FormErrors.FieldErrors.
 */
enum class BVSubmissionErrorCode {
    ERROR_FORM_REQUIRED,
    ERROR_FORM_OUT_OF_RANGE,
    ERROR_FORM_INVALID_OPTION,
    ERROR_FORM_INVALID_EMAILADDRESS,
    ERROR_FORM_DUPLICATE,
    ERROR_UNKNOWN
}
