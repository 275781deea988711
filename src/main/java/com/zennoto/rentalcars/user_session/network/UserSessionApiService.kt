/*
 * Retrofit interface for two user-session POST calls, each sending its body as JSON and returning
 * a Deferred result.
 */
package com.zennoto.rentalcars.user_session.network

import retrofit2.http.Body
import retrofit2.http.POST

import com.zennoto.rentalcars.user_session.body.AddUserBody
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.responses.AddUserResponse
import com.zennoto.rentalcars.user_session.responses.StartSessionResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response

/**
 * Because results are wrapped in Response, HTTP error codes do not throw on await, so callers
 * check isSuccessful; network failures still throw.
 */
interface UserSessionApiService {
    @POST("users/add/")
    fun addUserData(@Body data: AddUserBody): Deferred<Response<AddUserResponse>>

    @POST("users/session/")
    fun startSession(@Body data: StartSessionBody): Deferred<Response<StartSessionResponse>>
}
