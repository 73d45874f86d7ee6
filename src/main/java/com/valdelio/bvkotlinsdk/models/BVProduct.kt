/*
 * Extends BVBaseProduct with Gson-read Q&A statistics and question ids; generated equality
 * compares only these two.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVProduct (
    @SerializedName("QAStatistics")
    val qaStatistics: BVQAStatistics,
    @SerializedName("QuestionIds")
    val questionIds: List<String>
) : BVBaseProduct<Any>()
