/*
 * Pairs a sort option with a direction, rendered as both keys joined by a colon.
 */
package com.valdelio.bvkotlinsdk.fields.sort

import com.valdelio.bvkotlinsdk.fields.BVUGCSort

class BVSort(
    private val option: BVUGCSort,
    private val sortOrder: BVSortOrder
) {
    override fun toString(): String = String.format("%s:%s", option.key, sortOrder.key)
}
