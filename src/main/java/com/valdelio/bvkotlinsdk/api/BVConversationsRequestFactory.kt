/*
 * Turns each SDK request object into an OkHttp Request for the conversations API or the review
 * highlights service. createRequest picks a builder by the request's runtime type. Each builder
 * starts from a root URL held by BVSDK.instance and appends request-specific query parameters
 * through shared helpers. It then calls setupRequiredParameters for the API version, pass key and
 * app and SDK identification, and adds the endpoint path. Display builders produce GET requests
 * that carry only a URL, while submission builders POST a body taken from the request object, and
 * three of them also set a User-Agent header.
 */
package com.valdelio.bvkotlinsdk.api

import android.util.Log

import com.valdelio.bvkotlinsdk.BVRequest
import com.valdelio.bvkotlinsdk.BVRequestFactory
import com.valdelio.bvkotlinsdk.BVResponse
import com.valdelio.bvkotlinsdk.BVSDK
import com.valdelio.bvkotlinsdk.answer.submission.BVAnswerSubmissionRequest
import com.valdelio.bvkotlinsdk.auth.BVUASSubmissionRequest
import com.valdelio.bvkotlinsdk.author.display.BVAuthorRequest
import com.valdelio.bvkotlinsdk.comment.display.BVCommentsRequest
import com.valdelio.bvkotlinsdk.comment.submission.BVCommentSubmissionRequest
import com.valdelio.bvkotlinsdk.feedback.submission.BVFeedbackSubmissionRequest
import com.valdelio.bvkotlinsdk.fields.BVFormPair
import com.valdelio.bvkotlinsdk.fields.BVStringUtils
import com.valdelio.bvkotlinsdk.fields.filter.BVFilter
import com.valdelio.bvkotlinsdk.fields.filteredstats.BVFilteredStats
import com.valdelio.bvkotlinsdk.fields.include.BVInclude
import com.valdelio.bvkotlinsdk.fields.sort.BVSort
import com.valdelio.bvkotlinsdk.fields.stats.BVStat
import com.valdelio.bvkotlinsdk.photo.submission.BVPhotoUploadRequest
import com.valdelio.bvkotlinsdk.product.display.BVBulkProductRequest
import com.valdelio.bvkotlinsdk.product.display.BVProductDisplayPageRequest
import com.valdelio.bvkotlinsdk.product.display.BVProductTextSearchRequest
import com.valdelio.bvkotlinsdk.question.display.BVQuestionsAndAnswersRequest
import com.valdelio.bvkotlinsdk.question.submission.BVQuestionSubmissionRequest
import com.valdelio.bvkotlinsdk.review.display.BVReviewRequest
import com.valdelio.bvkotlinsdk.review.submission.BVInitiateSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVProgressiveSubmitRequest
import com.valdelio.bvkotlinsdk.review.submission.BVReviewSubmissionRequest
import com.valdelio.bvkotlinsdk.reviewhighlights.BVReviewHighlightsRequest
import com.valdelio.bvkotlinsdk.statistics.display.BVProductStatisticsRequest

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request

/**
 * Every builder reads root URLs, keys and app details from BVSDK.instance at the moment it is
 * called, so the SDK has to be set up before the first request is built. The fields hold the query
 * keys, fixed values and endpoint paths that those builders assemble.
 */
