/*
 * Builds a Retrofit client for ApiService: Gson converts JSON, RxJava2 adapts calls to
 * Observables, and a new OkHttpClient is created for every HttpManager instance.
 */
package th.co.torlatro.gratia.manager

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import th.co.torlatro.gratia.common.Constant

class HttpManager(private val mContext: Context) {

    val service:ApiService

    init {
        // UPPER_CAMEL_CASE maps a Kotlin field such as coverImageUrl to the JSON key
        // CoverImageUrl.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()

        val retrofit = Retrofit.Builder()
                .baseUrl(Constant.RETROFIT_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(OkHttpClient())
                .build()

        service = retrofit.create(ApiService::class.java)
    }
}
