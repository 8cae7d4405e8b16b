/*
 * Declares the backend endpoints for Retrofit, which builds the implementation from these
 * annotations against the base URL set in ApiModule. Two call styles are mixed: methods returning
 * LiveData<ApiResponse<...>> go through the LiveDataCallAdapterFactory that ApiModule registers,
 * while suspend methods return the BaseResult body directly and throw on network or HTTP failure,
 * so their callers need a coroutine and exception handling. GET methods send their map or values
 * as query parameters; POST methods are form-encoded and send the map as body fields.
 */
package com.zentaro.sleep.api

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.bean.result.AppUpdateResult
import com.zentaro.sleep.bean.AppWxPayResult
import com.zentaro.sleep.bean.result.AudioPageResult
import com.zentaro.sleep.bean.result.CollectListResult
import com.zentaro.sleep.bean.result.EveryDayRadioResult
import com.zentaro.sleep.bean.result.FocusHostListResult
import com.zentaro.sleep.bean.result.HomeResult
import com.zentaro.sleep.bean.result.HostAudioListResult
import com.zentaro.sleep.bean.result.HostDetailsResult
import com.zentaro.sleep.bean.result.HostVipListResult
import com.zentaro.sleep.bean.result.UserResult
import com.zentaro.sleep.bean.vo.CategoryVO
import com.zentaro.sleep.bean.vo.HostVipVO
import com.zentaro.sleep.bean.vo.SearchHostVO
import com.zentaro.sleep.bean.vo.VipListVO
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.bean.vo.WhiteNoiseUpdateVO
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBEndAudio
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's backend API. Envelope {code, message, data}, code 0 = success.
 */
interface ApiService {

    // home / discovery
    @GET("home")
    fun home(): LiveData<ApiResponse<BaseResult<HomeResult>>>

    /**
     * Paths carry no leading slash, so Retrofit appends them to the base URL's path; a leading
     * slash would resolve from the host root instead.
     */
    @GET("everyDayRadioInfo")
    fun everyDayRadioInfo(): LiveData<ApiResponse<BaseResult<EveryDayRadioResult>>>

    /**
     * As a suspend call it returns BaseResult with no ApiResponse wrapper, so a failed request
     * reaches the caller as an exception.
     */
    @GET("homeActivityAudioList")
    suspend fun getHomeActivityAudioList(@QueryMap map: Map<String, String>): BaseResult<AudioPageResult>

    @GET("relaxAudioList")
    suspend fun getRelaxAudioList(@QueryMap map: Map<String, String>): BaseResult<AudioPageResult>

    /**
     * specialId is sent as a single query parameter, and the data is a bare list rather than a
     * page result.
     */
    @GET("homeSpecialAudioList")
    fun homeSpecialAudioList(@Query("specialId") specialId: Int): LiveData<ApiResponse<BaseResult<List<DBAudioVO>>>>

    /**
     * Each map entry becomes one query parameter of the request.
     */
    @GET("searchHost")
    fun searchHost(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<List<SearchHostVO>>>>

    // categories / white noise
    @GET("category")
    fun category(): LiveData<ApiResponse<BaseResult<List<CategoryVO>>>>

    @GET("categoryCommonAudioList")
    fun categoryCommonAudioList(@Query("categoryId") categoryId: Int): LiveData<ApiResponse<BaseResult<List<DBAudioVO>>>>

    @GET("whiteNoiseCategory")
    fun whiteNoiseCategory(): LiveData<ApiResponse<BaseResult<List<WhiteNoiseCategoryVO>>>>

    @GET("whiteNoiseAudioList")
    fun whiteNoiseAudioList(@Query("categoryId") categoryId: Int): LiveData<ApiResponse<BaseResult<List<DBWhiteNoiseAudioVO>>>>

    @GET("whiteNoiseUpdate")
    fun whiteNoiseUpdate(): LiveData<ApiResponse<BaseResult<List<WhiteNoiseUpdateVO>>>>

    // player / audio
    @GET("audioInfo")
    suspend fun getAudioInfo(@QueryMap map: Map<String, String>): BaseResult<DBAudioVO>

    @GET("nextRadioAudioInfo")
    suspend fun getNextRadioAudioInfo(@QueryMap map: Map<String, String>): BaseResult<DBAudioVO>

    /**
     * Takes the audio id as a String, unlike the Int ids of the list endpoints.
     */
    @GET("endAudioInfo")
    suspend fun getEndAudioInfo(@Query("audioId") audioId: String): BaseResult<DBEndAudio>

    /**
     * FieldMap works only with FormUrlEncoded; without it Retrofit fails when it first builds this
     * method.
     */
    @FormUrlEncoded
    @POST("recordPlayNum")
    suspend fun recordPlayNum(@FieldMap map: Map<String, String>): BaseResult<Any>

    /**
     * The answer is a Boolean inside the BaseResult envelope.
     */
    @GET("audioCollectStatus")
    fun getAudioCollectStatus(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Boolean>>>

    /**
     * Declaring the data as Any leaves it as generic Gson values instead of a model, so only the
     * envelope fields are of use.
     */
    @FormUrlEncoded
    @POST("collectAudio")
    fun collectAudio(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @FormUrlEncoded
    @POST("unCollectAudio")
    fun unCollectAudio(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    // user / account / mine
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<UserResult>>>

    /**
     * Sends its map as query parameters, while login sends its map as form fields.
     */
    @GET("userInfo")
    fun getUserInfo(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<UserResult>>>

    @FormUrlEncoded
    @POST("accountCancel")
    fun accountCancel(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @FormUrlEncoded
    @POST("feedback")
    fun feedback(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @GET("updateAppVersion")
    fun updateAppVersion(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<AppUpdateResult>>>

    @GET("collectList")
    fun collectListByUserId(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<CollectListResult>>>

    // hosts, follow, VIP, pay
    @GET("hostDetails")
    fun hostDetails(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<HostDetailsResult>>>

    @GET("hostAudioList")
    fun hostAudioList(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<HostAudioListResult>>>

    @FormUrlEncoded
    @POST("focusHost")
    fun focusHost(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @FormUrlEncoded
    @POST("cancelFocusHost")
    fun cancelFocusHost(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @GET("userVipStatusByHostId")
    fun userVipStatusByHostId(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<Boolean>>>

    @GET("focusHostList")
    fun focusHostListByUserId(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<FocusHostListResult>>>

    /**
     * Unlike the other host calls, it takes one hostId instead of a map.
     */
    @GET("hostDetailsVipList")
    fun hostDetailsVipList(@Query("hostId") hostId: Int): LiveData<ApiResponse<BaseResult<List<VipListVO>>>>

    @FormUrlEncoded
    @POST("buyHostVip")
    fun buyHostVip(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<HostVipVO>>>

    @GET("hostVipList")
    fun hostVipListByUserId(@QueryMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<HostVipListResult>>>

    @FormUrlEncoded
    @POST("appWxPay")
    fun appWxPay(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<AppWxPayResult>>>

    /**
     * Unlike appWxPay, the data here is a plain String rather than a result object.
     */
    @FormUrlEncoded
    @POST("appAliPay")
    fun appAliPay(@FieldMap map: Map<String, String>): LiveData<ApiResponse<BaseResult<String>>>
}
