// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: the "me" request, answered from the token's profile.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback
) {
    interface GraphJSONObjectCallback {
        fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?)
    }

    /** "fields": comma-separated names of the profile fields to answer (all when absent). */
    var parameters: Bundle = Bundle()

    /** Posts the answer to the main looper: the profile reduced to the asked fields, or an error without a profile. */
    fun executeAsync() {
        val profile = accessToken?.profile
        val fields = parameters.getString("fields")?.split(',')?.map { it.trim() }
        Handler(Looper.getMainLooper()).post {
            if (profile == null) {
                callback.onCompleted(null, GraphResponse(FacebookRequestError("No access token")))
            } else {
                // Without "fields" this gives every profile key, while Graph's /me answers only id
                // and name.
                val names = fields ?: profile.keys().asSequence().toList()
                callback.onCompleted(JSONObject(profile, names.toTypedArray()), GraphResponse(null))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback): GraphRequest =
            GraphRequest(accessToken, callback)
    }
}
