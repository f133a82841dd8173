/*
 * Lists what the profile presenter needs from its screen: a root ViewGroup and the activity for
 * network calls and launching other activities, filling the form from a UserLocal or building one
 * from it, and showing the image, the saved info, the source choice and the permission message.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

interface UserProfileViewContract : BaseActivityViewContract<UserProfilePresenterContract> {
    fun setImage(profilePicture: String)
    val root: ViewGroup
    fun returnActivityInstance(): AppCompatActivity
    fun buildUserUpdate():UserLocal
    fun fillFields(loadProfile: UserLocal)
    fun setScreenComponents()
    fun showSavedInfo()
    fun displayImageSourceOption(): AlertDialog?
    fun showPermissionNeededMessage()

}
