package com.zennoto.rentalcars.network

import okhttp3.ResponseBody

/**
 * Because T is declared out, Failure and Loading, typed as Nothing, fit any NetworkResult<T>.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val value: T) : NetworkResult<T>()
    /**
     * All fields are nullable, so a failure can carry any mix of code, body and message.
     */
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?,
        val errorMessage:String?
    ) : NetworkResult<Nothing>()
    // Loading state represents that the process is in progress
    object Loading : NetworkResult<Nothing>()
}
