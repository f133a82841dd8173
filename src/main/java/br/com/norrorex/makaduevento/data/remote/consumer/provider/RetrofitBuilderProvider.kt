/*
 * Builds the pieces of a Retrofit client: a Gson converter, an OkHttp builder whose interceptor
 * adds language, token and white-label headers to each request, and the base URL. Callers choose
 * provideClientBuilder for the stored user token or provideAnonymusClientBuilder for a
 * time-derived one. They then pass that builder to provideRetrofitInterface, which builds the
 * client and creates the interface.
 */
package br.com.norrorex.makaduevento.data.remote.consumer.provider

import android.content.Context

import br.com.norrorex.makaduevento.BuildConfig
import br.com.norrorex.makaduevento.utils.HASH_DATE_FORMAT
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.RETROFIT_DATE_FORMAT
import br.com.norrorex.makaduevento.utils.getEmptyGUID
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hashSHA256
import br.com.norrorex.makaduevento.utils.logout

import com.google.gson.GsonBuilder

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun provideConverterFactory(): GsonConverterFactory {
    // serializeNulls writes null fields as JSON null instead of dropping them, and dates are
    // parsed and written with RETROFIT_DATE_FORMAT.
    return GsonConverterFactory.create(GsonBuilder()
            .serializeNulls()
            .setDateFormat(RETROFIT_DATE_FORMAT).create())
}

fun provideClientBuilder(context: Context): OkHttpClient.Builder {
    var loggedUser = getStringSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN)
    // When no token is stored, the current time formatted with HASH_DATE_FORMAT is hashed and
    // lowercased, the same value the anonymous builder sends.
    if (!loggedUser.hasValue()) {
        loggedUser = DateTime().toString(HASH_DATE_FORMAT).hashSHA256().toLowerCase()
    }
    // A token equal to getEmptyGUID triggers logout, but the builder is still built and returned
    // with that token.
    if (loggedUser == getEmptyGUID()) {
        context.logout()
    }
    return buildRequest(loggedUser)
}

fun provideAnonymusClientBuilder(): OkHttpClient.Builder {
    return buildRequest(DateTime().toString(HASH_DATE_FORMAT).hashSHA256().toLowerCase())
}

private fun buildRequest(token: String): OkHttpClient.Builder {
    val httpClient = OkHttpClient().newBuilder()
    httpClient.connectTimeout(90, TimeUnit.SECONDS)
    httpClient.readTimeout(90, TimeUnit.SECONDS)
    httpClient.writeTimeout(90, TimeUnit.SECONDS)
    // The token is captured when the builder is made, so later changes in shared preferences do
    // not reach this client, while the locale is read on each request. addHeader appends, so a
    // header already on the request is sent twice.
    httpClient.addInterceptor { chain ->
        val original: Request = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
                .addHeader(BuildConfig.HEADER_LANGUAGE, Locale.getDefault().toLanguageTag())
                .addHeader(BuildConfig.HEADER_TOKEN_FIELD, token)
                .addHeader(BuildConfig.HEADER_WHITE_LABEL_FIELD, "YOUR_WHITELABEL_ID")

        val request = requestBuilder.build()

        chain.proceed(request)
    }
    return httpClient
}

/**
 * The "api.url" system property points the app at another server, such as the stand-in on this
 * machine.
 */
fun provideBaseUrl(): String {
    return System.getProperty("api.url", "https://api-dev.example/api/")
}

/**
 * The Retrofit interface T on the base URL, with the headers of the given client and RxJava2 calls.
 */
inline fun <reified T> provideRetrofitInterface(clientBuilder: OkHttpClient.Builder): T {
    // Each call builds a new OkHttpClient and Retrofit; inline with reified T is what allows
    // T::class.java to be read here.
    return Retrofit.Builder()
            .baseUrl(provideBaseUrl())
            .client(clientBuilder.build())
            .addConverterFactory(provideConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(T::class.java)
}
