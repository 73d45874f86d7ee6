package com.valdelio.bvkotlinsdk.fields

/**
 * User Generated Content (UGC) Stats
 */
interface BVUGCStat: BVUGCOption
