package com.valdelio.bvkotlinsdk.fields

/**
 * User Generated Content (UGC) Includes
 */
interface BVUGCInclude: BVUGCOption
