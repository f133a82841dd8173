/*
 * Sends a social login request. The answer goes to SocialLoginConsumerOnSuccess on the main
 * thread, or a failure goes to DefaultConsumerError, and both share one ProgressDialog.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer.SocialLoginConsumerOnSuccess

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocialLoginNetwork(val viewGroup: ViewGroup, val context: Context) {

    fun socialLogin(socialLoginDTO: SocialLoginDTO) {
        val progressDialog = ProgressDialog(context)
        // A fresh Retrofit proxy is built from the context's client builder on every call. The
        // request runs on an io thread and results arrive on the main thread.
        provideRetrofitInterface<SocialLoginRetrofitInterface>(provideClientBuilder(context))
            .socialLogin(socialLoginDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SocialLoginConsumerOnSuccess(progressDialog, true, R.string.str_message_loading_default),
                DefaultConsumerError(viewGroup, progressDialog)
            )
    }
}
