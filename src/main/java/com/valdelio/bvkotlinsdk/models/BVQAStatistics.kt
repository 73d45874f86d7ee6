package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/* Contains statistics related to the Questions and Answers for a product */
data class BVQAStatistics(
        @SerializedName(value="HelpfulVoteCount") val helpfulVoteCount: Int? = null,
        @SerializedName(value="BestAnswerCount") val bestAnswerCount: Int? = null,
        @SerializedName(value="QuestionHelpfulVoteCount") val questionHelpfulVoteCount: Int? = null,
        @SerializedName(value="TotalAnswerCount") val totalAnswerCount: Int? = null,
        @SerializedName(value="AnswerNotHelpfulVoteCount") val answerNotHelpfulVoteCount: Int? = null,
        @SerializedName(value="TotalQuestionCount") val totalQuestionCount: Int? = null,
        @SerializedName(value="QuestionNotHelpfulVoteCount") val questionNotHelpfulVoteCount: Int? = null,
        @SerializedName(value="FeaturedQuestionCount") val featuredQuestionCount: Int? = null,
        @SerializedName(value="FeaturedAnswerCount") val featuredAnswerCount: Int? = null,
        @SerializedName(value="AnswerHelpfulVoteCount") val answerHelpfulVoteCount: Int? = null,

        @SerializedName(value="LastQuestionAnswerTime") val lastQuestionAnswerTime: String? = null,
        @SerializedName(value="FirstAnswerTime") val firstAnswerTime: String? = null,
        @SerializedName(value="LastQuestionTime") val lastQuestionTime: String? = null,
        @SerializedName(value="LastAnswerTime") val lastAnswerTime: String? = null,
        @SerializedName(value="FirstQuestionTime") val firstQuestionTime: String? = null,

        @SerializedName(value="TagDistribution") var tagDistribution: BVDistributionElement? = null,
        @SerializedName(value="ContextDataDistribution") var contextDataDistribution: BVDistributionElement? = null,

        /* Date Types */
        @Transient
        private var lastQuestionAnswerDate: Date? = null,
        @Transient
        private var firstAnswerDate: Date? = null,
        @Transient
        private var lastQuestionDate: Date? = null,
        @Transient
        private var lastAnswerDate: Date? = null,
        @Transient
        private val firstQuestionDate: Date? = null
)
