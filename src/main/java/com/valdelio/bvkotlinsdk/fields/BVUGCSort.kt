package com.valdelio.bvkotlinsdk.fields

/**
 * User Generated Content (UGC) Sort
 */
interface BVUGCSort: BVUGCOption
