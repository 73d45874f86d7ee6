/*
 * Contract for switching incentivized stats on or off by boolean.
 */
package com.valdelio.bvkotlinsdk.fields.incentivizedstats

interface BVIncentivizedStatable {
    fun incentivizedStats(value: Boolean): Any
}
