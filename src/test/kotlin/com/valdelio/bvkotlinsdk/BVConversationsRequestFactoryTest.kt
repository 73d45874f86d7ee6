/*
 * Tests what BVConversationsRequestFactory builds from filled request objects: the URL path, the
 * exact order and encoding of the query, form bodies and JSON bodies. setUp gives BVSDK a
 * localhost root before each test, and the expected strings show what the factory takes from it:
 * the path prefix, passkey=key from BVConfig, and the app and SDK identity fields. build turns a
 * request into an OkHttp Request, and body reads that request's body back as text. The limit test
 * is the only one that calls execute, and it expects the failure to arrive before execute returns.
 */
package com.valdelio.bvkotlinsdk

import com.valdelio.bvkotlinsdk.api.Action
import com.valdelio.bvkotlinsdk.api.BVConversationsRequestFactory
import com.valdelio.bvkotlinsdk.comment.display.BVCommentsRequest
import com.valdelio.bvkotlinsdk.fields.BVQuestionsAndAnswersOptions
import com.valdelio.bvkotlinsdk.fields.BVReviewOptions
import com.valdelio.bvkotlinsdk.fields.BVVideoSubmissionData
import com.valdelio.bvkotlinsdk.fields.filter.BVEqualityOperator
import com.valdelio.bvkotlinsdk.fields.sort.BVSortOrder
import com.valdelio.bvkotlinsdk.models.BVContent
import com.valdelio.bvkotlinsdk.models.BVPhoto
import com.valdelio.bvkotlinsdk.question.display.BVQuestionsAndAnswersRequest
import com.valdelio.bvkotlinsdk.question.display.BVQuestionsAndAnswersResponse
import com.valdelio.bvkotlinsdk.question.submission.BVQuestionSubmissionRequest
import com.valdelio.bvkotlinsdk.review.display.BVReviewRequest
import com.valdelio.bvkotlinsdk.review.submission.BVProgressiveSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the factory builds from requests an app filled; nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class BVConversationsRequestFactoryTest {
    @Before
    fun setUp() {
        BVSDK.initialize(RuntimeEnvironment.getApplication(), BVConfig("client", "key"), "http://localhost/api/", "http://localhost/")
    }

    /**
     * The `!!` makes a test fail with a NullPointerException if the factory returns no request for
     * that request type.
     */
    private fun <R : BVResponse> build(request: BVRequest<R>): Request = BVConversationsRequestFactory<R>().createRequest(request)!!

    /**
     * This writes the body into an okio Buffer and decodes it as UTF-8; the `!!` means it only
     * works for requests that have a body, such as the form and JSON submissions.
     */
    private fun body(request: Request) = Buffer().also { request.body()!!.writeTo(it) }.readUtf8()

    @Test
    fun reviewQueryKeepsItsOrderAndEncoding() {
        // The constructor's product id becomes the first Filter, ahead of the added Rating filter.
        // A list of filter values is joined with commas (gte:4,5), and the two sort calls merge
        // into one Sort parameter. The include limit of 5 becomes its own Limit_Products
        // parameter, placed before the Include list. The search phrase is passed already encoded
        // and must come out unchanged, without being encoded a second time.
        val request = BVReviewRequest("p1", 20, 40)
            .filter(BVReviewOptions.Filter.Rating, BVEqualityOperator.GTE, arrayListOf("4", "5"))
            .sort(BVReviewOptions.Sort.Rating, BVSortOrder.DESC)
            .sort(BVReviewOptions.Sort.SubmissionTime, BVSortOrder.ASC)
            .include(BVReviewOptions.Include.Products, 5)
            .include(BVReviewOptions.Include.Authors)
            .filter(BVReviewOptions.FilteredStat.Reviews)
            .includeSearchPhrase("warm%20light")
            .incentivizedStats(true)
        // In the expected query, the custom parameter comes after every option and before
        // apiversion and passkey.
        request.addCustomDisplayParameter("ContentLocale", "en_US")
        val url = build(request).url()
        assertEquals("/api/data/reviews.json", url.encodedPath())
        // The whole encoded query is compared as one string, so any change in parameter order or
        // escaping fails the test. _appVersion is expected with no "=" or value, and Limit and
        // Offset come last.
        assertEquals("Filter=ProductId:eq:p1&Filter=Rating:gte:4,5&Sort=Rating:desc,SubmissionTime:asc" +
                "&Limit_Products=5&Include=Products,Authors&FilteredStats=Reviews&Search=warm%20light" +
                "&incentivizedstats=true&ContentLocale=en_US&apiversion=5.4&passkey=key" +
                "&_bvAndroidKotlinSdkVersion=${BVSDK.SDK_VERSION}&_appId=org.robolectric.default" +
                "&_buildNumber=0&_appVersion&Limit=20&Offset=40", url.encodedQuery())
    }

    @Test
    fun questionsAlwaysIncludeAnswersAndCommentByIdSendsNoPaging() {
        // No include call is made, yet exactly one Include=Answers is expected, so the questions
        // request adds it by itself.
        val questions = build(BVQuestionsAndAnswersRequest("p1", 10, 0)
            .sort(BVQuestionsAndAnswersOptions.Sort.SubmissionTime, BVSortOrder.DESC)).url()
        assertEquals(listOf("Answers"), questions.queryParameterValues("Include"))
        assertEquals("SubmissionTime:desc", questions.queryParameter("Sort"))
        // A comment request built from an id alone filters on Id:eq:77 and sends no Limit.
        // BVJobsTest calls the three-argument form with a review id and paging.
        val comment = build(BVCommentsRequest("77")).url()
        assertEquals("Id:eq:77", comment.queryParameter("Filter"))
        assertEquals(null, comment.queryParameter("Limit"))
    }

    @Test
    fun questionsLimitOutsideOneToHundredFailsWithoutACall() {
        // 0 and 101 are the first values on each side of the accepted range 1 to 100.
        for (limit in listOf(0, 101)) {
            val failures = ArrayList<BVError>()
            val request = BVQuestionsAndAnswersRequest("p1", limit, 0)
            request.callback = object : BVCallback<BVQuestionsAndAnswersResponse> {
                override fun onSuccess(response: BVQuestionsAndAnswersResponse) = fail()
                override fun onFailure(errors: List<BVError>) { failures.addAll(errors) }
            }
            // No latch is used: the assertion runs right after execute, so the failure must
            // already have been delivered, and single() requires exactly one error.
            request.execute()
            assertTrue(failures.single().message!!.contains("invalid value: $limit"))
        }
    }

    @Test
    fun questionFormSendsSetFieldsAndTrueFlagsOnly() {
        // The fields are set in the order summary, flag, nickname. The body puts UserNickname and
        // ProductId before QuestionSummary, so the factory decides the order, not the order of
        // assignment. In the expected body, the space becomes %20 and the "?" becomes %3F.
        val request = BVQuestionSubmissionRequest.create("p1", Action.Preview).apply {
            questionSummary = "Is it bright?"
            sendEmailAlertWhenAnswered = true
            userNickname = "Ann"
        }
        assertEquals("action=Preview&UserNickname=Ann&ProductId=p1&QuestionSummary=Is%20it%20bright%3F" +
                "&SendEmailAlertWhenAnswered=true", body(build(request)))
    }

    @Test
    fun reviewFormFillsItsTemplatesAndPhotos() {
        // Each helper expands to a name template: the secondary rating becomes rating_Quality, the
        // context value becomes contextdatavalue_Age, and the two Pro tags are numbered tag_Pro_1
        // and tag_Pro_2. The video is numbered VideoUrl_1. The photo is sent as photourl_1 with
        // the "Url" entry of its content, plus photocaption_1. Unlike the question flag,
        // isRecommended=false is still sent.
        val request = BVReviewSubmissionRequest("p1", Action.Submit).apply {
            rating = 4
            isRecommended = false
            addSecondaryRating("Quality", 5)
            addContextDataValue("Age", "25to34")
            addFreeFormTag("Pro", "Bright")
            addFreeFormTag("Pro", "Quiet")
            addAdditionalField("Color", "Red")
            addVideo(BVVideoSubmissionData("http://v/1", "Unboxing"))
            photos = listOf(BVPhoto("Front", "9", BVContent(null, mapOf("Url" to "http://p/9.jpg"))))
        }
        val request2 = build(request)
        assertEquals("POST", request2.method())
        assertEquals("action=Submit&photourl_1=http%3A%2F%2Fp%2F9.jpg&photocaption_1=Front&ProductId=p1&Rating=4" +
                "&IsRecommended=false&rating_Quality=5&contextdatavalue_Age=25to34&tag_Pro_1=Bright&tag_Pro_2=Quiet" +
                "&additionalfield_Color=Red&VideoUrl_1=http%3A%2F%2Fv%2F1&VideoCaption_1=Unboxing", body(request2))
    }

    @Test
    fun progressiveSubmitSendsBareFlagsAndAJsonBody() {
        // isPreview and includeFields are expected as bare query names ("fields&preview") ahead of
        // apiversion, while the submission fields travel as a JSON object under submissionFields.
        val request = BVProgressiveSubmitRequest("p1", "t1", "en_US", mapOf("rating" to 5)).apply {
            isPreview = true
            includeFields = true
        }
        val built = build(request)
        assertTrue(built.url().encodedQuery()!!.startsWith("fields&preview&apiversion=5.4"))
        assertEquals("application/json; charset=utf-8", built.body()!!.contentType().toString())
        assertTrue(body(built).contains("\"submissionFields\":{\"rating\":5}"))
    }
}
