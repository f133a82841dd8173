/*
 * Base RxJava success consumer that can show a blocking progress dialog when it is created and
 * closes that dialog after the value is handled. accept first passes the value to the subclass's
 * onAccept and only then dismisses the dialog.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar

import io.reactivex.functions.Consumer

abstract class NorrorexConsumer<T>(
        val progressDialog: ProgressDialog,
        lockScreen: Boolean,
        val resMessage : Int = 0
) : Consumer<T> {

    var snack: Snackbar? = null

    init {

        // Only show the dialog while the hosting activity is still alive
        val context = (progressDialog.context as ContextWrapper).baseContext
        val canShow = context is AppCompatActivity && !context.isFinishing && !context.isDestroyed

        // All four conditions must hold, so with the default resMessage of 0 the dialog is never
        // shown by this consumer.
        if (!progressDialog.isShowing && lockScreen && resMessage != 0 && canShow) {
            progressDialog.setCancelable(false)
            progressDialog.setMessage(progressDialog.context.getString(resMessage))
            progressDialog.show()
        }
    }

    override fun accept(t: T) {
        // The dialog stays visible while the subclass handles the value and is dismissed only
        // afterwards.
        onAccept(t)
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    abstract fun onAccept(t: T)
}
