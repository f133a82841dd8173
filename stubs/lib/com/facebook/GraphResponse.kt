// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: a Graph answer and its error.
package com.facebook

class GraphResponse(val error: FacebookRequestError?)

class FacebookRequestError(val errorMessage: String)
