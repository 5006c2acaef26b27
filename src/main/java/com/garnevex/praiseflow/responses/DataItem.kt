package com.garnevex.praiseflow.responses

import com.google.gson.annotations.SerializedName

/**
 * An entry of the browse custom list: reference names the item type, referenceId its id.
 */
data class DataItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("thumbnail")
	val thumbnail: String? = null,

	@field:SerializedName("reference")
	val reference: String? = null,

	@field:SerializedName("reference_id")
	val referenceId: String? = null
)
