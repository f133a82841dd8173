/*
 * Sends e-mail log-in and sign-up requests and hands the answers to their consumers. Each call
 * wraps its arguments in a request DTO, runs on the IO scheduler and answers on the main thread.
 * Each call shares one ProgressDialog between its success consumer and DefaultConsumerError on
 * viewGroup.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.CreateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.EmailLoginDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer.CreateUserConsumer
import br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer.EmailLoginConsumer
import br.com.norrorex.makaduevento.utils.getWhiteLabel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    private val loginRetrofitInterface = provideRetrofitInterface<LoginRetrofitInterface>(provideClientBuilder(context))

    /**
     * The white label is read when the call is made and passed to EmailLoginConsumer; a refused
     * log-in still reaches the success side, with a null response.
     */
    fun emailLogin(email: String, password: String) {
        val progressDialog = ProgressDialog(context)
        loginRetrofitInterface.emailLogin(EmailLoginDTO(email, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmailLoginConsumer(progressDialog, true, whiteLabel = getWhiteLabel()), DefaultConsumerError(viewGroup, progressDialog))
    }

    /**
     * Follows the same path as emailLogin, with CreateUserConsumer taking the answer.
     */
    fun createUser(name: String, email: String, password: String) {
        val progressDialog = ProgressDialog(context)
        loginRetrofitInterface.createUser(CreateUserDTO(name, email, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreateUserConsumer(progressDialog, true, whiteLabel = getWhiteLabel()), DefaultConsumerError(viewGroup, progressDialog))
    }
}
