/*
 * Builds the Retrofit instance for the user-session API. getClient sets up an OkHttp client whose
 * interceptors run in the order they are added. The first rewrites each request URL through
 * ServerAddress.url, the second logs the exchange, and the third adds Accept and User-Agent
 * headers and buffers the response body for a debug log. Response bodies become objects through
 * the shared Moshi instance, and calls return Deferred through the coroutine adapter.
 */
@file:JvmName("UserSessionApiServiceKt")

package com.zennoto.rentalcars.user_session.network

import timber.log.Timber

import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.converter.scalars.ScalarsConverterFactory

import retrofit2.Retrofit
import app.network.ServerAddress
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A single Moshi instance; KotlinJsonAdapterFactory lets it map Kotlin data classes by reflection.
 */
val moshi: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

fun getClient(): Retrofit {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.HEADERS
    // This second assignment is the level in effect, so full request and response bodies are
    // logged.
    logging.level = HttpLoggingInterceptor.Level.BODY

    val okHttpClientBuilder = OkHttpClient.Builder()
    okHttpClientBuilder.connectTimeout(20, TimeUnit.SECONDS)
    okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    okHttpClientBuilder.writeTimeout(120, TimeUnit.SECONDS)
    // This client is built once per process: the server-address setting is read again at each request
    okHttpClientBuilder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(ServerAddress.url(chain.request().url.toString())).build()) }
    // Because this sits before the header interceptor, the request it logs lacks the Accept and
    // User-Agent headers added later.
    okHttpClientBuilder.addInterceptor(logging)
    okHttpClientBuilder.addInterceptor(object: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // If the http.agent system property is unset, the elvis operator leaves only the fixed
            // prefix and a trailing space.
            val useragent = "Rent a Car/4.5.5 ${System.getProperty("http.agent") ?: ""}"

            Timber.d("useragent = $useragent")
            val response = chain.proceed(
                request.newBuilder().method(request.method, request.body)
                    .addHeader("Accept", "application/json")
                    .addHeader("User-Agent", useragent).build()
            )
            // The body is read here for logging, so it is wrapped again for the caller.
            val original = response.body?.string()
            Timber.d("original = $original")
            // The whole body is held in memory as a String. When the body is null, the safe call
            // skips its argument, so the !! is never reached and the new body is null.
            return response.newBuilder()
                .body(original?.toResponseBody(response.body!!.contentType())).build()
        }
    })

    // The base URL also passes through ServerAddress.url, but only once, when this client is
    // built.
    return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(okHttpClientBuilder.build())
        .baseUrl(ServerAddress.url("https://staging.api.example/api/v1/"))
        .build()
}
