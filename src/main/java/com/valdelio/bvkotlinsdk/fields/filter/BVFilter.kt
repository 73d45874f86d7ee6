/*
 * Formats one filter as the option key, operator key and comma-joined values, separated by colons.
 */
package com.valdelio.bvkotlinsdk.fields.filter

import com.valdelio.bvkotlinsdk.fields.BVUGCFilter

class BVFilter(private val option: BVUGCFilter, private val equalityOperator: BVEqualityOperator, private val values: List<String>) {
    override fun toString(): String {
        // For example, keys Rating and gte with values [3, 4] yield Rating:gte:3,4.
        return String.format("%s:%s:%s", this.option.key, this.equalityOperator.key, this.values.joinToString(","))
    }
}
