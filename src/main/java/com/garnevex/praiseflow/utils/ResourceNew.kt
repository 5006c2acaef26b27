/*
 * Sealed result type: Error requires a message, Success and Loading carry none, and a when over it
 * can be exhaustive.
 */
package com.garnevex.praiseflow.utils

sealed class ResourceNew<T>(
    val data :T? = null,
    val message:String?=null
){
    class Success<T>(data:T?): ResourceNew<T>(data)
    class Error<T>(message: String, data:T? = null) : ResourceNew<T>(message = message,data = data)
    class Loading<T>(): ResourceNew<T>()
}
