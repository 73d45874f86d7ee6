/*
 * Collects the fields of a question submission, turns them into a form body and runs it through
 * BVConversationsSubmissionRequest with BVQuestionSubmissionResponse as the target type. Callers
 * get an instance from create, set the optional properties and then call execute. Because formBody
 * is rebuilt from the properties each time it is read, changes made before a read show up in that
 * read.
 */
package com.valdelio.bvkotlinsdk.question.submission

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsSubmissionRequest

import okhttp3.RequestBody

class BVQuestionSubmissionRequest internal constructor(private val productId: String,
                                                       override var action: Action): BVConversationsSubmissionRequest<BVQuestionSubmissionResponse>() {
    var questionSummary: String? = null

    var questionDetails: String? = null

    var isUserAnonymous: Boolean = false

    var sendEmailAlertWhenAnswered: Boolean = false

    val formBody: RequestBody
        get() {
            // Adds to the base's formBuilder. ProductId is always added and the two text fields
            // only when they are non-null. Each flag is added as "true" only when it is set, so a
            // false flag leaves its key out of the body entirely.
            val builder = formBuilder

            builder.add(kPRODUCT_ID, productId)

            questionSummary?.let {
                builder.add(kQUESTION_SUMMARY, it)
            }

            questionDetails?.let {
                builder.add(kQUESTION_DETAILS, it)
            }

            if (isUserAnonymous) {
                builder.add(kIS_USER_ANONYMOUS, "true")
            }

            if (sendEmailAlertWhenAnswered) {
                builder.add(kSEND_EMAIL_ALERT_WHEN_ANSWERED, "true")
            }

            return builder.build()
        }

    override fun execute() {
        super.execute(BVQuestionSubmissionResponse::class.java)
    }

    companion object {
        /**
         * The public way to get a question submission for a product.
         */
        @JvmStatic
        fun create(productId: String, action: Action): BVQuestionSubmissionRequest =
            BVQuestionSubmissionRequest(productId, action)

        /**
         * Form keys used by formBody, one for each submitted field.
         */
        private const val kPRODUCT_ID = "ProductId"

        private const val kQUESTION_SUMMARY = "QuestionSummary"

        private const val kQUESTION_DETAILS = "QuestionDetails"

        private const val kIS_USER_ANONYMOUS = "IsUserAnonymous"

        private const val kSEND_EMAIL_ALERT_WHEN_ANSWERED = "SendEmailAlertWhenAnswered"
    }
}
