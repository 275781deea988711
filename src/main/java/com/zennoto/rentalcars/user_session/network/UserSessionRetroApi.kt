/*
 * Holds one API service, built lazily on first access.
 */
package com.zennoto.rentalcars.user_session.network

object UserSessionRetroApi {

    val retrofitService : UserSessionApiService by lazy {
        getClient().create(UserSessionApiService::class.java)
    }
}
