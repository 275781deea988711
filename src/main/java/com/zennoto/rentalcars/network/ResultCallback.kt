/*
 * Callback contract reporting either a success value or an error code with message.
 */
package com.zennoto.rentalcars.network

interface ResultCallback<T> {
    fun <T>onSuccess(response: T)
    fun onError(code: Int, errorMessage: String)
}
