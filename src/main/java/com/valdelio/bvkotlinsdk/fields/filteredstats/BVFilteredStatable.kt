/*
 * Contract for filtering stats by one filtered-stat option type.
 */
package com.valdelio.bvkotlinsdk.fields.filteredstats

import com.valdelio.bvkotlinsdk.fields.BVUGCFilteredStat

interface BVFilteredStatable<FilteredStatOption : BVUGCFilteredStat> {
    fun filter(by: FilteredStatOption): Any
}
