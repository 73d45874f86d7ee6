// Stand-in for the remote Conversations API and the review highlights service, used only by the
// tests and the example; it is not part of the SDK. This file: the submission (POST) endpoints.
package com.valdelio.bvkotlinsdk.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URI
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.util.UUID

/**
 * Handles the stub's submission endpoints against a StubStore. Each form is checked field by field
 * with Check, which keeps only the first error of each field, and any error returns FieldErrors
 * without storing anything. review, question, answer and comment share submit, which echoes the
 * form on Preview and stores the built content on Submit. feedback counts votes and rejects a
 * repeat from the same UserId, and photo keeps the uploaded bytes. initiate and progressive keep
 * per-token review sessions, and a session is stored as a review once it is complete.
 */
private const val REQUIRED = "ERROR_FORM_REQUIRED"
private const val OUT_OF_RANGE = "ERROR_FORM_OUT_OF_RANGE"
private const val INVALID_OPTION = "ERROR_FORM_INVALID_OPTION"
private const val INVALID_EMAIL = "ERROR_FORM_INVALID_EMAILADDRESS"
private const val DUPLICATE = "ERROR_FORM_DUPLICATE"
private const val EMAIL = "hostedauthentication_authenticationemail"

/** Field checks of one form, collecting FieldErrors (the first error of a field wins). */
private class Check(val form: Map<String, String>) {
    val errors = LinkedHashMap<String, JsonObject>()

    fun error(field: String, code: String, message: String) {
        errors.putIfAbsent(field, obj("Field" to field, "Code" to code, "Message" to message))
    }

    fun required(vararg names: String) = names.forEach { if (form[it].isNullOrBlank()) error(it, REQUIRED, "$it is required") }

    fun range(name: String, range: IntRange) = form[name]?.let { v ->
        if (v.toIntOrNull()?.let { it in range } != true) error(name, OUT_OF_RANGE, "$name must be a whole number from ${range.first} to ${range.last}")
    }

    fun oneOf(name: String, options: Collection<String>) = form[name]?.let {
        if (it !in options) error(name, INVALID_OPTION, "$name must be one of $options")
    }

    fun known(name: String, kind: Kind) = form[name]?.let {
        if (it.isNotBlank() && it !in kind.items) error(name, INVALID_OPTION, "Unknown $name '$it'")
    }
}

/** A progressive submission in progress. */
private class Session(val productId: String, val token: String, val submissionId: String,
                      var locale: String?, var userToken: String?) {
    val fields = LinkedHashMap<String, String>()
}

internal class StubSubmissions(private val s: StubStore) {
    val mails = mutableListOf<StubEmail>()
    /** Auth tokens to user strings, hosted-authentication emails to user strings, user strings to authors. */
    private val tokens = HashMap<String, String>()
    private val users = HashMap<String, String>()
    private val userAuthors = HashMap<String, String>()
    private val votes = HashSet<String>()
    private val sessions = HashMap<String, Session>()

    private fun base() = obj("HasErrors" to false, "Errors" to JsonArray(), "FormErrors" to obj("FieldErrors" to JsonObject()))

    private fun failed(errors: Map<String, JsonObject>) = base().apply {
        addProperty("HasErrors", true)
        add("FormErrors", obj("FieldErrors" to errors))
    }

    /** The author of an issued User string; else the User as given; else one made from the nickname. */
    private fun authorOf(user: String?, nickname: String?): String? =
        user?.takeIf { it.isNotBlank() }?.let { userAuthors[it] ?: it }
            ?: nickname?.let { "nick_" + it.lowercase().filter { c -> c in 'a'..'z' || c in '0'..'9' }.ifEmpty { "anon" } }

