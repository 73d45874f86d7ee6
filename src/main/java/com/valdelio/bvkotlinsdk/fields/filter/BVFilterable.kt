/*
 * Contract for adding filters on one option type, with one or several values; the return type is
 * left open.
 */
package com.valdelio.bvkotlinsdk.fields.filter

import com.valdelio.bvkotlinsdk.fields.BVUGCFilter

import java.util.ArrayList

interface BVFilterable<FilterOption: BVUGCFilter> {
    fun filter(option: FilterOption, equalityOperator: BVEqualityOperator, value: String) : Any
    fun filter(option: FilterOption, equalityOperator: BVEqualityOperator, values: ArrayList<String>): Any
}
