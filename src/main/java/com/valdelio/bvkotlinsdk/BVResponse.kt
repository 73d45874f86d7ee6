package com.valdelio.bvkotlinsdk

/**
 * Base of every parsed response.
 */
abstract class BVResponse {
    /**
     * The errors the reply reports; BVRequest calls onFailure with them when there are any.
     */
    internal open fun allErrors(): List<BVError> = emptyList()
}
