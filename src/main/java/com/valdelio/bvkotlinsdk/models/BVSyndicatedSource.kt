/*
 * Gson-bound holder for a syndicated source's name, logo URL and content link, all nullable.
 */
package com.valdelio.bvkotlinsdk.models

import com.google.gson.annotations.SerializedName

data class BVSyndicatedSource(

    @SerializedName("LogoImageUrl")
    val logoImageUrl: String?,

    @SerializedName("ContentLink")
    val contentLink: String?,

    @SerializedName("Name")
    val name: String?

)
