/*
 * Two sort directions, each holding the lowercase key BVSort writes after its colon.
 */
package com.valdelio.bvkotlinsdk.fields.sort

enum class BVSortOrder(val key: String) {
    ASC("asc"),
    DESC("desc")
}
