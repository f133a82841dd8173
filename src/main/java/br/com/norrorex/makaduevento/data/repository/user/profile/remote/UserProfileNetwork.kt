/*
 * Loads, updates and uploads the user profile through the API and writes successful answers into
 * the default Realm. Each request runs on an RxJava io thread and its answer comes back on the
 * main thread. There a NorrorexConsumer subclass handles success, and a DefaultConsumerError built
 * on the same viewGroup and dialog handles failure. Only loadProfile passes its result on to a
 * view contract.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileViewContract
import br.com.norrorex.makaduevento.utils.getUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

class UserProfileNetwork(val viewGroup: ViewGroup, val context: Context) {

    /**
     * One Retrofit proxy per instance, built once from the context's client builder and shared by
     * all three calls.
     */
    private val userProfileRetrofitInterface = provideRetrofitInterface<UserProfileRetrofitInterface>(provideClientBuilder(context))

    /**
     * Stores the API's user for the event and shows it.
     */
    fun loadProfile(eventId: String, userId: String, viewContract: UserProfileViewContract) {
        // Each call makes its own dialog and gives the same instance to both the success consumer
        // and the error consumer.
        val progressDialog = ProgressDialog(context)
        userProfileRetrofitInterface.loadProfile(userId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<UserResponseDTO>>(progressDialog, false) {
                override fun onAccept(t: DefaultWrapperGET<UserResponseDTO>) {
                    // storeUser returns the object it built, so the view gets it even though the
                    // Realm is already closed.
                    val user = storeUser(t.response, eventId)
                    viewContract.fillFields(user)
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }

    fun updateUser(updateUserDTO: UpdateUserDTO) {
        val progressDialog = ProgressDialog(context)
        userProfileRetrofitInterface.updateUser(updateUserDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperPOST<UserResponseDTO>>(progressDialog, true, R.string.str_message_loading_default) {
                override fun onAccept(t: DefaultWrapperPOST<UserResponseDTO>) {
                    // The event id comes from the user already stored under the response's id;
                    // when getUser finds none, an empty id is stored with the user.
                    storeUser(t.response, getUser(t.response.id)?.eventId ?: "")
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }

    /**
     * Sends the picture; the logged user's stored picture becomes the URL that the API answers.
     */
    fun upload(imageFile: File) {
        val progressDialog = ProgressDialog(context)
        // The form field is named file, carries the file's own name and is declared image/jpeg;
        // Retrofit takes the field name from this part because the interface's @Part has none.
        val part = MultipartBody.Part.createFormData("file", imageFile.name, RequestBody.create(MediaType.parse("image/jpeg"), imageFile))
        userProfileRetrofitInterface.upload(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperPOST<String>>(progressDialog, true, R.string.str_message_loading_default) {
                override fun onAccept(t: DefaultWrapperPOST<String>) {
                    // The logged user is looked up by the token, which getUserToken documents as
                    // the user's id; with no stored user the returned URL is dropped.
                    val user = getUser(getUserToken(context)) ?: return
                    val realm = Realm.getDefaultInstance()
                    // Setting the picture and insertOrUpdate share one transaction, so the stored
                    // row gets the new URL in a single write.
                    realm.executeTransaction { user.profilePicture = t.response; it.insertOrUpdate(user) }
                    realm.close()
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }

    private fun storeUser(userResponseDTO: UserResponseDTO, eventId: String): UserLocal {
        val user = UserLocal(userResponseDTO, eventId)
        // Opens the default Realm on the calling thread, which is the main thread because callers
        // run in onAccept, and closes it right after the write.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.insertOrUpdate(user) }
        realm.close()
        return user
    }
}
