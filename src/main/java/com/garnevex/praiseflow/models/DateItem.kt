package com.garnevex.praiseflow.models

/**
 * Represents date items.
 */
class DateItem(val region: String) : ListItem(0)
