/*
 * Turns the inherited string code into a BVErrorCode constant whose name matches it exactly, and
 * caches that result in the property's backing field after the first lookup.
 */
package com.valdelio.bvkotlinsdk.models

import com.valdelio.bvkotlinsdk.BVError
import com.valdelio.bvkotlinsdk.api.BVErrorCode

class BVConversationsError : BVError() {

    var errorCode: BVErrorCode? = null
        private set
        get() {
            // A null code always gives ERROR_UNKNOWN without caching it.
            if (code == null) {
                return BVErrorCode.ERROR_UNKNOWN
            } else if (field == null) {
                try {
                    field = code?.let { BVErrorCode.valueOf(it) }
                } catch (e: IllegalArgumentException) {
                    // A code with no exactly matching constant name is cached as ERROR_UNKNOWN.
                    field = BVErrorCode.ERROR_UNKNOWN
                }
            }

            return field
        }
}
