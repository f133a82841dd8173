// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: the token of a signed-in user.
package com.facebook

import org.json.JSONObject

/** Carries the signed-in user's profile, which GraphRequest.newMeRequest answers from. */
class AccessToken(val profile: JSONObject)
