/*
 * Profile editing screen. It sets its presenter, wires its buttons, fills the fields from the
 * stored profile right away and then calls loadProfileToScreen. Save builds a UserLocal from the
 * fields and hands it to updateUser. Tapping the picture offers camera or gallery. The presenter
 * asks for permission, and the outcome returns through onRequestPermissionsResult. The photo
 * itself returns in onActivityResult, where it is shown and passed to uploadImage. The user field
 * holds the last filled profile and supplies the values that have no edit field.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.services.background.LoadImageFromGallery
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.keyUserId
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.persistImage

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.lang.ref.WeakReference

/**
 * The profile of the user of "userId": edits are saved locally and on the API, and a new picture
 * comes from the camera or the gallery and is uploaded.
 */
class UserProfileActivity : BaseActivity(), UserProfileViewContract {

    /**
     * Used both as permission request codes and as activity result codes, so each callback
     * dispatches on them.
     */
    companion object {
        const val REQUEST_CAMERA = 1
        const val REQUEST_GALLERY = 2
    }

    lateinit var userProfilePresenter: UserProfilePresenterContract

    /**
     * Starts as a default UserLocal and is replaced in fillFields. buildUserUpdate takes the id,
     * picture and eventId from it, so a save before any fill sends the defaults.
     */
    private var user = UserLocal()

    override val root: ViewGroup
        get() = findViewById<LinearLayout>(R.id.ll_user_profile_root)

    override fun activityName(): String = UserProfileActivity::class.java.simpleName

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setActionBarBackArrow()
        // Must come before setScreenComponents and the loads, since they all use the lateinit
        // presenter.
        setPresenter(UserProfilePresenter(this, this))
        setScreenComponents()

        val userId = intent.getStringExtra(keyUserId) ?: ""
        // A null result means nothing is stored, and the fields stay empty.
        userProfilePresenter.loadProfile(userId)?.let { fillFields(it) }
        // Runs after the stored fill.
        userProfilePresenter.loadProfileToScreen(userId)
    }

    override fun setPresenter(presenter: UserProfilePresenterContract) {
        userProfilePresenter = presenter
    }

    override fun returnContext() = this

    override fun returnActivityInstance(): AppCompatActivity = this

    override fun setScreenComponents() {
        findViewById<ImageView>(R.id.iv_user_profile_picture).setOnClickListener { displayImageSourceOption() }
        findViewById<Button>(R.id.btn_user_profile_save).setOnClickListener {
            // The snackbar below is shown right after this call, without waiting for any result.
            userProfilePresenter.updateUser(buildUserUpdate())
            showSavedInfo()
        }
    }

    override fun fillFields(loadProfile: UserLocal) {
        user = loadProfile
        findViewById<EditText>(R.id.et_user_profile_name).setText(loadProfile.name)
        findViewById<EditText>(R.id.et_user_profile_surname).setText(loadProfile.surname)
        findViewById<EditText>(R.id.et_user_profile_email).setText(loadProfile.email)
        findViewById<EditText>(R.id.et_user_profile_phone).setText(loadProfile.phoneNumber)
        findViewById<EditText>(R.id.et_user_profile_enterprise).setText(loadProfile.enterpriseInstitution)
        findViewById<EditText>(R.id.et_user_profile_job_title).setText(loadProfile.jobTitle)
        findViewById<EditText>(R.id.et_user_profile_description).setText(loadProfile.description)
        setImage(loadProfile.profilePicture)
    }

    /**
     * Built from the current field texts, untrimmed. Only the id, picture and eventId come from
     * user. The trailing false, 0 and two empty lists are always these fixed values.
     */
    override fun buildUserUpdate() = UserLocal(
        UserResponseDTO(
            user.id, textOf(R.id.et_user_profile_name), textOf(R.id.et_user_profile_surname),
            textOf(R.id.et_user_profile_phone), textOf(R.id.et_user_profile_email),
            textOf(R.id.et_user_profile_enterprise), textOf(R.id.et_user_profile_job_title),
            textOf(R.id.et_user_profile_description), user.profilePicture, false, 0, ArrayList(), ArrayList()
        ),
        user.eventId
    )

    /**
     * When the picture has no value, the image view keeps whatever it already shows.
     */
    override fun setImage(profilePicture: String) {
        if (profilePicture.hasValue()) {
            profilePicture.loadImage(findViewById(R.id.iv_user_profile_picture), this)
        }
    }

    override fun showSavedInfo() {
        Snackbar.make(root, R.string.str_message_profile_saved, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Returns the dialog that was shown. Item 0 leads to the camera and any other index to the
     * gallery, following the order of profile_picture_sources.
     */
    override fun displayImageSourceOption(): AlertDialog? {
        return AlertDialog.Builder(this)
            .setTitle(R.string.str_profile_picture_source)
            .setItems(R.array.profile_picture_sources) { _, which ->
                if (which == 0) {
                    userProfilePresenter.requestPermission(REQUEST_CAMERA, android.Manifest.permission.CAMERA)
                } else {
                    userProfilePresenter.requestPermission(REQUEST_GALLERY, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            .show()
    }

    override fun showPermissionNeededMessage() {
        Snackbar.make(root, R.string.str_message_permission_needed, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Request codes other than the two constants are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA -> userProfilePresenter.handleOnCameraPermissionResult(permissions, grantResults, requestCode)
            REQUEST_GALLERY -> userProfilePresenter.handleOnRequestMediaPermissionResult(permissions, grantResults, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here, so nothing is shown or uploaded.
        if (resultCode != Activity.RESULT_OK) return
        val pictureView = findViewById<ImageView>(R.id.iv_user_profile_picture)
        when (requestCode) {
            REQUEST_CAMERA -> {
                // The presenter's photoLocation names the file the camera wrote. That file is
                // shown with Glide and uploaded as is.
                val photo = File(userProfilePresenter.photoLocation)
                Glide.with(this).load(photo).into(pictureView)
                userProfilePresenter.uploadImage(photo)
            }
            // A null data or uri does nothing. The view is passed as a weak reference, and the
            // decoded bitmap is written to a cache JPEG, which is what gets uploaded.
            REQUEST_GALLERY -> data?.data?.let { uri ->
                LoadImageFromGallery(this, WeakReference(pictureView)) { bitmap ->
                    userProfilePresenter.uploadImage(persistImage(bitmap, this))
                }.execute(contentResolver.openInputStream(uri))
            }
        }
    }

    /**
     * Unlike the sign-in screen, this keeps surrounding whitespace.
     */
    private fun textOf(editTextId: Int) = findViewById<EditText>(editTextId).text.toString()
}