class BVConversationsRequestFactory<ResponseType : BVResponse> : BVRequestFactory<ResponseType>() {
    // query parameters
    private val kAPI_VERSION = "apiversion"
    private val kPASS_KEY = "passkey"
    private val kAPP_ID = "_appId"
    private val kAPP_VERSION = "_appVersion"
    private val kBUILD_NUM = "_buildNumber"
    private val kSDK_VERSION = "_bvAndroidKotlinSdkVersion"
    /**
     * Sent as the apiversion value by setupRequiredParameters, so changing it changes the version
     * requested from every conversations endpoint at once.
     */
    private val API_VERSION = "5.4"
    private val KEY_USER_AGENT = "User-Agent"
    private val kFILTER = "Filter"
    private val kFILTERSTATS = "FilteredStats"
    private val kSORT = "Sort"
    private val kSORT_REVIEW = "Sort_Reviews"
    private val kSORT_QUESTIONS = "Sort_Questions"
    private val kSORT_ANSWERS = "Sort_Answers"
    private val kSORT_COMMENTS = "Sort_Comments"
    private val kINCLUDE = "Include"
    private val kSTATS = "Stats"
    private val kLIMIT = "Limit"
    /**
     * Prefix that is joined with an include's string form to make a per-include limit key. For
     * example, an include whose toString is X with limit 5 becomes Limit_X=5.
     */
    private val kINCLUDE_LIMIT = "Limit_"
    private val kOFFSET = "Offset"
    private val kSEARCH = "Search"
    /**
     * Sent with the value true only when a request's flag is on. When the flag is off, the key is
     * left out rather than sent as false.
     */
    private val kINCENTIVIZED_STATS = "incentivizedstats"
    /**
     * This key, fields and preview are flag keys that the initiate and progressive submit builders
     * send with no value.
     */
    private val kEXTENDED = "extended"
    private val kFIELDS = "fields"
    private val kPREVIEW = "preview"

    /**
     * Media type for the JSON bodies of initiate and progressive submissions. The other submission
     * builders post bodies that their request objects have already built.
     */
    private val kCONTENT_TYPE_JSON = "application/json"
    /**
     * The value the question-and-answer builder always sends under Include.
     */
    private val INCLUDE_ANSWERS = "Answers"


    private var bvRootApiUrl: String? = null
    private var convApiKey: String? = null
    private var storeApiKey: String? = null
    /**
     * User-Agent value for the photo, user-authentication and feedback submissions. It is set here
     * from the SDK version and is not reassigned anywhere in this class.
     */
    private var bvSdkUserAgent : String? = "bvkotlinsdk/${BVSDK.SDK_VERSION}"

    /**
     * Endpoint paths are relative and contain slashes. Builders add them with addPathSegments,
     * which splits each path into separate segments under the root URL.
     */
    private val REVIEWS_ENDPOINT = "data/reviews.json"
    private val KEY_STATS = "Stats"
    private val STATS_REVIEWS = "Reviews"








    /**
     * Ends in a slash, so addPathSegments leaves an empty last segment. The next addPathSegment
     * call fills that segment instead of adding another, giving
     * highlights/v3/1/<clientId>/<productId>.
     */
    private val REVIEWHIGHLIGHTS_ENDPOINT = "highlights/v3/1/"

    /**
     * Dispatches with is checks in a fixed order, so the first matching branch wins, and a
     * subclass takes the branch of the earliest listed type it extends. Any other type is logged
     * and yields null, so callers must be ready for a null Request.
     */
    override fun createRequest(request: BVRequest<ResponseType>): Request? {
        return if (request is BVReviewRequest) {
            createBVReviewRequest(request)
        } else if (request is BVQuestionsAndAnswersRequest) {
            createBVQARequest(request)
        } else if (request is BVCommentsRequest) {
            createBVCommentRequest(request)
        } else if (request is BVAuthorRequest) {
            createBVAuthorRequest(request)
        } else if (request is BVProductDisplayPageRequest) {
            createBVProductDisplayPageRequest(request)
        } else if (request is BVBulkProductRequest) {
            createBVBulkProductRequest(request)
        } else if (request is BVProductTextSearchRequest) {
            createBVProductTextSearchRequest(request)
        } else if (request is BVProductStatisticsRequest) {
            createBVProductStatisticsRequest(request)
        } else if (request is BVReviewSubmissionRequest) {
            createBVReviewSubmissionRequest(request)
        } else if (request is BVQuestionSubmissionRequest) {
            createBVQuestionSubmissionRequest(request)
        } else if (request is BVCommentSubmissionRequest) {
            createBVCommentSubmissionRequest(request)
        } else if (request is BVAnswerSubmissionRequest) {
            createBVAnswerSubmissionRequest(request)
        } else if (request is BVReviewHighlightsRequest) {
            createBVReviewHighlightsRequest(request)
        } else if (request is BVInitiateSubmitRequest) {
            createBVInitiateSubmitRequest(request)
        } else if (request is BVProgressiveSubmitRequest) {
            createBVProgressiveSubmitRequest(request)
        } else if (request is BVPhotoUploadRequest) {
            createBVPhotoSubmitRequest(request)
        } else if (request is BVUASSubmissionRequest) {
            createBVUASSubmissionRequest(request)
        } else if (request is BVFeedbackSubmissionRequest) {
            createBVFeedbackSubmissionRequest(request)
        } else {
            // Unrecognized request.
            Log.e("BVRequestFactory", "Invalid Request for factory")
            null
        }
    }

