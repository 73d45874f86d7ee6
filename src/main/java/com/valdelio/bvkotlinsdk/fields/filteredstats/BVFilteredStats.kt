/*
 * Wraps one filtered-stat option; toString yields just its key, or "null" when the key is absent.
 */
package com.valdelio.bvkotlinsdk.fields.filteredstats

import com.valdelio.bvkotlinsdk.fields.BVUGCFilteredStat

class BVFilteredStats(private val option: BVUGCFilteredStat) {
    override fun toString(): String {
        return String.format("%s", this.option.key)
    }
}
