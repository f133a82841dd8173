// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: holds the callback LoginManager answers.
package com.facebook

import com.facebook.login.LoginResult

interface CallbackManager {
    /** The callback given to LoginManager.registerCallback, if any. */
    var loginCallback: FacebookCallback<LoginResult>?

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override var loginCallback: FacebookCallback<LoginResult>? = null
        }
    }
}
