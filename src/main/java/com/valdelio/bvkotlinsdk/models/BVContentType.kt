/*
 * Lists content kinds, each paired with its lowercase wire string.
 */
package com.valdelio.bvkotlinsdk.models

enum class BVContentType(val value:String) {
    REVIEW("review"),
    QUESTION("question"),
    ANSWER("answer"),
    COMMENT("review_comment")
}
