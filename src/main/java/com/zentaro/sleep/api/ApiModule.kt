package com.zentaro.sleep.api

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit ApiService. The bindings are unscoped, as the generated component calls
 * them for every repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /** System property naming the server's base URL; it must end with '/'. */
    const val BASE_URL_PROPERTY = "zentaro.sleep.baseUrl"

    /** The backend replacement (stubs/backend) on this machine. */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8086/"

    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    fun provideBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, BASE_URL: String): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()

    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
