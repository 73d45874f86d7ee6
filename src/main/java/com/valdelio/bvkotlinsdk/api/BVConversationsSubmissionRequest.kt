package com.valdelio.bvkotlinsdk.api

import com.valdelio.bvkotlinsdk.BVRequest
import com.valdelio.bvkotlinsdk.models.BVPhoto

import okhttp3.FormBody

/**
 * Base of the form submissions: the fields every submission may carry. Each subclass starts its
 * form from formBuilder and adds its own fields.
 */
abstract class BVConversationsSubmissionRequest<ResponseType : BVConversationsSubmissionResponse> : BVRequest<ResponseType>() {
    abstract var action: Action

    var campaignId: String? = null

    /**
     * The device fingerprint, sent as fp.
     */
    var fingerPrint: String? = null

    var hostedAuthenticationEmail: String? = null

    var hostedAuthenticationCallback: String? = null

    var locale: String? = null

    /**
     * The user string an authentication returned, or the app's own user id.
     */
    var user: String? = null

    var userEmail: String? = null

    var userLocation: String? = null

    var userNickname: String? = null

    var sendEmailAlertWhenPublished: Boolean = false

    var agreedToTermsAndConditions: Boolean = false

    /**
     * Photos already uploaded with BVPhotoUploadRequest, sent by their URLs and captions.
     */
    var photos: List<BVPhoto> = arrayListOf()

    /**
     * A new form with the action and each common field that is set; flags only when true.
     */
    protected val formBuilder: FormBody.Builder
        get() {
            val builder = FormBody.Builder()
            builder.add(kACTION, action.key)
            campaignId?.let { builder.add(kCAMPAIGN_ID, it) }
            fingerPrint?.let { builder.add(kFINGER_PRINT, it) }
            hostedAuthenticationEmail?.let { builder.add(kHOSTED_AUTH_EMAIL, it) }
            hostedAuthenticationCallback?.let { builder.add(kHOST_AUTH_CALLBACK, it) }
            locale?.let { builder.add(kLOCALE, it) }
            user?.let { builder.add(kUSER, it) }
            userEmail?.let { builder.add(kUSER_EMAIL, it) }
            userLocation?.let { builder.add(kUSER_LOCATION, it) }
            userNickname?.let { builder.add(kUSER_NICKNAME, it) }
            if (sendEmailAlertWhenPublished) {
                builder.add(kSEND_EMAIL_PUBLISHED, "true")
            }
            if (agreedToTermsAndConditions) {
                builder.add(kAGREE_TERMS, "true")
            }
            photos.forEachIndexed { index, photo ->
                photo.content?.getNormalUrl()?.let { builder.add(String.format(KEY_PHOTO_URL_TEMPLATE, index + 1), it) }
                photo.caption?.let { builder.add(String.format(KEY_PHOTO_CAPTION_TEMPLATE, index + 1), it) }
            }
            return builder
        }

    companion object {
        private const val kACTION = "action"
        private const val kCAMPAIGN_ID = "campaignid"
        private const val kFINGER_PRINT = "fp"
        private const val kHOSTED_AUTH_EMAIL = "hostedauthentication_authenticationemail"
        private const val kHOST_AUTH_CALLBACK = "hostedauthentication_callbackurl"
        private const val kLOCALE = "locale"
        private const val kUSER = "User"
        private const val kUSER_EMAIL = "UserEmail"
        private const val kUSER_LOCATION = "UserLocation"
        private const val kUSER_NICKNAME = "UserNickname"
        private const val kSEND_EMAIL_PUBLISHED = "sendemailalertwhenpublished"
        private const val kAGREE_TERMS = "agreedToTermsAndConditions"
        private const val KEY_PHOTO_URL_TEMPLATE = "photourl_%d"
        private const val KEY_PHOTO_CAPTION_TEMPLATE = "photocaption_%d"
    }
}
