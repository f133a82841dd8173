/*
 * Fetches a white label by id for the splash screen. The client comes from
 * provideAnonymusClientBuilder, which takes no context. Success goes to
 * GetWhiteLabelDetailConsumer with the splash view, and any error still ends in
 * view.onWhiteLabelLoaded.
 */
package br.com.norrorex.makaduevento.data.repository.white_label.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideAnonymusClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.white_label.remote.get_white_label_detail.GetWhiteLabelDetailConsumer
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WhiteLabelRepositoryNetwork(val context: Context) {

    fun getWhiteLabel(view: SplashScreenActivityViewContract, whiteLabelId: String) {
        val progressDialog = ProgressDialog(context)
        provideRetrofitInterface<WhiteLabelRetrofitInterface>(provideAnonymusClientBuilder())
            .getWhiteLabel(whiteLabelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetWhiteLabelDetailConsumer(progressDialog, view),
                object : NorrorexConsumerError<Throwable>(view.getRoot(), progressDialog, errorMessage = 0) {
                    // Offline the splash goes on with the stored white label, or warns when there is none.
                    override fun onAccept(t: Throwable) = view.onWhiteLabelLoaded()
                })
    }
}
