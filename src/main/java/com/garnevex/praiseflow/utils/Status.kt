/*
 * Marks whether a result succeeded, failed or is still loading.
 */
package com.garnevex.praiseflow.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
