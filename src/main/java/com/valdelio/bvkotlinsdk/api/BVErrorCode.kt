package com.valdelio.bvkotlinsdk.api

/**
 * Codes of the errors a Conversations reply lists under Errors.
 */
enum class BVErrorCode {
    ERROR_PARAM_INVALID_API_KEY,
    ERROR_PARAM_INVALID_PARAMETERS,
    ERROR_PARAM_INVALID_FILTER_ATTRIBUTE,
    ERROR_PARAM_INVALID_SORT_ATTRIBUTE,
    ERROR_PARAM_INVALID_INCLUDED,
    ERROR_PARAM_INVALID_LIMIT,
    ERROR_UNKNOWN
}