    /** The fields every kind of content has, from the common form fields, plus its own. */
    private fun content(f: Map<String, String>, productId: String?, vararg own: Pair<String, Any?>): JsonObject {
        val authorId = authorOf(f["User"], f["UserNickname"])
        val photos = numbered(f, "photourl_").map { (n, url) ->
            s.photos.getValue(url).deepCopy().apply { addProperty("Caption", f["photocaption_$n"]) }
        }
        // Content is stored with ModerationStatus APPROVED, and the submission reply gives
        // TypicalHoursToPost 0, so new content shows in display queries at once. The real service
        // moderates submissions before they are shown.
        return obj("Id" to null, "SubmissionId" to null, "ProductId" to productId, "AuthorId" to authorId,
            "UserNickname" to (f["UserNickname"] ?: authorId?.let { s.authors.items[it] }?.str("UserNickname")),
            "UserLocation" to f["UserLocation"], "Photos" to photos, "IsFeatured" to false, "IsSyndicated" to false,
            "TotalFeedbackCount" to 0, "TotalPositiveFeedbackCount" to 0, "TotalNegativeFeedbackCount" to 0,
            "TotalInappropriateFeedbackCount" to 0, "ContentLocale" to f["locale"], "CampaignId" to f["campaignid"],
            "ModerationStatus" to "APPROVED", *own)
    }

    /** Form fields named prefix + number, in number order, as (number, value). */
    private fun numbered(f: Map<String, String>, prefix: String) =
        f.entries.mapNotNull { (k, v) -> k.removePrefix(prefix).toIntOrNull()?.takeIf { k.startsWith(prefix) }?.let { it to v } }
            .sortedBy { it.first }

    /**
     * The common flow of the content submissions: checks, then on Preview the echoed form and
     * on Submit the stored content (and a hosted-authentication mail when asked for).
     */
    private fun submit(f: Map<String, String>, key: String, required: List<String>, check: (Check) -> Unit,
                       build: () -> JsonObject, store: (JsonObject) -> Unit, reply: (JsonObject) -> JsonObject): JsonObject {
        val c = Check(f)
        if (f["action"] != "Preview" && f["action"] != "Submit") c.error("action", INVALID_OPTION, "action must be Preview or Submit")
        val allRequired = if (f["User"].isNullOrBlank()) required + "UserNickname" else required
        c.required(*allRequired.toTypedArray())
        f[EMAIL]?.let { if ('@' !in it) c.error(EMAIL, INVALID_EMAIL, "'$it' is not an email address") }
        numbered(f, "photourl_").forEach { (n, url) ->
            if (url !in s.photos) c.error("photourl_$n", INVALID_OPTION, "No uploaded photo has the URL '$url'")
        }
        check(c)
        if (c.errors.isNotEmpty()) return failed(c.errors)
        val o = build()
        val result = base()
        if (f["action"] == "Preview") {
            result.add("Data", obj("Fields" to f.filterKeys { it != "action" }.mapValues { (k, v) ->
                obj("Id" to k, "Type" to "text", "Required" to (k in allRequired), "Value" to v)
            }))
        } else {
            store(o)
            // The hosted-authentication mail is only recorded in mails together with its token and
            // is not sent. The real service emails the address given.
            f[EMAIL]?.let { email ->
                val user = users.getOrPut(email) { UUID.randomUUID().toString().replace("-", "").also { userAuthors[it] = o.str("AuthorId")!! } }
                mails.add(StubEmail(email, UUID.randomUUID().toString().also { tokens[it] = user }))
            }
        }
        result.add(key, reply(o))
        return result
    }

    /** A submission reply: [keys] of the content, [flags] as the form set them, TypicalHoursToPost. */
    private fun reply(o: JsonObject, f: Map<String, String>, keys: String, flags: String) = JsonObject().apply {
        keys.split(' ').forEach { add(it, o[it]) }
        flags.split(' ').forEach { k -> addProperty(k, f.any { it.key.equals(k, true) && it.value == "true" }) }
        addProperty("TypicalHoursToPost", 0)
    }

    /** Adds a new child's id to its parent's id list and count. */
    private fun attach(parent: JsonObject, ids: String, count: String, id: JsonElement) {
        parent.getAsJsonArray(ids).add(id)
        parent.addProperty(count, parent.getAsJsonArray(ids).size())
    }

    private fun reviewCheck(c: Check) {
        c.known("ProductId", s.products)
        c.range("Rating", 1..5)
        c.range("NetPromoterScore", 0..10)
        c.oneOf("IsRecommended", listOf("true", "false"))
        c.form.keys.filter { it.startsWith("rating_") }.forEach { c.range(it, 1..5) }
    }

