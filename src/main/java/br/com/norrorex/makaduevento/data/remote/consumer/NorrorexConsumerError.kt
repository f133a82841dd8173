/*
 * Base RxJava error consumer that can show a blocking progress dialog when it is created and
 * reacts to a failure in a fixed order. accept logs the error to Crashlytics and the local log,
 * adds HTTP detail, and logs out on a 401. It then dismisses the dialog, shows an indefinite
 * snackbar when an error message is set, and finally calls the subclass's onAccept. The subclass
 * therefore always runs after any dialog is closed and any snackbar is shown.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.logE
import br.com.norrorex.makaduevento.utils.logout

import com.crashlytics.android.Crashlytics
import com.google.android.material.snackbar.Snackbar

import io.reactivex.functions.Consumer

import retrofit2.HttpException

abstract class NorrorexConsumerError<T : Throwable>(
        val viewGroup: ViewGroup,
        val progressDialog: ProgressDialog,
        lockScreen : Boolean = false,
        val errorMessage : Int = R.string.str_message_connection_error_default,
        loadingMessage: Int = R.string.str_message_loading_default
) : Consumer<T> {

    init {
        // Unlike NorrorexConsumer, this does not check whether the hosting activity is finishing
        // before showing the dialog.
        if (!progressDialog.isShowing && lockScreen && loadingMessage.hasValue()) {
            progressDialog.setMessage(progressDialog.context.getString(loadingMessage))
            progressDialog.setCancelable(false)
            progressDialog.show()
        }
    }

    override fun accept(t: T) {

        Crashlytics.log("Request resulted in error: " + t.localizedMessage)
        logE("Request resulted in error: " + t.localizedMessage)

        // Only HTTP failures get the extra log with status code and stack frames; other throwables
        // get just the two lines above.
        if (t is HttpException) {

            Crashlytics.log("Message: " + t.message +
                    "\nCode:" + t.code() +
                    "\nLocalizedMessage: " + t.localizedMessage +
                    "Cause: " + t.cause +
                    "\nStackTrace: " + t.stackTrace.joinToString("") { "\nLineNumber: " + it.lineNumber + "\nMethod " + it.methodName })

            logE("Message: " + t.message + "\nCode:" + t.code() +
                    "\nLocalizedMessage: " + t.localizedMessage + "Cause: " + t.cause +
                    "\nStackTrace: " + t.stackTrace.joinToString("") { "\nLineNumber: " + it.lineNumber + "\nMethod " + it.methodName })

            // After logout, the dismissal, snackbar and onAccept below still run.
            if (t.code() == 401) {
                logout(progressDialog.context, true)
            }

        }
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (errorMessage.hasValue()) {
            // LENGTH_INDEFINITE keeps the message on screen until the user taps OK.
            val snackbar = Snackbar.make(viewGroup, errorMessage, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("OK") {
                snackbar.dismiss()
            }.show()
        }
        // onAccept runs last, after logging, any logout, dismissal and the snackbar.
        onAccept(t)
    }

    abstract fun onAccept(t: T)
}
