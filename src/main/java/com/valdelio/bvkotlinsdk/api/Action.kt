package com.valdelio.bvkotlinsdk.api

/**
 * What a submission asks for, sent as its action form field: Preview validates and echoes the
 * form without storing it, Submit stores the content.
 */
enum class Action(val key: String) {
    Preview("Preview"),
    Submit("Submit")
}
