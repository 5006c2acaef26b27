/*
 * Holds one item's details as Gson reads them from JSON, with each SerializedName mapping a
 * snake_case key such as user_id onto a camelCase property.
 */
package com.garnevex.praiseflow.models

import com.google.gson.annotations.SerializedName
import com.garnevex.praiseflow.responses.Publisher

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its
 * property null.
 */
data class Detail(
    @SerializedName("explicit") val explicit: Int? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("publisher") val publisher: Publisher? = null,
    @SerializedName("album_id") val albumId: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("time") val time: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("time_formatted") val timeFormatted: String? = null,
    @SerializedName("url") val url: String? = null
)
