package com.valdelio.bvkotlinsdk.fields

/**
 * A custom parameter a display request sends as key=value.
 */
data class BVFormPair(val key: String, val value: String)
