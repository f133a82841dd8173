/*
 * Presenter side of the profile screen: loading and saving the profile, opening the camera or
 * media chooser, uploading the chosen picture, and asking for the permissions those need and
 * handling their results.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.graphics.Bitmap

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

import java.io.File
import java.io.InputStream

interface UserProfilePresenterContract : BasePresenterContract {
    val viewContract: UserProfileViewContract
    /**
     * The activity reads this after a camera result as the path of the photo file.
     */
    var photoLocation: String
    fun sendMessage()
    fun loadProfile(userId: String): UserLocal?
    fun loadProfileToScreen(userId: String)
    fun updateUser(user: UserLocal)
    fun attachMedia(inputStream: InputStream): Bitmap
    fun openCamera(requestCode: Int)
    fun openMediaChooser(requestCode: Int)
    fun uploadImage(file: File)
    /**
     * Called with a request code that comes back in the matching permission result.
     */
    fun requestPermission(requestCode: Int, vararg permissions: String)
    fun handleOnCameraPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int)
    fun handleOnRequestMediaPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int)
}
