package com.valdelio.bvkotlinsdk.fields

object BVStringUtils {
    /**
     * Joins the string forms of the items, in order, with the separator between them.
     */
    fun componentsSeparatedBy(list: List<Any>, separator: String): String = list.joinToString(separator)
}