    // Generates an endpoint for the BVReviewSubmissionRequest.
    private fun createBVReviewSubmissionRequest(request: BVReviewSubmissionRequest): Request {
        // The !! turns a missing or unparseable root URL into an exception at this point instead
        // of a null return. This holds for every builder below that parses a root URL the same
        // way.
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()
        // The builder is changed in place, so the chained return value can be dropped. The URL
        // carries only the required keys and the path; every submitted field travels in the
        // request's formBody.
        setupRequiredParameters(urlBuilder)
            ?.addPathSegments(REVIEW_SUBMIT_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .post(request.formBody)
            .build()
    }

    // Generates an endpoint for the BVQuestionSubmissionRequest.
    private fun createBVQuestionSubmissionRequest(request: BVQuestionSubmissionRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()
        // Same shape as the review submission: the URL holds only the required keys and the
        // question submit path.
        setupRequiredParameters(urlBuilder)
            ?.addPathSegments(QUESTION_SUBMIT_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .post(request.formBody)
            .build()
    }

    // Generates an endpoint for the BVCommentSubmissionRequest.
    private fun createBVCommentSubmissionRequest(request: BVCommentSubmissionRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()
        // Same shape again, posting the request's own form body to the review-comment submit path.
        setupRequiredParameters(urlBuilder)
            ?.addPathSegments(COMMENT_SUBMIT_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .post(request.formBody)
            .build()
    }

    // Generates an endpoint for the BVAnswerSubmissionRequest.
    private fun createBVAnswerSubmissionRequest(request: BVAnswerSubmissionRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()
        // Same shape, posting the request's form body to the answer submit path.
        setupRequiredParameters(urlBuilder)
            ?.addPathSegments(ANSWER_SUBMIT_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .post(request.formBody)
            .build()
    }

    // Generates an endpoint for the BVProductStatisticsRequest.
    private fun createBVProductStatisticsRequest(request: BVProductStatisticsRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        // Optional parameters are added before the required ones, so they come first in the query
        // string. OkHttp keeps the path apart from the query, so adding the path afterwards still
        // places it before the query.
        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        if (request.stats.isNotEmpty()) {
            addStatParams(urlBuilder, request.stats)
        }
        if (request.incentivizedStats) {
            urlBuilder.addEncodedQueryParameter(kINCENTIVIZED_STATS, "true")
        }
        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }

        // Limit and Offset are always sent for statistics, after the required keys, with whatever
        // numbers the request holds, zero included.
        setupRequiredParameters(urlBuilder)?.addPathSegments(STATS_ENDPOINT)
            ?.addEncodedQueryParameter(kLIMIT, request.limit.toString())
            ?.addEncodedQueryParameter(kOFFSET, request.offset.toString())

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    // Generates an endpoint for the BVProductDisplayPageRequest.
    private fun createBVProductDisplayPageRequest(request: BVProductDisplayPageRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }

        // Review sorts and question sorts go under separate keys, Sort_Reviews and Sort_Questions.
        // Both can therefore be sent in one request without using the plain Sort key.
        if (request.reviewSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.reviewSorts, kSORT_REVIEW)
        }

        if (request.questionSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.questionSorts, kSORT_QUESTIONS)
        }

        if (request.includes.isNotEmpty()) {
            addIncludeParams(urlBuilder, request.includes)
        }

        if (request.stats.isNotEmpty()) {
            addStatParams(urlBuilder, request.stats)
        }

        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }
        // Here the incentivized flag is added after the custom pairs, while the bulk and text
        // search builders add it right after the filters. Only its position in the query string
        // differs.
        if (request.incentivizedStats) {
            urlBuilder.addEncodedQueryParameter(kINCENTIVIZED_STATS, "true")
        }

        // A single product page gets no Limit or Offset, only the products path and the required
        // keys.
        setupRequiredParameters(urlBuilder)?.addPathSegments(PRODUCTS_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    // Generates an endpoint for the BVBulkProductRequest.
    private fun createBVBulkProductRequest(request: BVBulkProductRequest): Request {
        // Uses the same products path as the display page and text search builders. The three
        // differ only in which query parameters they add and in what order.
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        if (request.incentivizedStats) {
            urlBuilder.addEncodedQueryParameter(kINCENTIVIZED_STATS, "true")
        }

        if (request.reviewSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.reviewSorts, kSORT_REVIEW)
        }

        if (request.questionSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.questionSorts, kSORT_QUESTIONS)
        }

        if (request.includes.isNotEmpty()) {
            addIncludeParams(urlBuilder, request.includes)
        }

        if (request.stats.isNotEmpty()) {
            addStatParams(urlBuilder, request.stats)
        }

        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }

