package com.valdelio.bvkotlinsdk.fields.filter

/**
 * Each key is the text BVFilter writes between the field and the values.
 */
enum class BVEqualityOperator(val key: String) {
    EQ("eq"),
    NEQ("neq"),
    LT("lt"),
    LTE("lte"),
    GT("gt"),
    GTE("gte")
}
