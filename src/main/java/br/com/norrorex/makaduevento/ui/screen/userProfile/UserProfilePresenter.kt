/*
 * Drives the user profile screen: it reads and saves the user in Realm, sends edits and photos to
 * the backend, and launches the camera or gallery through the activity that viewContract supplies.
 * The usual photo path is: requestPermission, then the matching handleOn…Result method, then
 * openCamera or openMediaChooser, then the activity's result callback, then uploadImage.
 * openCamera writes photoLocation before it launches the camera, so whoever handles the camera
 * result can find the file. uploadImage reads the EXIF orientation, rotates the bitmap to match,
 * saves a copy with persistImage and uploads that copy.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.UserProfileNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.createImageFileForCamera
import br.com.norrorex.makaduevento.utils.decodeSampledBitmapFromInputStream
import br.com.norrorex.makaduevento.utils.persistImage
import io.realm.Realm
import java.io.File
import java.io.IOException
import java.io.InputStream

class UserProfilePresenter(
    private val context: Context,
    override val viewContract: UserProfileViewContract
) : UserProfilePresenterContract {

    /**
     * Empty until openCamera creates a file; after that it holds the absolute path that the camera
     * app writes to through EXTRA_OUTPUT.
     */
    override var photoLocation: String = ""

    override fun onStart() {}

    override fun onFinish() {}

    override fun sendMessage() {}

    /**
     * copyFromRealm detaches the object, so it can still be read after the instance is closed; if
     * no user has that id, the result is null.
     */
    override fun loadProfile(userId: String): UserLocal? {
        val realmInstance = Realm.getDefaultInstance()
        val userLocal = realmInstance.where(UserLocal::class.java)
            .equalTo("id", userId)
            .findFirst()?.let { realmInstance.copyFromRealm(it) }
        realmInstance.close()

        return userLocal
    }

    override fun updateUser(user: UserLocal) {
        val realmInstance = Realm.getDefaultInstance()
        // The user is saved locally first, and then the same object is sent to the backend wrapped
        // in an UpdateUserDTO.
        realmInstance.executeTransaction { realm -> realm.copyToRealmOrUpdate(user) }
        realmInstance.close()

        UserProfileRepository(viewContract.root, viewContract.returnContext()).updateUser(UpdateUserDTO(user))
    }

    override fun attachMedia(inputStream: InputStream): Bitmap {
        return decodeSampledBitmapFromInputStream(inputStream, 80)
    }

    override fun openCamera(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null result means no app can take pictures, so nothing happens at all.
        if (takePictureIntent.resolveActivity(viewContract.returnContext().packageManager) != null) {

            var photoFile: File? = null
            try {
                // If an IOException occurs, photoFile stays null, so the camera is not launched
                // and photoLocation keeps its old value.
                photoFile = createImageFileForCamera(viewContract.returnContext())
            } catch (ex: IOException) {
            }

            if (photoFile != null) {
                photoLocation = photoFile.absolutePath
                // FileProvider needs an authority that matches a provider declared in the
                // manifest; here it is the package name plus ".provider".
                val photoURI = FileProvider.getUriForFile(
                    viewContract.returnContext(),
                    viewContract.returnContext().packageName + ".provider",
                    photoFile
                )

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The camera's result comes back to the activity under the same requestCode.
                viewContract.returnActivityInstance().startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    override fun uploadImage(file: File) {

        val myBitmap = BitmapFactory.decodeFile(file.path)
        val uri = Uri.fromFile(file)

        // The rotated bitmap is the one saved and uploaded; the original file is left as it is.
        val rotatedBit = fixImageRotation(myBitmap, uri)
        val imageFile = persistImage(rotatedBit, context)
        UserProfileNetwork(viewContract.root, viewContract.returnContext()).upload(imageFile)
    }

    override fun requestPermission(requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(viewContract.returnActivityInstance(), permissions, requestCode)
    }

    override fun openMediaChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        viewContract.returnActivityInstance().startActivityForResult(intent, requestCode)
    }

    override fun handleOnCameraPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        requestCode: Int
    ) {

        // all() is true on an empty array, which is what a cancelled permission request returns,
        // so the isNotEmpty check below is what sends that case to the message.
        val arePermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        if (grantResults.isNotEmpty() && arePermissionGranted) {
            // The permission request code is also used as the camera activity's request code.
            openCamera(requestCode)
        } else {
            viewContract.showPermissionNeededMessage()
        }
    }

    override fun handleOnRequestMediaPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        requestCode: Int
    ) {

        val arePermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        if (grantResults.isNotEmpty() && arePermissionGranted) {
            openMediaChooser(requestCode)
        } else {
            viewContract.showPermissionNeededMessage()
        }
    }

    override fun loadProfileToScreen(userId: String) {
        loadProfile(userId)
        // Network loading gets the stored selected event id as well as the view contract itself.
        val eventId = getSelectedEventId(viewContract.returnContext())
        UserProfileNetwork(viewContract.root, viewContract.returnContext()).loadProfile(eventId, userId, viewContract)
    }

    /**
     * Rotates the bitmap to match the EXIF orientation. Above SDK 23 the tag is read from a
     * content-resolver stream; otherwise it is read from the URI's file path. Example:
     * ORIENTATION_ROTATE_90 turns the bitmap 90 degrees. Any other value, including the mirrored
     * ones, returns img unchanged.
     */
    private fun fixImageRotation(img: Bitmap, selectedImage: Uri): Bitmap {
        val imageStream = context.contentResolver.openInputStream(selectedImage)

        val ei = if (Build.VERSION.SDK_INT > 23) {
            ExifInterface(imageStream!!)
        } else {
            ExifInterface(selectedImage.path!!)
        }
        imageStream?.close()

        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
            else -> img
        }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // With filter set to true, pixels are smoothed. For 90 or 270 degrees the width and height
        // swap, so 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
}
