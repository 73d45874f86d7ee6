/*
 * Builds an answer's form, with the action and common fields from formBuilder first and then the
 * question id and answer text, and execute parses the reply as a BVAnswerSubmissionResponse.
 */
package com.valdelio.bvkotlinsdk.answer.submission

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionRequest

import okhttp3.RequestBody

/**
 * An answer to one question.
 */
class BVAnswerSubmissionRequest(private val questionId: String,
                                private val answerText: String,
                                override var action: Action): BVConversationsSubmissionRequest<BVAnswerSubmissionResponse>() {
    val formBody: RequestBody
        get() {
            // formBuilder makes a new builder on each read, so reading formBody twice never
            // repeats fields.
            val builder = formBuilder
            builder.add(kQUESTION_ID, questionId)
            builder.add(kANSWER_TEXT, answerText)
            return builder.build()
        }

    override fun execute() {
        super.execute(BVAnswerSubmissionResponse::class.java)
    }

    companion object {
        private const val kQUESTION_ID = "QuestionId"
        private const val kANSWER_TEXT = "AnswerText"
    }
}
