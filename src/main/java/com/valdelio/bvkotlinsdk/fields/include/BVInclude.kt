/*
 * Pairs an include option with a limit; toString renders only the key, never the limit.
 */
package com.valdelio.bvkotlinsdk.fields.include

import com.valdelio.bvkotlinsdk.fields.BVUGCInclude

class BVInclude(private val option: BVUGCInclude, val limit: Int) {
    override fun toString(): String {
        return String.format("%s", this.option.key)
    }
}
