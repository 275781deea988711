/*
 * Wraps each remote call of ApiService in a cold Flow that first emits NetworkResult.Loading and
 * then a Success or a Failure, and wraps three local location queries in Room transactions. Every
 * network Flow runs its body on Dispatchers.IO through flowOn, so collectors may gather it on the
 * main thread. A request is made only when a Flow is collected, and each new collection makes a
 * new request. All these Flows sort failures the same way: a non-2xx Response, an HttpException,
 * an IOException (marked as a network error) or any other Throwable. A private helper offers a
 * callback path instead, saving a cluster cookie value into preferences before it reports the
 * outcome.
 */
package com.zennoto.rentalcars.network

import android.app.Application
import app.network.ServerAddress
import androidx.room.withTransaction
import app.store.Preferences
import app.store.SharedPrefsStore
import logging.AppLogger
import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2
import com.zennoto.rentalcars.dataprovider.AdsResponse
import com.zennoto.rentalcars.dataprovider.CarDetailModel
import com.zennoto.rentalcars.dataprovider.CarListResponse
import com.zennoto.rentalcars.dataprovider.CarSearchInitialiseReponse
import com.zennoto.rentalcars.dataprovider.CmpAdInputData
import com.zennoto.rentalcars.dataprovider.CmpAdsData
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.room_db.db.AppDataBase
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Takes its collaborators through the constructor. apiService is public, so callers can reach the
 * Retrofit interface directly, while db and preferences are used only by the methods below.
 */
