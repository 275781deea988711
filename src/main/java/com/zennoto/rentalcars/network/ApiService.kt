/*
 * Declares the Retrofit endpoints for sessions, location lookup, car search, car details, ads and
 * compare ads. Each is a suspend call returning a Retrofit Response, so HTTP error statuses come
 * back as values while transport failures still throw. The car search calls all take a _sid_ query
 * value and a countryCode, and results and details also take a searchid. Methods with a @Url
 * parameter call the full address given instead of a path under the base URL.
 */
package com.zennoto.rentalcars.network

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @GET("session")
    suspend fun getSessionId(
        @Query("label") label:String,
        @Query("countryCode") countryCode:String
    ): Response<SessionResponse>

    @GET("search/location")
    suspend fun getLocationList(
        @Query("service") service: String?,
        @Query("languageCode") languageCode: String?,
        @Query("search") search: String?,
        @Query("countryCode") countryCode: String?
    ): Response<List<LocationListModel>>


    /**
     * Both date strings are sent exactly as given with no formatting here, and the hours are plain
     * Int query values.
     */
    @GET("car/search/initialise")
    suspend fun getCarSearchInitialise(

        @Query("dropoff_date_canon") dropoff_date_canon:String,
        @Query("dropoff_hour") dropoff_hour:Int,
        @Query("originCtid") originCtid:String,
        @Query("pickup_date_canon") pickup_date_canon:String,
        @Query("pickup_hour") pickup_hour:Int,
        @Query("_sid_") _sid_:String,
        @Query("countryCode") countryCode:String,
        @Query("destinationCtid") destinationCtid:String,
        @Query("originLocation") originLocation:String,
        @Query("destinationLocation") destinationLocation:String,


        ):Response<CarSearchInitialiseReponse>

    /**
     * Boolean flags are sent as the text true or false; all nine parameters are non-null and so
     * always present in the query.
     */
    @GET("car/search/results")
    suspend fun getCarSearchList(

        @Query("searchid") searchid:String,
        @Query("_sid_") _sid_:String,
        @Query("getsort") getsort:Boolean,
        @Query("providerData") providerData:Boolean,
        @Query("includeopaques") includeopaques:Boolean,
        @Query("includeFilters") includeFilters:Boolean,
        @Query("c") c:Int,
        @Query("currency") currency:String,
        @Query("countryCode") countryCode:String,


        ):Response<CarListResponse>


    @GET("car/search/details")
    suspend fun getCarDetails(

        @Query("searchid") searchid:String,
        @Query("_sid_") _sid_:String,
        @Query("resultid") resultid:String,
        @Query("currency") currency:String,
        @Query("countryCode") countryCode:String,


        ):Response<CarDetailModel>


    @GET("ads/session")
    suspend fun getAdsSessionId(
        @Query("label") label:String,
        @Query("countryCode") countryCode:String,
    ): Response<SessionResponse>

    /**
     * The data object becomes the request body through the Retrofit converter; getAdsList and
     * getAdsList2 post to the same path and differ only in body type.
     */
    @POST("ads/car/list")
    suspend fun getAdsList(

        @Query("_sid_") _sid_:String,
        @Body data: AdInputData,
        @Query("countryCode") countryCode:String,

        ): Response<AdsResponse>

    @POST("ads/car/list")
    suspend fun getAdsList2(

        @Query("_sid_") _sid_:String,
        @Body data: AdInputData2,
        @Query("countryCode") countryCode:String,

        ): Response<AdsResponse>

    /**
     * The url argument replaces the base URL and path entirely, so the caller supplies the full
     * address.
     */
    @POST
    suspend fun getCompareAdsList(
        @Url url: String,
        @Body adInputData: CmpAdInputData
    ): Response<CmpAdsData>


    @GET
    suspend fun getFlightDestinations(@Url url: String): Response<List<FlightLocModel>>

    @GET
    suspend fun getHotelDestinations(@Url url: String): Response<List<DestinationModel>>

    /**
     * Declared as Response<Any>, it fixes no body shape; callers can still read the status code
     * from the Response.
     */
    @GET
    suspend fun getImpression(@Url url:String):Response<Any>

}