    private fun buildReview(f: Map<String, String>): JsonObject {
        val tags = LinkedHashMap<String, MutableList<String>>()
        f.entries.mapNotNull { (k, v) -> Regex("tag_(.+)_(\\d+)").matchEntire(k)?.groupValues?.let { Triple(it[1], it[2].toInt(), v) } }
            .sortedBy { it.second }.forEach { (dim, _, v) -> tags.getOrPut(dim) { mutableListOf() }.add(v) }
        fun dims(prefix: String, value: (String, String) -> JsonObject) = f.filterKeys { it.startsWith(prefix) }.entries
            .associate { (k, v) -> k.removePrefix(prefix).let { it to value(it, v) } }
        val context = dims("contextdatavalue_") { d, v -> obj("Id" to d, "Value" to v) }
        return content(f, f["ProductId"],
            "Rating" to f["Rating"]?.toIntOrNull(), "Title" to f["Title"], "ReviewText" to f["ReviewText"],
            "IsRecommended" to f["IsRecommended"]?.toBooleanStrictOrNull(), "IsRatingsOnly" to false,
            "TotalCommentCount" to 0, "CommentIds" to JsonArray(), "RatingRange" to 5,
            "NetPromoterScore" to f["NetPromoterScore"]?.toIntOrNull(), "NetPromoterComment" to f["NetPromoterComment"],
            "Videos" to numbered(f, "VideoUrl_").map { (n, url) ->
                obj("VideoUrl" to url, "Caption" to f["VideoCaption_$n"], "VideoHost" to runCatching { URI(url).host }.getOrNull())
            },
            "TagDimensions" to tags.mapValues { (d, v) -> obj("Id" to d, "Label" to d, "Values" to v) },
            "SecondaryRatings" to dims("rating_") { d, v -> obj("Id" to d, "Value" to v.toInt(), "valueRange" to 5, "DisplayType" to "NORMAL") },
            "ContextDataValues" to context, "ContextDataValuesOrder" to context.keys.toList(),
            "AdditionalFields" to dims("additionalfield_") { d, v -> obj("Id" to d, "Value" to v) })
    }

    private fun reviewReply(o: JsonObject, f: Map<String, String>) = reply(o, f,
        "Id SubmissionId SubmissionTime Title ReviewText Rating IsRecommended", "SendEmailAlertWhenCommented SendEmailAlertWhenPublished")

    fun review(f: Map<String, String>) = submit(f, "Review", listOf("ProductId", "Rating", "ReviewText"), ::reviewCheck,
        { buildReview(f) }, { s.add(s.reviews, it) }, { reviewReply(it, f) })

    fun question(f: Map<String, String>) = submit(f, "Question", listOf("ProductId", "QuestionSummary"),
        { it.known("ProductId", s.products) },
        {
            content(f, f["ProductId"], "QuestionSummary" to f["QuestionSummary"], "QuestionDetails" to f["QuestionDetails"],
                "TotalAnswerCount" to 0, "AnswerIds" to JsonArray(), "TagDimensions" to JsonObject())
        },
        { s.add(s.questions, it) },
        { reply(it, f, "Id SubmissionId QuestionSummary QuestionDetails SubmissionTime", "SendEmailAlertWhenAnswered SendEmailAlertWhenPublished") })

    fun answer(f: Map<String, String>) = submit(f, "Answer", listOf("QuestionId", "AnswerText"),
        { it.known("QuestionId", s.questions) },
        { content(f, s.questions.items[f["QuestionId"]!!]!!.str("ProductId"), "QuestionId" to f["QuestionId"], "AnswerText" to f["AnswerText"]) },
        { attach(s.questions.items.getValue(f["QuestionId"]!!), "AnswerIds", "TotalAnswerCount", s.add(s.answers, it)["Id"]) },
        { reply(it, f, "SubmissionId AnswerText SubmissionTime", "SendEmailAlertWhenAnswered").apply { add("AnswerId", it["Id"]) } })

