// Stand-in for the remote Conversations API and the review highlights service, used only by the
// tests and the example; it is not part of the SDK. This file: stored content, display queries,
// statistics and highlights.
package com.valdelio.bvkotlinsdk.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Keeps stub content in memory, one Kind per content type keyed by id, and answers display and
 * statistics queries from it. display and statistics read paging, filters and sort from a
 * StubCall, select items with query, deep-copy the page so that the includes and statistics added
 * to it leave the stored items unchanged, and wrap the page in reply. reviewStats and qaStats
 * compute their figures on each call from the related items. add gives new content its ids from a
 * shared counter and a strictly increasing time, and creates or updates its author.
 */
internal const val INVALID_API_KEY = "ERROR_PARAM_INVALID_API_KEY"
internal const val INVALID_PARAMETERS = "ERROR_PARAM_INVALID_PARAMETERS"
internal const val INVALID_FILTER = "ERROR_PARAM_INVALID_FILTER_ATTRIBUTE"
internal const val INVALID_SORT = "ERROR_PARAM_INVALID_SORT_ATTRIBUTE"
internal const val INVALID_INCLUDED = "ERROR_PARAM_INVALID_INCLUDED"
internal const val INVALID_LIMIT = "ERROR_PARAM_INVALID_LIMIT"

/** A request-level error, sent as HTTP 200 with HasErrors and Errors. */
internal class StubError(val code: String, message: String) : Exception(message)

/** One kind of content: its items by id, the keys a filter or sort may name, and its foreign key. */
internal class Kind(val name: String, keys: String, val searchKeys: List<String>) {
    val items = LinkedHashMap<String, JsonObject>()
    private val baseKeys = keys.split(' ').toSet()
    val fk = name.dropLast(1) + "Id"
    fun keys() = baseKeys + items.values.flatMap { it.keySet() }
}

/** One `Field:op:values` filter. Numbers compare as numbers, booleans as booleans, else strings. */
internal class Filter(val field: String, private val op: String, private val values: List<String>) {
    fun test(e: JsonElement?): Boolean = if (op == "neq") values.none { cmp(e, it) == 0 } else values.any { v ->
        cmp(e, v)?.let { c -> when (op) { "eq" -> c == 0; "lt" -> c < 0; "lte" -> c <= 0; "gt" -> c > 0; else -> c >= 0 } } == true
    }

    private fun cmp(e: JsonElement?, v: String): Int? {
        if (e == null || !e.isJsonPrimitive) return null
        val p = e.asJsonPrimitive
        return when {
            p.isNumber -> v.toDoubleOrNull()?.let { p.asDouble.compareTo(it) }
            p.isBoolean -> v.lowercase().toBooleanStrictOrNull()?.let { p.asBoolean.compareTo(it) }
            else -> p.asString.compareTo(v)
        }
    }
}

private const val CONTENT = "Id SubmissionId ProductId AuthorId UserNickname UserLocation Photos IsFeatured " +
    "IsSyndicated SubmissionTime LastModificationTime TotalFeedbackCount TotalPositiveFeedbackCount " +
    "TotalNegativeFeedbackCount TotalInappropriateFeedbackCount ContentLocale CampaignId ModerationStatus"
private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

internal class StubStore(productData: JsonArray, val root: () -> String) {
    val products = Kind("Products", "Id Name CategoryId Brand ProductDescription ImageUrl ProductPageUrl",
        listOf("Name", "ProductDescription", "Brand"))
    val reviews = Kind("Reviews", "$CONTENT Rating Title ReviewText IsRecommended IsRatingsOnly TotalCommentCount " +
        "CommentIds Videos TagDimensions SecondaryRatings ContextDataValues ContextDataValuesOrder AdditionalFields " +
        "RatingRange NetPromoterScore NetPromoterComment", listOf("Title", "ReviewText"))
    val questions = Kind("Questions", "$CONTENT QuestionSummary QuestionDetails TotalAnswerCount AnswerIds TagDimensions",
        listOf("QuestionSummary", "QuestionDetails"))
    val answers = Kind("Answers", "$CONTENT QuestionId AnswerText", listOf("AnswerText"))
    val comments = Kind("Comments", "$CONTENT ReviewId CommentText Title", listOf("Title", "CommentText"))
    val authors = Kind("Authors", "Id UserNickname Location SubmissionTime", listOf("UserNickname"))
    private val kinds = listOf(products, reviews, questions, answers, comments, authors).associateBy { it.name }

