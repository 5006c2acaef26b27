/*
 * Gson shape of the browse custom list: a section title and its DataItem entries.
 */
package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

data class BrowseCustomApi(
	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("data")
	val data: List<DataItem>? = null
)
