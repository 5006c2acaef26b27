/*
 * Mutable list row whose fields default to empty strings, tagged TYPE_GENERAL through ListItem.
 */
package com.garnevex.praiseflow.models

data class GeneralItem(
    var country: String = "",
    var artist: String = "",
    var zone: String = "",
    var id: String = "",
    var artwork: String = "",
    var title: String = "",
    var region: String = "",
    var url: String = ""
) : ListItem(TYPE_GENERAL)