    /** Uploaded photos by their normal-size URL, and their bytes by photo id. */
    val photos = HashMap<String, JsonObject>()
    val photoBytes = HashMap<String, ByteArray>()
    private var counter = 100
    private var lastMs = 0L

    init {
        productData.forEach { products.items[it.asJsonObject.str("Id")!!] = it.asJsonObject }
    }

    fun nextId() = (++counter).toString()

    /** The current time, ISO-8601, strictly later than the last one given. */
    fun now(): String {
        lastMs = maxOf(System.currentTimeMillis(), lastMs + 1)
        return TIME.format(Instant.ofEpochMilli(lastMs))
    }

    /** Stores new content with fresh ids and time, creating or updating its author. */
    fun add(kind: Kind, o: JsonObject, submissionId: String = nextId()): JsonObject {
        val id = nextId()
        val time = now()
        o.addProperty("Id", id)
        o.addProperty("SubmissionId", submissionId)
        o.addProperty("SubmissionTime", time)
        o.addProperty("LastModificationTime", time)
        kind.items[id] = o
        o.str("AuthorId")?.let { authorId ->
            val author = authors.items.getOrPut(authorId) { obj("Id" to authorId, "SubmissionTime" to time) }
            o.str("UserNickname")?.let { author.addProperty("UserNickname", it) }
            o.str("UserLocation")?.let { author.addProperty("Location", it) }
        }
        return o
    }

    /** The items of [target] tied to [item]: its parent by foreign key, or the children naming it. */
    private fun related(item: JsonObject, kind: Kind, target: Kind): List<JsonObject> =
        if (item.has(target.fk)) listOfNotNull(item.str(target.fk)?.let { target.items[it] })
        else target.items.values.filter { it.str(kind.fk) == item.str("Id") }

    fun filters(kind: Kind, c: StubCall): List<Filter> = c.raws("Filter").map { raw ->
        val parts = raw.split(':', limit = 3)
        if (parts.size < 3) throw StubError(INVALID_PARAMETERS, "Malformed Filter '$raw'")
        val field = pct(parts[0])
        if (field !in kind.keys()) throw StubError(INVALID_FILTER, "Unknown filter attribute '$field'")
        allow(listOf(parts[1]), listOf("eq", "neq", "lt", "lte", "gt", "gte"), INVALID_PARAMETERS, "filter operator")
        Filter(field, parts[1], parts[2].split(',').map(::pct))
    }

    /** A `Field:asc,Other:desc` sort; missing values go last. */
    private fun sorter(kind: Kind, raw: String?): Comparator<JsonObject> {
        var result = Comparator<JsonObject> { _, _ -> 0 }
        raw?.split(',')?.filter { it.isNotEmpty() }?.forEach { part ->
            val field = pct(part.substringBefore(':'))
            val dir = pct(part.substringAfter(':', "asc")).lowercase()
            if (field !in kind.keys()) throw StubError(INVALID_SORT, "Unknown sort attribute '$field'")
            allow(listOf(dir), listOf("asc", "desc"), INVALID_PARAMETERS, "sort order")
            result = result.thenComparing { a, b -> order(a[field], b[field], dir == "desc") }
        }
        return result
    }

    private fun order(a: JsonElement?, b: JsonElement?, desc: Boolean): Int {
        val aMissing = a == null || !a.isJsonPrimitive
        val bMissing = b == null || !b.isJsonPrimitive
        if (aMissing || bMissing) return aMissing.compareTo(bMissing)
        val pa = a!!.asJsonPrimitive
        val pb = b!!.asJsonPrimitive
        val r = when {
            pa.isNumber && pb.isNumber -> pa.asDouble.compareTo(pb.asDouble)
            pa.isBoolean && pb.isBoolean -> pa.asBoolean.compareTo(pb.asBoolean)
            else -> pa.asString.compareTo(pb.asString)
        }
        return if (desc) -r else r
    }

