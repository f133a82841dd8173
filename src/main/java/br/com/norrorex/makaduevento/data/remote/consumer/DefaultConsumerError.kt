package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.view.ViewGroup

/**
 * For calls whose failure needs nothing beyond NorrorexConsumerError's log, logout on 401, dialog
 * and snackbar.
 */
class DefaultConsumerError(viewGroup: ViewGroup, progressDialog: ProgressDialog) :
    NorrorexConsumerError<Throwable>(viewGroup, progressDialog) {

    /**
     * Adds nothing, so the base class's handling is the whole reaction.
     */
    override fun onAccept(t: Throwable) = Unit
}
