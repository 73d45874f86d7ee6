/*
 * Lets an implementer accept one typed statistic option; the result type is Any.
 */
package com.valdelio.bvkotlinsdk.fields.stats

import com.valdelio.bvkotlinsdk.fields.BVUGCStat

interface BVStatable<StatOption : BVUGCStat> {

    fun stats(
        statistic: StatOption
    ): Any
}
