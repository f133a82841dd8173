// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: the error a sign-in reports.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