    private fun text(e: JsonElement?): String = when {
        e == null || e.isJsonNull -> ""
        e.isJsonPrimitive -> e.asString
        e.isJsonObject -> e.asJsonObject.entrySet().joinToString(" ") { text(it.value) }
        else -> e.asJsonArray.joinToString(" ") { text(it) }
    }

    /** The items of [kind] that pass every filter and contain every search word, sorted. */
    private fun query(kind: Kind, c: StubCall, filters: List<Filter>): List<JsonObject> {
        val words = c.search()?.lowercase()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
        val sort = sorter(kind, c.raw("Sort"))
        return kind.items.values.filter { o ->
            filters.all { it.test(o[it.field]) } &&
                words.all { w -> kind.searchKeys.any { text(o[it]).lowercase().contains(w) } }
        }.sortedWith(sort)
    }

    private fun allow(values: List<String>, allowed: List<String>, code: String, what: String) =
        values.firstOrNull { it !in allowed }?.let { throw StubError(code, "Unknown $what '$it'") }

    private fun paging(c: StubCall) = c.limit("Limit", 10) to c.int("Offset", 0).also {
        if (it < 0) throw StubError(INVALID_PARAMETERS, "Offset must not be negative")
    }

    private fun reply(limit: Int, offset: Int, total: Int, page: List<JsonObject>, includes: JsonObject) = obj("Limit" to limit,
        "Offset" to offset, "TotalResults" to total, "Results" to page, "Includes" to includes, "HasErrors" to false, "Errors" to JsonArray())

    /** reviews, questions, reviewcomments, authors and products. */
    fun display(endpoint: String, c: StubCall): JsonObject {
        val (kind, allowedIncludes, allowedStats) = when (endpoint) {
            "reviews.json" -> Triple(reviews, listOf("Products", "Authors", "Comments"), listOf())
            "questions.json" -> Triple(questions, listOf("Answers", "Products", "Authors"), listOf())
            "reviewcomments.json" -> Triple(comments, listOf("Reviews", "Authors", "Products"), listOf())
            "authors.json" -> Triple(authors, listOf("Reviews", "Questions", "Answers", "Comments"),
                listOf("Reviews", "Questions", "Answers"))
            else -> Triple(products, listOf("Reviews", "Questions"), listOf("Reviews", "Questions"))
        }
        val (limit, offset) = paging(c)
        val includeNames = c.list("Include").also { allow(it, allowedIncludes, INVALID_INCLUDED, "include") }
        val stats = c.list("Stats").also { allow(it, allowedStats, INVALID_PARAMETERS, "Stats value") }
        val filteredStats = if (kind === reviews) c.list("FilteredStats") else listOf()
        allow(filteredStats, listOf("Reviews"), INVALID_PARAMETERS, "FilteredStats value")
        val incentivized = c.q("incentivizedstats") == "true"
        val filters = filters(kind, c)
        val all = query(kind, c, filters)
        val page = all.drop(offset).take(limit).map { it.deepCopy() }
        val includes = JsonObject()
        if (kind === products) page.forEach { it.add("ReviewIds", JsonArray()); it.add("QuestionIds", JsonArray()) }
        for (name in includeNames) {
            val target = kinds.getValue(name)
            val sort = sorter(target, c.raw("Sort_$name"))
            val cap = c.limit("Limit_$name", Int.MAX_VALUE)
            val map = includes.child(name) ?: JsonObject().also { includes.add(name, it) }
            for (item in page) {
                val chosen = related(item, kind, target).sortedWith(sort).take(cap)
                chosen.forEach { map.add(it.str("Id"), it.deepCopy()) }
                if (kind === products || kind === authors) item.add(target.fk + "s", json(chosen.map { it.str("Id") }))
            }
        }
        for (item in page) {
            if ("Reviews" in stats) item.add("ReviewStatistics", reviewStats(related(item, kind, reviews), incentivized))
            if ("Questions" in stats || "Answers" in stats) {
                item.add("QAStatistics", qaStats(related(item, kind, questions), related(item, kind, answers)))
            }
        }
        if (filteredStats.isNotEmpty()) {
            val byProduct = filters.filter { it.field == "ProductId" }
            val matched = if (byProduct.isEmpty()) all.mapNotNull { products.items[it.str("ProductId")] }.distinct()
            else products.items.values.filter { p -> byProduct.all { it.test(p["Id"]) } }
            val map = includes.child("Products") ?: JsonObject().also { includes.add("Products", it) }
            for (p in matched) {
                val entry = map.child(p.str("Id")!!) ?: p.deepCopy().also { map.add(p.str("Id"), it) }
                entry.add("ReviewStatistics", reviewStats(related(p, products, reviews), incentivized))
                entry.add("FilteredReviewStatistics", reviewStats(all.filter { it.str("ProductId") == p.str("Id") }, incentivized))
            }
        }
        return reply(limit, offset, all.size, page, includes)
    }