    fun comment(f: Map<String, String>) = submit(f, "Comment", listOf("ReviewId", "CommentText"),
        { it.known("ReviewId", s.reviews) },
        {
            content(f, s.reviews.items[f["ReviewId"]!!]!!.str("ProductId"),
                "ReviewId" to f["ReviewId"], "CommentText" to f["CommentText"], "Title" to f["Title"])
        },
        {
            val id = s.add(s.comments, it).str("Id")!!.toInt()
            attach(s.reviews.items.getValue(f["ReviewId"]!!), "CommentIds", "TotalCommentCount", json(id))
        },
        { reply(it, f, "Id SubmissionId CommentText Title SubmissionTime", "SendEmailAlertWhenPublished") })

    fun feedback(f: Map<String, String>): JsonObject {
        val kinds = mapOf("review" to s.reviews, "question" to s.questions, "answer" to s.answers, "review_comment" to s.comments)
        val c = Check(f)
        c.required("ContentId", "ContentType", "FeedbackType")
        c.oneOf("ContentType", kinds.keys)
        c.oneOf("FeedbackType", listOf("helpfulness", "inappropriate"))
        val type = f["FeedbackType"]
        if (type == "helpfulness") {
            c.required("Vote")
            c.oneOf("Vote", listOf("Positive", "Negative"))
        }
        f["ContentType"]?.let { kinds[it] }?.let { c.known("ContentId", it) }
        val user = f["UserId"]
        if (c.errors.isEmpty() && user != null && !votes.add("${f["ContentType"]}/${f["ContentId"]}/$type/$user")) {
            c.error("UserId", DUPLICATE, "$user already sent $type feedback on this content")
        }
        if (c.errors.isNotEmpty()) return failed(c.errors)
        val item = kinds.getValue(f["ContentType"]!!).items.getValue(f["ContentId"]!!)
        fun count(key: String) = item.addProperty(key, (item.int(key) ?: 0) + 1)
        val feedback = if (type == "helpfulness") {
            count("TotalFeedbackCount")
            count(if (f["Vote"] == "Positive") "TotalPositiveFeedbackCount" else "TotalNegativeFeedbackCount")
            obj("Helpfulness" to obj("AuthorId" to user, "Vote" to f["Vote"]))
        } else {
            count("TotalInappropriateFeedbackCount")
            obj("Inappropriate" to obj("AuthorId" to user, "ReasonText" to f["ReasonText"]))
        }
        return base().apply { add("Feedback", feedback) }
    }

