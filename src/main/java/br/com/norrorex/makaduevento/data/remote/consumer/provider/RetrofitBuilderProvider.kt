package br.com.norrorex.makaduevento.data.remote.consumer.provider

import android.content.Context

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

import retrofit2.converter.gson.GsonConverterFactory

fun provideConverterFactory(): GsonConverterFactory {
    return GsonConverterFactory.create(GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create())
}

fun provideClientBuilder(context: Context): OkHttpClient.Builder {
    var loggedUser = getStringSharedPreferences(context, "M_SP_LOGGED_USERdd1932f2-36ad-4f80-b3c9-7cfc7cf35f23release")
    if (!loggedUser.hasValue()) {
        loggedUser = DateTime().toString("ddMMyyyy").hashSHA256().toLowerCase()
    }
    if (loggedUser == getEmptyGUID()) {
        context.logout()
    }
    return buildRequest(loggedUser)
}

fun provideAnonymusClientBuilder(): OkHttpClient.Builder {
    return buildRequest(DateTime().toString("ddMMyyyy").hashSHA256().toLowerCase())
}

private fun buildRequest(token: String): OkHttpClient.Builder {
    val httpClient = OkHttpClient().newBuilder()
    httpClient.connectTimeout(90, TimeUnit.SECONDS)
    httpClient.readTimeout(90, TimeUnit.SECONDS)
    httpClient.writeTimeout(90, TimeUnit.SECONDS)
    httpClient.addInterceptor { chain ->
        val original: Request = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
                .addHeader("M_language", Locale.getDefault().toLanguageTag())
                .addHeader("M_token", token)
                .addHeader("M_whitelabel", "YOUR_WHITELABEL_ID")

        val request = requestBuilder.build()

        chain.proceed(request)
    }
    return httpClient
}

fun provideBaseUrl(): String {
    return "https://api-dev.example/api/"
}
