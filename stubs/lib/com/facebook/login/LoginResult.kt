// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: a successful sign-in.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
