/*
 * Pairs a value with a Status and an optional message; the factories give success no message, give
 * error a required message, and let loading carry possibly null data.
 */
package com.garnevex.praiseflow.utils

data class Resource<out T>(val status:Status, val data:T?, val message:String?){
    companion object{
        fun<T> success(data:T):Resource<T>{
            return Resource(Status.SUCCESS,data,null)
        }
        fun<T> error(data: T?, message: String):Resource<T>{
            return  Resource(Status.ERROR,data,message)
        }
        fun<T> loading(data: T?):Resource<T>{
            return Resource(Status.LOADING,data,null)
        }
    }
}
