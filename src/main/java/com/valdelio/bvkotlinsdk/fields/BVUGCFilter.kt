package com.valdelio.bvkotlinsdk.fields

/**
 * User Generated Content (UGC) Filters
 */
interface BVUGCFilter: BVUGCOption
