/*
 * Base for list rows; each subclass fixes its integer type, as GeneralItem does with TYPE_GENERAL.
 */
package com.garnevex.praiseflow.models

open class ListItem(val type: Int) {
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_GENERAL = 1
    }
}
