/*
 * Common contract for UGC options: each exposes a nullable string key.
 */
package com.valdelio.bvkotlinsdk.fields

interface BVUGCOption {
    val key: String?
}