class Repository(
    val apiService: ApiService,
    private val db: AppDataBase,
    private val context: Application,
    private val preferences: Preferences
) {

    /**
     * Reports a Retrofit Response to a ResultCallback. It scans every header before looking at the
     * status, so a cluster cookie is saved from failed responses too. Error code 1 with an empty
     * message stands for a failure raised on this side, not an HTTP status: a null body, an
     * unreadable error body, or an exception thrown from onSuccess itself.
     */
    private fun <T> onResponseStatusReceived(response: Response<T>, callback: ResultCallback<T>) {
        AppLogger.log("success$response")
        // keep the "cluster" value from set-cookie headers
        for (header in response.raw().headers) {
            // Only the header name is logged here, not the value that may carry the cookie.
            AppLogger.log("headerlist " + header.first)
            // Header names are compared ignoring case, so "Set-Cookie" is read too.
            if (header.first.equals("set-cookie", ignoreCase = true)) {
                // header.second is the value of one Set-Cookie line. OkHttp lists repeated headers
                // as separate pairs, so each cookie line is checked on its own.
                val cookieList = header.second
                if (cookieList.contains("cluster")) {
                    // Splitting on ";" separates the cookie's name=value from its attributes, and
                    // parts after the first keep their leading space. For example, "cluster=7;
                    // Path=/; Secure" gives "cluster=7", " Path=/" and " Secure".
                    val cookieparts = cookieList.split(";")
                    for (delimeted in cookieparts) {
                        if (delimeted.contains("cluster")) {
                            // Only the text "cluster=" is removed, so the example above saves "7".
                            // If "cluster" appears in a later part, that part's leading space
                            // stays in the saved value.
                            val replacingValue =
                                delimeted.replace("cluster=", "")
                            (preferences as SharedPrefsStore).saveClusterSetting(replacingValue)
                        }
                    }
                }
            }
        }
        // isSuccessful is true for status codes 200 through 299.
        if (response.isSuccessful) {
            try {
                AppLogger.log("successbody" + response.body())
                // The !! throws when the body is null, as Retrofit gives for a 204 reply, and the
                // catch turns that into onError(1, ""). An exception thrown inside onSuccess also
                // lands in that catch, so onError can follow a partly run onSuccess.
                callback.onSuccess(response.body()!!)
            } catch (e: Exception) {
                AppLogger.log("error" + e.message)
                callback.onError(1, "")
            }
        } else {
            try {
                // A null errorBody gives an empty string. string() reads and closes the body, so
                // it can be read only once.
                var errorString = response.errorBody()?.string() ?: ""
                try {
                    // When the error text is a JSON object, "message" wins over "error". For
                    // example, {"message":"Bad date","error":"E1"} gives "Bad date",
                    // {"error":"E1"} gives "E1", and an object with neither key keeps the raw JSON
                    // text.
                    val obj = JSONObject(errorString)
                    if (obj.has("message")) {
                        errorString = obj.getString("message")
                    } else if (obj.has("error")) {
                        errorString = obj.getString("error")
                    }
                } catch (e: java.lang.Exception) {
                    // Text that is not a JSON object, such as plain text or an HTML error page, is
                    // kept unchanged as the message.
                    e.printStackTrace()
                    AppLogger.log("errorString = $errorString")
                }
                // Passes the real HTTP status, for example 404, together with the extracted text.
                callback.onError(response.code(), errorString)
            } catch (e: Exception) {
                AppLogger.log("error" + e.message)
                e.printStackTrace()
                callback.onError(1, "")
            }
        }
    }

    /**
     * Creates a session through apiService.getSessionId. Collectors see Loading, then either a
     * Success wrapping the whole Response (headers and body) or a Failure.
     */
    suspend fun getSessionId(
        label: String,
        countryCode: String
    ): Flow<NetworkResult<Response<SessionResponse>>> = flow {

        // Loading is emitted before the call so a screen can show progress. Because of flowOn, it
        // too is produced on the IO dispatcher.
        emit(NetworkResult.Loading)

        try {
            val apiCallResponse: Response<SessionResponse> = apiService.getSessionId(label, countryCode)
            // With a Response return type, Retrofit does not throw on a non-2xx reply. That case
            // is turned into a Failure here instead.
            val result: NetworkResult<Response<SessionResponse>> = if (apiCallResponse.isSuccessful) {
                // Success holds the Response itself, not its body, so collectors call body() and
                // must handle null, which Retrofit gives for an empty reply such as 204.
                NetworkResult.Success(apiCallResponse)
            } else {
                // The error body is passed on unread, so whoever handles the Failure can read it,
                // once. errorMessage is the HTTP reason phrase, not text from the body.
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            // Catching Throwable turns any exception from the call into a Failure instead of
            // ending the Flow with an error. An IOException, such as a timeout or an unknown host,
            // is the only case flagged isNetworkError. The HttpException branch takes the code and
            // body from the response attached to the exception.
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            // Emitting from the catch keeps the same order for collectors: Loading first, then one
            // final item.
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Same contract and failure mapping as getSessionId, but calls apiService.getAdsSessionId with
     * the same label and countryCode.
     */
    suspend fun getAdsSessionId(
        label: String,
        countryCode: String
    ): Flow<NetworkResult<Response<SessionResponse>>> = flow {

        emit(NetworkResult.Loading)

        try {
            val apiCallResponse: Response<SessionResponse> = apiService.getAdsSessionId(label, countryCode)
            val result: NetworkResult<Response<SessionResponse>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Starts a car search. The ten arguments are forwarded positionally, so their order here must
     * match getCarSearchInitialise in ApiService. Swapping two String parameters, such as the
     * origin and destination ids, would still compile but send wrong values.
     */
    suspend fun getCarSearchInitialise(
        dropoff_date_canon: String,
        dropoff_hour: Int,
        originCtid: String,
        pickup_date_canon: String,
        pickup_hour: Int,
        _sid_: String,
        countryCode: String,
        destinationCtid: String,
        originLocation: String,
        destinationLocation: String,
    ): Flow<NetworkResult<Response<CarSearchInitialiseReponse>>> = flow {

        emit(NetworkResult.Loading)
        try {
            // The date strings and Int hours are passed as given. Nothing here checks that pickup
            // comes before dropoff or that an hour lies in any range.
            val apiCallResponse: Response<CarSearchInitialiseReponse> = apiService.getCarSearchInitialise(
                dropoff_date_canon,
                dropoff_hour,
                originCtid,
                pickup_date_canon,
                pickup_hour,
                _sid_,
                countryCode,
                destinationCtid,
                originLocation,
                destinationLocation
            )
            val result: NetworkResult<Response<CarSearchInitialiseReponse>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Fetches the detail of one search result. searchid, resultid and the session id are forwarded
     * as given, in the order ApiService declares.
     */
    suspend fun getCarDetails(
        searchid: String,
        _sid_: String,
        resultid: String,
        currency: String,
        countryCode: String
    ): Flow<NetworkResult<Response<CarDetailModel>>> = flow {

        emit(NetworkResult.Loading)
        try {
            val apiCallResponse: Response<CarDetailModel> = apiService.getCarDetails(searchid, _sid_,resultid,currency,countryCode)
            val result: NetworkResult<Response<CarDetailModel>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)



    /**
     * Fetches the result list for a search. The four Booleans and c are passed straight through,
     * so their effect is set by ApiService and the server, not here.
     */
    suspend fun getCarSearchList(
        searchid: String,
        _sid_: String,
        getsort: Boolean,
        providerData: Boolean,
        includeopaques: Boolean,
        includeFilters: Boolean,
        c: Int,
        currency: String,
        countryCode: String
    ): Flow<NetworkResult<Response<CarListResponse>>> = flow {

        emit(NetworkResult.Loading)
        try {
            val apiCallResponse: Response<CarListResponse> = apiService.getCarSearchList(
                searchid, _sid_, getsort, providerData, includeopaques, includeFilters, c, currency,countryCode
            )
            val result: NetworkResult<Response<CarListResponse>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Looks up locations for a typed search. Unlike the two destination methods below, the query
     * here is built by ApiService, not assembled by hand.
     */
    suspend fun getLocationList(
        service: String,
        languageCode: String,
        search: String,
        countryCode: String
    ): Flow<NetworkResult<Response<List<LocationListModel>>>> = flow {

        emit(NetworkResult.Loading)
        try {
            val apiCallResponse: Response<List<LocationListModel>> = apiService.getLocationList(
                service, languageCode, search, countryCode
            )
            val result: NetworkResult<Response<List<LocationListModel>>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Assembles the whole query string here, so adding a parameter means editing the string below,
     * not ApiService. The string is then handed to the service through ServerAddress.url.
     */
    suspend fun getFlightDestinations(
        languageCode: String,
        search: String,
        countryCode: String
    ): Flow<NetworkResult<Response<List<FlightLocModel>>>> = flow {

        emit(NetworkResult.Loading)
        try {
            // The typed search is URL-encoded, so "&" or "#" in it stays part of where; languageCode
            // and countryCode are inserted as given.
            val url =
                "https://www.kayak.com/mv/marvel?f=j&s=13&v=v1&where=${URLEncoder.encode(search, "UTF-8")}&lc=${languageCode}&lc_cc=${countryCode}"
            // URLEncoder uses form encoding with UTF-8, so "New York" becomes "New+York" and "São"
            // becomes "S%C3%A3o".
            val apiCallResponse: Response<List<FlightLocModel>> = apiService.getFlightDestinations(
                ServerAddress.url(url)
            )
            // The list is decoded into FlightLocModel by the service's converter. A decoding
            // failure reaches the catch and becomes a Failure that is not marked as a network
            // error.
            val result: NetworkResult<Response<List<FlightLocModel>>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Same hand-built approach as getFlightDestinations, but against another host, with the result
     * list typed as DestinationModel.
     */
    suspend fun getHotelDestinations(
        languageCode: String,
        search: String,
        countryCode: String
    ): Flow<NetworkResult<Response<List<DestinationModel>>>> = flow {

        emit(NetworkResult.Loading)
        try {
            // The query has a fixed service=50; the typed search is URL-encoded, as in
            // getFlightDestinations.
            val url =
                "https://connect.locations.example/v1/api/search/location?service=50&languageCode=${languageCode}&search=${URLEncoder.encode(search, "UTF-8")}&countryCode=${countryCode}"
            // The full string goes through ServerAddress.url, the same way getFlightDestinations
            // passes its own.
            val apiCallResponse: Response<List<DestinationModel>> = apiService.getHotelDestinations(
                ServerAddress.url(url)
            )
            val result: NetworkResult<Response<List<DestinationModel>>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Loads native ads. tabpos chooses both the endpoint and which input object is sent.
     */
    suspend fun getNativeAdsList(
        sid: String,
        inputData: AdInputData,
        inputData2: AdInputData2,
        tabpos: Int,
        countryCode: String
    ): Flow<NetworkResult<Response<AdsResponse>>> = flow {

        emit(NetworkResult.Loading)
        try {
            // tabpos 0 sends inputData2 through getAdsList2. Any other value, including 1 or a
            // negative number, sends inputData through getAdsList. The input that is not chosen is
            // ignored, yet both must be given as non-null.
            var apiCallResponse: Response<AdsResponse> = if (tabpos == 0) {
                apiService.getAdsList2(sid, inputData2, countryCode)
            } else apiService.getAdsList(
                sid,
                inputData, countryCode
            )
            // Success and Failure are built here exactly as in the other network methods,
            // whichever endpoint was chosen.
            val result: NetworkResult<Response<AdsResponse>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Posts adInputData to a URL the caller supplies in full, passed through ServerAddress.url, so
     * this method adds no query parameters of its own.
     */
    suspend fun getCompareAdsList(
        url: String,
        adInputData: CmpAdInputData
    ): Flow<NetworkResult<Response<CmpAdsData>>> = flow {

        emit(NetworkResult.Loading)
        try {
            val apiCallResponse: Response<CmpAdsData> = apiService.getCompareAdsList(ServerAddress.url(url), adInputData)
            val result: NetworkResult<Response<CmpAdsData>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Requests an impression URL given by the caller. The body is typed Any, so Success carries no
     * typed model.
     */
    suspend fun getImpression(url: String): Flow<NetworkResult<Response<Any>>> = flow {

        emit(NetworkResult.Loading)
        try {
            // The response type is inferred from ApiService.getImpression, which the explicit
            // result type on the next line requires to be Response<Any>.
            val apiCallResponse = apiService.getImpression(ServerAddress.url(url))
            val result: NetworkResult<Response<Any>> = if (apiCallResponse.isSuccessful) {
                NetworkResult.Success(apiCallResponse)
            } else {
                NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = apiCallResponse.code(),
                    errorBody = apiCallResponse.errorBody(),
                    errorMessage = apiCallResponse.message()
                )
            }
            emit(result)
        } catch (e: Throwable) {
            val failure = when (e) {
                is HttpException -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = e.code(),
                    errorBody = e.response()?.errorBody(),
                    errorMessage = e.response()?.message()
                )

                is IOException -> NetworkResult.Failure(
                    isNetworkError = true,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )

                else -> NetworkResult.Failure(
                    isNetworkError = false,
                    errorCode = null,
                    errorBody = null,
                    errorMessage = ""
                )
            }
            emit(failure)
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Inserts one location inside a Room transaction. withTransaction returns the block's value,
     * so this returns whatever the DAO's insertLocation returns, and duplicate handling is set by
     * that DAO method.
     */
    suspend fun insertLocation(item: LocationListModel) =
        db.withTransaction {
            db.dao().insertLocation(item)
        }

    /**
     * Deletes every saved location within a transaction and returns whatever the DAO call returns.
     */
    suspend fun deleteAllLocations() =
        db.withTransaction {
            db.dao().deleteAllLocations()
        }

    /**
     * The transaction covers only getting the Flow from the DAO. Room runs the query when the Flow
     * is collected and again whenever the table changes, outside this block.
     */
    suspend fun getRecentLocation(): Flow<List<LocationListModel>> =
        db.withTransaction {
            db.dao().getRecentLocation()
        }

}