        setupRequiredParameters(urlBuilder)?.addPathSegments(PRODUCTS_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    // Generates an endpoint for the BVProductTextSearchRequest.
    private fun createBVProductTextSearchRequest(request: BVProductTextSearchRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        if (request.incentivizedStats) {
            urlBuilder.addEncodedQueryParameter(kINCENTIVIZED_STATS, "true")
        }

        if (request.reviewSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.reviewSorts, kSORT_REVIEW)
        }

        if (request.questionSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.questionSorts, kSORT_QUESTIONS)
        }

        if (request.includes.isNotEmpty()) {
            addIncludeParams(urlBuilder, request.includes)
        }

        if (request.stats.isNotEmpty()) {
            addStatParams(urlBuilder, request.stats)
        }
        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }

        // Search is added with addEncodedQueryParameter, so the text is taken as already encoded.
        // Existing percent escapes such as %20 are kept rather than encoded a second time.
        setupRequiredParameters(urlBuilder)?.addPathSegments(PRODUCTS_ENDPOINT)
            ?.addEncodedQueryParameter(kSEARCH, request.searchText)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    // Generates an endpoint for the BVAuthorRequest.
    private fun createBVAuthorRequest(request: BVAuthorRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        if (request.includes.isNotEmpty()) {
            addIncludeParams(urlBuilder, request.includes)
        }
        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }

        if (request.stats.isNotEmpty()) {
            addStatParams(urlBuilder, request.stats)
        }

        // Each kind of content on an author gets its own sort key: Sort_Comments, Sort_Reviews,
        // Sort_Answers and Sort_Questions. Each key is sent only when its list has entries.
        if (request.commentSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.commentSorts, kSORT_COMMENTS)
        }

        if (request.reviewSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.reviewSorts, kSORT_REVIEW)
        }

        if (request.answerSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.answerSorts, kSORT_ANSWERS)
        }

        if (request.questionSorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.questionSorts, kSORT_QUESTIONS)
        }

        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }
        // Authors get no Limit or Offset, only the authors path and the required keys.
        setupRequiredParameters(urlBuilder)?.addPathSegments(AUTHORS_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }


    // Generates an endpoint for the BVQuestionsAndAnswersRequest.
    private fun createBVQARequest(request: BVQuestionsAndAnswersRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL)!!.newBuilder()

        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        // Question sorts use the default Sort key, not one of the prefixed sort keys.
        if (request.sorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.sorts)
        }

        // The phrase goes under the Search key, the same key the product text search uses.
        if (request.searchPhrase != null) {
            addIncludeSearchPhrase(urlBuilder, request.searchPhrase!!)
        }

        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }

        // Answers are always included for this endpoint, whatever the request holds. This value
        // goes through addQueryParameter, so OkHttp percent-encodes it.
        urlBuilder.addQueryParameter(kINCLUDE, INCLUDE_ANSWERS)
        setupRequiredParameters(urlBuilder)?.addPathSegments(QUESTIONS_AND_ANSWERS_ENDPOINT)
            ?.addEncodedQueryParameter(kLIMIT, request.limit.toString())
            ?.addEncodedQueryParameter(kOFFSET, request.offset.toString())

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    // Generates an endpoint for the BVReviewRequest.
    private fun createBVReviewRequest(request: BVReviewRequest): Request {
        // Here rootURL is asserted non-null before parsing, so a missing root URL fails before
        // HttpUrl.parse is reached.
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()

        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        if (request.sorts.isNotEmpty()) {
            addSortParams(urlBuilder, request.sorts)
        }
        if (request.includes.isNotEmpty()) {

            addIncludeParams(urlBuilder, request.includes)
        }
        // Filtered stats become one comma-joined FilteredStats value, unlike filters, which get
        // one parameter per entry.
        if (request.filteredStats.isNotEmpty()) {
            addFilteredStatParams(urlBuilder, request.filteredStats)
        }

        if (request.searchPhrase != null) {
            addIncludeSearchPhrase(urlBuilder, request.searchPhrase!!)
        }
        if (request.incentivizedStats) {
            urlBuilder.addEncodedQueryParameter(kINCENTIVIZED_STATS, "true")
        }
        if (request.formPair.isNotEmpty()) {
            addCustomParams(urlBuilder, request.formPair)
        }
        // Worked trace with one filter, one sort, limit 10 and offset 0: the query becomes
        // Filter=…&Sort=…&apiversion=5.4&passkey=…&_bvAndroidKotlinSdkVersion=…&_appId=…&_buildNumber=…&_appVersion=…&Limit=10&Offset=0,
        // and the path ends in data/reviews.json.
        setupRequiredParameters(urlBuilder)?.addPathSegments(REVIEWS_ENDPOINT)
            ?.addEncodedQueryParameter(kLIMIT, request.limit.toString())
            ?.addEncodedQueryParameter(kOFFSET, request.offset.toString())

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    /**
     * Builds on the separate review-highlights root, not the conversations root. It adds none of
     * the required conversations parameters, so no pass key or API version is sent.
     */
    private fun createBVReviewHighlightsRequest(request: BVReviewHighlightsRequest): Request {
        val urlBuilder = HttpUrl.parse(BVSDK.instance?.rootURLReviewHighlights!!)!!.newBuilder()
        urlBuilder.addPathSegments(REVIEWHIGHLIGHTS_ENDPOINT)
        // addPathSegment encodes its argument as a single segment, so a slash inside the client id
        // or the product id is escaped rather than adding a path level.
        urlBuilder.addPathSegment(BVSDK.instance?.bvConfig?.clientId)
        urlBuilder.addPathSegment(request.productId)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()

    }



    /* submission handling */

    private fun createBVInitiateSubmitRequest(request: BVInitiateSubmitRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        // The path is added before the flags and the required keys. Because path and query are
        // kept apart, this order does not change the shape of the URL.
        urlBuilder.addPathSegments(INITIATE_SUBMIT_ENDPOINT)
        if (request.extendedResponse) {
            // A null value makes OkHttp write the key alone, so this flag appears as extended with
            // no equals sign or value.
            urlBuilder.addQueryParameter(kEXTENDED, null)
        }
        setupRequiredParameters(urlBuilder)

        // The text of postBody.toString() is posted as it is. FormBody.create resolves to the
        // inherited RequestBody factory, so the body is not form-encoded and carries the
        // application/json type.
        return Request.Builder()
            .url(urlBuilder.build())
            .post(
                FormBody.create(
                    MediaType.parse(kCONTENT_TYPE_JSON),
                    request.postBody.toString()
                )
            )
            .build()
    }

    /**
     * Up to three valueless flags can be set, each on its own: extended, fields and preview, added
     * in that order before the required keys.
     */
    private fun createBVProgressiveSubmitRequest(request: BVProgressiveSubmitRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        urlBuilder.addPathSegments(PROGRESSIVE_SUBMIT_ENDPOINT)
        if (request.extendedResponse) {
            urlBuilder.addQueryParameter(kEXTENDED, null)
        }
        if (request.includeFields) {
            urlBuilder.addQueryParameter(kFIELDS, null)
        }
        if (request.isPreview) {
            urlBuilder.addQueryParameter(kPREVIEW, null)

        }
        setupRequiredParameters(urlBuilder)

        return Request.Builder()
            .url(urlBuilder.build())
            .post(
                FormBody.create(
                    MediaType.parse(kCONTENT_TYPE_JSON),
                    request.postBody.toString()
                )
            )
            .build()
    }


    /**
     * The body is the multipart form built by the request. This builder adds only the upload path,
     * the required keys and the User-Agent header.
     */
    private fun createBVPhotoSubmitRequest(request: BVPhotoUploadRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        setupRequiredParameters(urlBuilder)?.addPathSegments(PHOTO_SUBMIT_ENDPOINT)

        // A fresh Headers object is built for each request, so requests never share header state.
        val headersBuilder: Headers.Builder = Headers.Builder()
        addCommonHeaders(headersBuilder, bvSdkUserAgent)
        val headers = headersBuilder.build()

        return Request.Builder()
            .url(urlBuilder.build())
            .headers(headers)
            .post(request.multiPartFormBody)
            .build()
    }
    /* end submission handling */

    /* auth handling */
    private fun createBVUASSubmissionRequest(request: BVUASSubmissionRequest): Request {
        // Posts the request's form body to the authenticate-user path, with the same User-Agent
        // header as the photo upload.
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        setupRequiredParameters(urlBuilder)?.addPathSegments(AUTHENTICATE_USER_ENDPOINT)

        val headersBuilder: Headers.Builder = Headers.Builder()
        addCommonHeaders(headersBuilder, bvSdkUserAgent)
        val headers = headersBuilder.build()

        return Request.Builder()
            .url(urlBuilder.build())
            .headers(headers)
            .post(request.formBody)
            .build()
    }
    /* end auth handling */

    /* feedback handling */
    private fun createBVFeedbackSubmissionRequest(request: BVFeedbackSubmissionRequest): Request {
        // Posts the request's form body to the feedback path, with the same User-Agent header as
        // the photo upload and authentication requests.
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        setupRequiredParameters(urlBuilder)?.addPathSegments(FEEDBACK_SUBMIT_ENDPOINT)

        val headersBuilder: Headers.Builder = Headers.Builder()
        addCommonHeaders(headersBuilder, bvSdkUserAgent)
        val headers = headersBuilder.build()

        return Request.Builder()
            .url(urlBuilder.build())
            .headers(headers)
            .post(request.formBody)
            .build()
    }

    /* end feedbacks handling */

    private fun addCommonHeaders(headersBuilder: Headers.Builder, bvSdkUserAgent: String?) {
        // The SDK's name and version is the only header these submission requests set.
        headersBuilder.add(KEY_USER_AGENT, bvSdkUserAgent)
    }


    // Generates an endpoint for the BVCommentsRequest.
    private fun createBVCommentRequest(request: BVCommentsRequest): Request {
        val urlBuilder: HttpUrl.Builder = HttpUrl.parse(BVSDK.instance?.rootURL!!)!!.newBuilder()
        if (request.includes.isNotEmpty()) {
            addIncludeParams(urlBuilder, request.includes)
        }
        if (request.filters.isNotEmpty()) {
            addFilterParams(urlBuilder, request.filters)
        }
        // Limit and Offset are sent only when the request has a review id. Without one, neither
        // key is added.
        if (request.reviewId != null) {
            urlBuilder.addEncodedQueryParameter(kLIMIT, request.limit.toString())
                .addEncodedQueryParameter(kOFFSET, request.offset.toString())
        }
        setupRequiredParameters(urlBuilder)?.addPathSegments(REVIEW_COMMENTS_ENDPOINT)

        return Request.Builder()
            .url(urlBuilder.build())
            .build()
    }

    /**
     * Adds the six keys every conversations endpoint carries, always in the same order. Values are
     * read from BVSDK.instance at call time and passed through addQueryParameter, so OkHttp
     * percent-encodes them. A null value, such as a missing instance or config, produces the bare
     * key rather than an error. The method returns the same builder, or null only when given null.
     */
    private fun setupRequiredParameters(builder: HttpUrl.Builder?): HttpUrl.Builder? {
        return builder?.addQueryParameter(kAPI_VERSION, API_VERSION)
            ?.addQueryParameter(kPASS_KEY, BVSDK.instance?.bvConfig?.apiKeyConversations)
            ?.addQueryParameter(kSDK_VERSION, BVSDK.instance?.bvMobileInfo?.bvSdkVersion)
            ?.addQueryParameter(kAPP_ID, BVSDK.instance?.bvMobileInfo?.packageName)
            ?.addQueryParameter(kBUILD_NUM, BVSDK.instance?.bvMobileInfo?.buildNumber)
            ?.addQueryParameter(kAPP_VERSION, BVSDK.instance?.bvMobileInfo?.versionName)
    }

    /**
     * Each filter becomes its own Filter parameter, so repeated Filter keys are sent in list
     * order. An empty list adds nothing.
     */
    private fun addFilterParams(builder: HttpUrl.Builder?, filters: ArrayList<BVFilter>) {
        for (filter in filters) {
            builder?.addEncodedQueryParameter(kFILTER, filter.toString())
        }
    }

    /**
     * All sorts share one parameter: the list is joined with commas into a single value under the
     * given key, which defaults to Sort. This method adds the key whatever the list holds, so
     * callers check for an empty list first.
     */
    private fun addSortParams(builder: HttpUrl.Builder?, sorts: ArrayList<BVSort>, key: String = kSORT) {
        builder?.addEncodedQueryParameter(key, BVStringUtils.componentsSeparatedBy(sorts, ","))
    }

    /**
     * Makes two passes over the list. First it adds a Limit_<include> parameter for each include
     * whose limit is above zero. Then it adds one Include parameter with every include
     * comma-joined, including those without a limit. For example, X with limit 5 and Y with limit
     * 0 give Limit_X=5, then one Include value built from both.
     */
    private fun addIncludeParams(builder: HttpUrl.Builder?, includes: ArrayList<BVInclude>) {


        for (include in includes) {
            if (include.limit > 0) {
                builder?.addEncodedQueryParameter(
                    kINCLUDE_LIMIT + include.toString(),
                    include.limit.toString()
                )
            }
        }
        builder?.addEncodedQueryParameter(kINCLUDE, BVStringUtils.componentsSeparatedBy(includes, ","))

    }


    /**
     * Unlike filters, all filtered stats go into one comma-joined FilteredStats value.
     */
    private fun addFilteredStatParams(builder: HttpUrl.Builder?, filteredStat: ArrayList<BVFilteredStats>)
    {
        builder?.addEncodedQueryParameter(kFILTERSTATS, BVStringUtils.componentsSeparatedBy(filteredStat, ","))

    }

    /**
     * Shared by the review and question-and-answer builders. The phrase is taken as already
     * encoded, in the same way as the product text search.
     */
    private fun addIncludeSearchPhrase(builder: HttpUrl.Builder?, searchPhrase: String)
    {
        builder?.addEncodedQueryParameter(kSEARCH, searchPhrase)
    }


    /**
     * All requested stats go into a single comma-joined Stats value.
     */
    private fun addStatParams(builder: HttpUrl.Builder?, stat: ArrayList<BVStat>) {
        builder?.addEncodedQueryParameter(kSTATS, BVStringUtils.componentsSeparatedBy(stat, ","))
    }


    /**
     * Adds caller-supplied pairs as already-encoded parameters, one per pair, in list order. A key
     * that matches a built-in one, such as Limit, is sent twice instead of replacing the built-in
     * value.
     */
    private fun addCustomParams(builder: HttpUrl.Builder?, formPair: ArrayList<BVFormPair>) {
        for (pair in formPair) {
            builder?.addEncodedQueryParameter(pair.key, pair.value)
        }
    }
    /*display endpoint URLs*/
    private val QUESTIONS_AND_ANSWERS_ENDPOINT = "data/questions.json"
    private val STATS_ENDPOINT = "data/statistics.json"
    private val REVIEW_COMMENTS_ENDPOINT = "data/reviewcomments.json"
    private val AUTHORS_ENDPOINT = "data/authors.json"
    /**
     * Shared by the product display page, bulk product and text search builders.
     */
    private val PRODUCTS_ENDPOINT = "data/products.json"


    /* form parameter keys */
    private val kCAMPAIGN_ID = "campaignid"
    private val kFINGER_PRINT = "fp"
    private val kHOSTED_AUTH_EMAIL = "hostedauthentication_authenticationemail"
    private val kHOST_AUTH_CALLBACK = "hostedauthentication_callbackurl"
    private val kLOCALE = "locale"
    private val kUSER = "User"
    private val kUSER_EMAIL = "UserEmail"
    private val kUSER_LOCATION = "UserLocation"
    private val kUSER_NICKNAME = "UserNickname"
    private val kSEND_EMAIL_PUBLISHED = "sendemailalertwhenpublished"
    private val kAGREE_TERMS = "agreedToTermsAndConditions"
    private val kACTION = "action"
    /**
     * Format templates with a %d slot for a number. For example, 0 turns the photo URL template
     * into photourl_0.
     */
    private val KEY_PHOTO_URL_TEMPLATE = "photourl_%d"
    private val KEY_PHOTO_CAPTION_TEMPLATE = "photocaption_%d"

    /**
     * Below are the request parameters for feedback submission.
     */
    private val kPRODUCT_ID = "ProductId"
    /**
     * Path used by the feedback submission builder.
     */
    private val FEEDBACK_SUBMIT_ENDPOINT = "data/submitfeedback.json"
    private val kCONTENT_ID = "ContentId"
    private val kCONTENT_TYPE = "ContentType"
    private val kFEEDBACK_TYPE = "FeedbackType"
    private val kUSER_ID = "UserId"
    private val kVOTE = "Vote"
    private val kREASON_TEXT = "ReasonText"

    /**
     * Below are the request parameters custom to review submission.
     */
    private val REVIEW_SUBMIT_ENDPOINT = "data/submitreview.json"
    /**
     * Format template with a %s slot for a string. For example, the string color gives
     * additionalfield_color.
     */
    private val KEY_ADDITIONAL_PARAM_TEMPLATE = "additionalfield_%s"
    private val kIS_RECOMMENDED = "IsRecommended"
    private val kSEND_EMAIL_COMMENTED = "SendEmailAlertWhenCommented"
    private val kRATING = "Rating"
    private val kNET_PROMOTER_SCORE = "NetPromoterScore"
    private val kTITLE = "Title"
    private val kREVIEW_TEXT = "ReviewText"
    private val kNET_PROMOTER_COMMENT = "NetPromoterComment"
    private val VIDEO_URL_TEMPLATE = "VideoUrl_%d"
    private val VIDEO_CAPTION_TEMPLATE = "VideoCaption_%d"
    private val KEY_RATING_TEMPLATE = "rating_%s"
    private val KEY_CDV_TEMPLATE = "contextdatavalue_%s"
    /**
     * Takes a string and then a number, so the string a and the number 2 give tag_a_2.
     */
    private val KEY_FREEFORM_TAG_TEMPLATE = "tag_%s_%d"

    /**
     * Below are the request parameters custom to question submission.
     */

    private val QUESTION_SUBMIT_ENDPOINT = "data/submitquestion.json"

    private val kQUESTION_SUMMARY = "QuestionSummary"
    private val kQUESTION_DETAILS = "QuestionDetails"
    private val kIS_ANONUSER = "IsUserAnonymous"
    private val kSEND_EMAIL_ANSWERED = "SendEmailAlertWhenAnswered"
    /**
     * Path used by the answer submission builder.
     */
    private val ANSWER_SUBMIT_ENDPOINT = "data/submitanswer.json"
    private val kQUESTIONID = "QuestionId"
    private val kANSWERTEXT = "AnswerText"

    
    /**
     * Path used by the review-comment submission builder.
     */
    private val COMMENT_SUBMIT_ENDPOINT = "data/submitreviewcomment.json"
    private val KEY_REVIEW_ID = "ReviewId"
    private val KEY_COMMENT_TEXT = "CommentText"
    private val KEY_TITLE = "Title"
    

    /**
     * Path used by the photo upload builder.
     */
    private val PHOTO_SUBMIT_ENDPOINT = "data/uploadphoto.json"

    // The media type used for Photo Uploads.
    private val MEDIA_TYPE_JPG = MediaType.parse("image/jpg")

    /**
     * Endpoints for initiate and progressive submission.
     */

    private val INITIATE_SUBMIT_ENDPOINT = "data/initiateSubmit.json"
    /**
     * Path used by the progressive submit builder; the initiate path above serves the initiate
     * submit builder.
     */
    private val PROGRESSIVE_SUBMIT_ENDPOINT = "data/progressiveSubmit.json"

    /**
     * end points related to user authentication
     */
    private val AUTHENTICATE_USER_ENDPOINT = "data/authenticateuser.json"

    private val KEY_AUTH_TOKEN = "authtoken"
}