    fun statistics(c: StubCall): JsonObject {
        val filters = filters(reviews, c)
        val byProduct = filters.filter { it.field == "ProductId" }
        if (byProduct.isEmpty()) throw StubError(INVALID_PARAMETERS, "A ProductId filter is required")
        val stats = c.list("Stats").also { allow(it, listOf("Reviews", "NativeReviews"), INVALID_PARAMETERS, "Stats value") }
        if (stats.isEmpty()) throw StubError(INVALID_PARAMETERS, "Stats=Reviews or Stats=NativeReviews is required")
        val (limit, offset) = paging(c)
        val incentivized = c.q("incentivizedstats") == "true"
        val all = products.items.values.filter { p -> byProduct.all { it.test(p["Id"]) } }
        val page = all.drop(offset).take(limit).map { p ->
            val rs = related(p, products, reviews).filter { r -> filters.all { it.field == "ProductId" || it.test(r[it.field]) } }
            obj("ProductStatistics" to obj("ProductId" to p.str("Id"),
                "ReviewStatistics" to if ("Reviews" in stats) reviewStats(rs, incentivized) else null,
                "NativeReviewStatistics" to if ("NativeReviews" in stats) {
                    reviewStats(rs.filter { it.bool("IsSyndicated") != true }, incentivized)
                } else null))
        }
        return reply(limit, offset, all.size, page, JsonObject())
    }

    private fun sum(items: List<JsonObject>, key: String) = items.sumOf { it.int(key) ?: 0 }

    private fun times(items: List<JsonObject>) = items.mapNotNull { it.str("SubmissionTime") }.sorted()

    /** The distinct values of each dimension of a review's TagDimensions or ContextDataValues. */
    private fun values(r: JsonObject, key: String) = r.child(key)?.entrySet().orEmpty().associate { (dim, e) ->
        dim to (e.asJsonObject.get("Values")?.asJsonArray?.map { it.asString } ?: listOfNotNull(e.asJsonObject.str("Value"))).distinct()
    }

    private fun distribution(items: List<JsonObject>, key: String): JsonObject {
        val counts = LinkedHashMap<String, LinkedHashMap<String, Int>>()
        items.forEach { r -> values(r, key).forEach { (dim, vs) -> vs.forEach { counts.getOrPut(dim) { LinkedHashMap() }.merge(it, 1, Int::plus) } } }
        return json(counts.mapValues { (dim, values) ->
            obj("Id" to dim, "Label" to dim, "Values" to values.map { (v, n) -> obj("Value" to v, "Count" to n) })
        }) as JsonObject
    }

