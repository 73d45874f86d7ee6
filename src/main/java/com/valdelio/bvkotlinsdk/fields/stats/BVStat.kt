/*
 * Wraps one statistic option; its text form is simply that option's key.
 */
package com.valdelio.bvkotlinsdk.fields.stats

import com.valdelio.bvkotlinsdk.fields.BVUGCStat

class BVStat(
    private val option: BVUGCStat
) {
    override fun toString(): String = option.key.toString()
}