    /** A multipart/form-data body as its parts by name. */
    private fun parts(call: StubCall): Map<String, ByteArray> {
        val boundary = call.contentType?.substringAfter("boundary=", "")?.substringBefore(';')?.trim('"')
        if (boundary.isNullOrEmpty()) throw StubError(INVALID_PARAMETERS, "A multipart/form-data body is required")
        return String(call.body, ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("[; ]name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(ISO_8859_1)
        }.toMap()
    }

    fun photo(call: StubCall): JsonObject {
        val parts = parts(call)
        val c = Check(parts.filterKeys { it != "photo" }.mapValues { String(it.value, Charsets.UTF_8) })
        c.required("contenttype")
        c.oneOf("contenttype", listOf("review", "question", "answer", "review_comment"))
        val bytes = parts["photo"]
        if (bytes == null || bytes.isEmpty()) c.error("photo", REQUIRED, "photo is required")
        if (c.errors.isNotEmpty()) return failed(c.errors)
        val id = s.nextId()
        fun size(name: String, file: String) = obj("Id" to name, "Url" to "${s.root()}photos/$file")
        val photo = obj("Id" to id, "Sizes" to obj("normal" to size("normal", "$id.jpg"), "thumbnail" to size("thumbnail", "${id}_thumb.jpg")))
        s.photoBytes[id] = bytes!!
        s.photos[s.root() + "photos/$id.jpg"] = photo
        return base().apply { add("Photo", photo) }
    }

    fun authenticate(f: Map<String, String>): JsonObject {
        val user = f["authtoken"]?.let { tokens[it] } ?: throw StubError(INVALID_PARAMETERS, "Unknown authtoken")
        return base().apply { add("Authentication", obj("User" to user)) }
    }

    private fun summary(session: Session) = obj("submissionId" to session.submissionId, "productExternalID" to session.productId,
        "expired" to false, "title" to session.fields["title"], "reviewText" to session.fields["reviewtext"],
        "rating" to session.fields["rating"]?.toIntOrNull())

    fun initiate(call: StubCall): JsonObject {
        val body = call.jsonBody()
        val ids = body.get("productIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        if (ids.isEmpty()) throw StubError(INVALID_PARAMETERS, "productIds must name at least one product")
        ids.firstOrNull { it !in s.products.items }?.let { throw StubError(INVALID_PARAMETERS, "Unknown product '$it'") }
        val response = JsonObject()
        for (id in ids) {
            val session = Session(id, UUID.randomUUID().toString(), s.nextId(), body.str("locale"), body.str("userToken"))
            sessions[session.token] = session
            response.add(id, obj("submissionSessionToken" to session.token,
                "review" to if (call.has("extended")) summary(session) else null))
        }
        return obj("HasErrors" to false, "Errors" to JsonArray(), "Response" to response)
    }

    fun progressive(call: StubCall): JsonObject {
        val body = call.jsonBody()
        val session = sessions[body.str("submissionSessionToken")]
            ?: throw StubError(INVALID_PARAMETERS, "Unknown submissionSessionToken")
        if (body.str("productId").let { it != null && it != session.productId }) {
            throw StubError(INVALID_PARAMETERS, "productId does not match the session")
        }
        body.str("locale")?.let { session.locale = it }
        body.str("userToken")?.let { session.userToken = it }
        val fields = LinkedHashMap(session.fields)
        body.child("submissionFields")?.entrySet()?.forEach { (k, v) ->
            if (!v.isJsonNull) fields[k] = if (v.isJsonPrimitive) v.asString else v.toString()
        }
        // The session's fields as a submitreview form, checked as submitreview checks its values.
        val form = linkedMapOf("ProductId" to session.productId)
        session.locale?.let { form["locale"] = it }
        session.userToken?.let { form["User"] = it }
        fields.forEach { (k, v) -> form[CANONICAL[k.lowercase()] ?: k] = v }
        val errors = Check(form).also { reviewCheck(it) }.errors.filterValues { it.str("Code") != REQUIRED }.map { (field, e) ->
            e.apply { addProperty("Field", fields.keys.firstOrNull { (CANONICAL[it.lowercase()] ?: it) == field } ?: field) }
        }
        val complete = errors.isEmpty() && listOf("Rating", "Title", "ReviewText", "UserNickname").all { !form[it].isNullOrBlank() }
        val response = obj("isFormComplete" to complete, "submissionSessionToken" to session.token, "submissionId" to session.submissionId)
        val result = obj("HasErrors" to errors.isNotEmpty(), "Errors" to JsonArray(), "Response" to response)
        if (errors.isNotEmpty()) return result.apply { response.add("formValidationErrors", json(errors)) }
        session.fields.putAll(fields)
        if (call.has("fields")) {
            val order = (CANONICAL.keys.take(5) + fields.keys).distinct()
            response.add("fieldsOrder", json(order))
            response.add("fields", json(order.associateWith { k ->
                obj("id" to k, "type" to when (k) { "rating" -> "integer"; "isrecommended" -> "boolean"; else -> "text" },
                    "required" to (k in CANONICAL.keys.take(4)), "value" to fields[k])
            }))
        }
        val review = buildReview(form)
        if (complete && !call.has("preview")) {
            s.add(s.reviews, review, session.submissionId)
            sessions.remove(session.token)
        }
        if (complete || call.has("extended")) response.add("review", reviewReply(review, form))
        return result
    }

    private companion object {
        /** Progressive field names (lowercase) to submitreview form names; the first four are required. */
        val CANONICAL = listOf("Rating", "Title", "ReviewText", "UserNickname", "IsRecommended", "UserLocation", "UserEmail",
            "NetPromoterScore", "NetPromoterComment", "SendEmailAlertWhenCommented").associateBy { it.lowercase() }
    }
}
