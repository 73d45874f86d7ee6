/*
 * Contract for including one option type; limit defaults to zero.
 */
package com.valdelio.bvkotlinsdk.fields.include

import com.valdelio.bvkotlinsdk.fields.BVUGCInclude

interface BVIncludable<IncludeOption: BVUGCInclude> {
    fun include(option: IncludeOption, limit: Int = 0): Any
}