    fun reviewStats(rs: List<JsonObject>, incentivized: Boolean): JsonObject {
        val ratings = rs.mapNotNull { it.int("Rating") }
        val secondary = LinkedHashMap<String, MutableList<Int>>()
        rs.forEach { r ->
            r.child("SecondaryRatings")?.entrySet()?.forEach { (dim, e) ->
                e.asJsonObject.int("Value")?.let { secondary.getOrPut(dim) { mutableListOf() }.add(it) }
            }
        }
        return obj(
            "TotalReviewCount" to rs.size,
            "AverageOverallRating" to ratings.takeIf { it.isNotEmpty() }?.average(),
            "OverallRatingRange" to 5,
            "RatingDistribution" to ratings.groupingBy { it }.eachCount().toSortedMap()
                .map { (r, n) -> obj("RatingValue" to r, "Count" to n) },
            "RecommendedCount" to rs.count { it.bool("IsRecommended") == true },
            "NotRecommendedCount" to rs.count { it.bool("IsRecommended") == false },
            "FeaturedReviewCount" to rs.count { it.bool("IsFeatured") == true },
            "RatingsOnlyReviewCount" to rs.count { it.bool("IsRatingsOnly") == true },
            "HelpfulVoteCount" to sum(rs, "TotalPositiveFeedbackCount"),
            "NotHelpfulVoteCount" to sum(rs, "TotalNegativeFeedbackCount"),
            "FirstSubmissionTime" to times(rs).firstOrNull(),
            "LastSubmissionTime" to times(rs).lastOrNull(),
            "TagDistribution" to distribution(rs, "TagDimensions"),
            "ContextDataDistribution" to distribution(rs, "ContextDataValues"),
            "SecondaryRatingsAverages" to secondary.mapValues { obj("AverageRating" to it.value.average()) },
            "IncentivizedReviewCount" to if (incentivized) rs.count {
                it.child("ContextDataValues")?.child("IncentivizedReview")?.str("Value").equals("true", true)
            } else null
        )
    }

    fun qaStats(qs: List<JsonObject>, ans: List<JsonObject>) = obj(
        "TotalQuestionCount" to qs.size,
        "TotalAnswerCount" to ans.size,
        "FirstQuestionTime" to times(qs).firstOrNull(),
        "LastQuestionTime" to times(qs).lastOrNull(),
        "FirstAnswerTime" to times(ans).firstOrNull(),
        "LastAnswerTime" to times(ans).lastOrNull(),
        "HelpfulVoteCount" to sum(qs + ans, "TotalPositiveFeedbackCount"),
        "QuestionHelpfulVoteCount" to sum(qs, "TotalPositiveFeedbackCount"),
        "QuestionNotHelpfulVoteCount" to sum(qs, "TotalNegativeFeedbackCount"),
        "AnswerHelpfulVoteCount" to sum(ans, "TotalPositiveFeedbackCount"),
        "AnswerNotHelpfulVoteCount" to sum(ans, "TotalNegativeFeedbackCount")
    )

    /** Highlights of a product: each "Pro" tag value a positive, each "Con" one a negative. */
    fun highlights(productId: String): JsonObject? {
        val product = products.items[productId] ?: return null
        val rs = related(product, products, reviews)
        fun side(dim: String, best: Comparator<JsonObject>): JsonObject {
            val byTag = LinkedHashMap<String, MutableList<JsonObject>>()
            rs.forEach { r -> values(r, "TagDimensions")[dim]?.forEach { byTag.getOrPut(it) { mutableListOf() }.add(r) } }
            return json(byTag.mapValues { (tag, list) ->
                obj("mentionsCount" to list.size, "presenceCount" to list.size,
                    "bestExamples" to list.sortedWith(best).take(3).map { r ->
                        obj("rating" to r.int("Rating"), "about" to tag, "reviewText" to r.str("ReviewText"),
                            "author" to r.str("UserNickname"), "snippetId" to "${r.str("Id")}-$dim-$tag",
                            "reviewId" to r.str("Id"), "summary" to (r.str("Title") ?: r.str("ReviewText")),
                            "submissionTime" to r.str("SubmissionTime"), "reviewTitle" to r.str("Title"))
                    })
            }) as JsonObject
        }
        val newest = compareByDescending<JsonObject> { it.str("SubmissionTime") }
        return obj("subjects" to obj(
            "positive" to side("Pro", compareByDescending<JsonObject> { it.int("Rating") ?: 0 }.then(newest)),
            "negative" to side("Con", compareBy<JsonObject> { it.int("Rating") ?: 0 }.then(newest))
        ))
    }
}
