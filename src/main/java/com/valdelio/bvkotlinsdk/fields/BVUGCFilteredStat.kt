package com.valdelio.bvkotlinsdk.fields

/**
 * User Generated Content (UGC) Filtered Stats
 */
interface BVUGCFilteredStat: BVUGCOption
