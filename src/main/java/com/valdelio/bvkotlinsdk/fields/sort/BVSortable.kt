/*
 * Lets an implementer accept a typed sort option and direction; the result is Any.
 */
package com.valdelio.bvkotlinsdk.fields.sort

import com.valdelio.bvkotlinsdk.fields.BVUGCSort

interface BVSortable<SortOption : BVUGCSort> {

    fun sort(
        option: SortOption,
        sortOrder: BVSortOrder
    ): Any
}
