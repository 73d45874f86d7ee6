/*
 * Collects a display request's parameters in lists. Subclasses fill the lists through the
 * protected add* methods and expose those methods as chained calls. Each call appends a new entry
 * and never replaces one, so repeated options are all kept in call order. limit and offset start
 * at 10 and 0 until a subclass sets them.
 */
package com.valdelio.bvkotlinsdk.api

import com.valdelio.bvkotlinsdk.BVRequest
import com.valdelio.bvkotlinsdk.fields.BVFormPair
import com.valdelio.bvkotlinsdk.fields.BVUGCFilter
import com.valdelio.bvkotlinsdk.fields.BVUGCFilteredStat
import com.valdelio.bvkotlinsdk.fields.BVUGCInclude
import com.valdelio.bvkotlinsdk.fields.BVUGCSort
import com.valdelio.bvkotlinsdk.fields.BVUGCStat
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.filter.BVFilter
import com.valdelio.bvkotlinsdk.fields.filteredstats.BVFilteredStats
import com.valdelio.bvkotlinsdk.fields.include.BVInclude
import com.valdelio.bvkotlinsdk.fields.sort.BVSort
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.fields.stats.BVStat

/**
 * Base of the display requests: holds the parameters BVConversationsRequestFactory sends, in the
 * order they were added.
 */
abstract class BVConversationsRequest<ResponseType : BVConversationsResponse> : BVRequest<ResponseType>() {
    internal val filters = ArrayList<BVFilter>()

    internal val sorts = ArrayList<BVSort>()

    internal val includes = ArrayList<BVInclude>()

    internal val stats = ArrayList<BVStat>()

    internal val filteredStats = ArrayList<BVFilteredStats>()

    internal val formPair = ArrayList<BVFormPair>()

    internal var incentivizedStats: Boolean = false

    /**
     * Open so subclasses can override it; a subclass constructor that never assigns it leaves the
     * default of 10.
     */
    open var limit: Int = 10

    open var offset: Int = 0

    /**
     * Adds a parameter the request has no call for; key and value are sent as given, already
     * percent-encoded.
     */
    fun addCustomDisplayParameter(key: String, value: String) {
        // Appends without checking for duplicates, so the same key given twice is kept twice.
        formPair.add(BVFormPair(key, value))
    }

    protected fun addFilter(option: BVUGCFilter, equalityOperator: BVEqualityOperator, values: List<String>) {
        // Filtering the same option twice adds two separate filters rather than merging their
        // values.
        filters.add(BVFilter(option, equalityOperator, values))
    }

    protected fun addSort(option: BVUGCSort, sortOrder: BVSortOrder) {
        sorts.add(BVSort(option, sortOrder))
    }

    protected fun addInclude(option: BVUGCInclude, limit: Int) {
        includes.add(BVInclude(option, limit))
    }

    protected fun addStat(option: BVUGCStat) {
        stats.add(BVStat(option))
    }

    protected fun addFilteredStat(option: BVUGCFilteredStat) {
        filteredStats.add(BVFilteredStats(option))
    }
}
