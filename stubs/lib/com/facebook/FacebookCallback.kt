// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: the callback a sign-in answers.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT?)

    fun onCancel()

    fun onError(error: FacebookException)
}
