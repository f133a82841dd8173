/*
 * Tests the user profile screen. It first shows the locally stored user and then the API's copy,
 * saves edits locally and to the API, and takes a new picture from the gallery or the camera after
 * a permission prompt. open registers a camera activity, logs in and launches the screen for the
 * logged-in user. choose waits for the API data, taps the picture, picks a source from the dialog
 * and answers the permission request. shownAndUploaded waits for the picture to show and checks
 * that the single upload has the expected size.
 */
package br.com.norrorex.makaduevento

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.*
import android.content.pm.PackageManager.*
import android.graphics.*
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.getUser
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class ProfileTest : AppTest() {

    private fun open(): UserProfileActivity {
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam"; name = "Cam" } }
        // Registering a resolver for ACTION_IMAGE_CAPTURE means a query for the camera intent
        // finds an activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        logIn()
        return UserProfileActivity::class.java.let { launch(it, Intent(app, it).putExtra("userId", ANA)) }
    }

    private fun UserProfileActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    private fun UserProfileActivity.shows(res: Int) = getString(res) in texts(window.decorView)

    // picks the picture source (0 camera, 1 gallery) and answers the permission request
    private fun UserProfileActivity.choose(item: Int, grant: Int) {
        // The surname arrives only with the API's copy, so waiting for it lets the screen finish
        // loading before the picture is tapped.
        waitUntil { text(R.id.et_user_profile_surname) == "Souza" }
        findViewById<View>(R.id.iv_user_profile_picture).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
        val asked = shadowOf(this).lastRequestedPermission
        // Replays the last permission request's code and permissions with the given grant result,
        // as the system would.
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(grant))
    }

    /**
     * Writes a blank w x h JPEG to a temp file and stores an EXIF orientation tag; 1 means no
     * rotation.
     */
    private fun jpeg(w: Int, h: Int, turn: Int = 1) = File.createTempFile("pic", ".jpg").apply {
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$turn"); saveAttributes() }
    }

    // the w x h picture gets shown, uploaded and made the user's picture here and on the API
    private fun UserProfileActivity.shownAndUploaded(w: Int, h: Int) {
        val view = findViewById<ImageView>(R.id.iv_user_profile_picture)
        // Cross-multiplying compares aspect ratios without division, so a scaled drawable still
        // passes. For example, a 40x20 picture shown at 80x40 gives 80*20 == 40*40.
        waitUntil { getUser(ANA)!!.profilePicture.isNotEmpty() && view.drawable.run { intrinsicWidth * h == intrinsicHeight * w } }
        assertEquals(api.store.users[0].profilePictureUrl, getUser(ANA)!!.profilePicture)
        // single() fails unless exactly one upload reached the API.
        val bytes = api.store.uploads.values.single()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size).run { assertEquals(listOf(w, h), listOf(width, height)) }
    }

    @Test
    fun showsStoredThenApiUserAndSavesEdits() {
        // Holding the store's lock keeps the API from answering, so the locally stored values, an
        // empty surname among them, are checked first.
        val a = synchronized(api.store) {
            open().also { assertEquals(listOf("Ana", ""), listOf(it.text(R.id.et_user_profile_name), it.text(R.id.et_user_profile_surname))) }
        }
        waitUntil { a.text(R.id.et_user_profile_surname) == "Souza" }
        a.findViewById<EditText>(R.id.et_user_profile_job_title).setText("CTO")
        a.findViewById<View>(R.id.btn_user_profile_save).performClick()
        // The edit is stored locally as soon as Save is tapped, before the API update is awaited.
        assertEquals("CTO", getUser(ANA)!!.jobTitle)
        waitUntil { api.store.users[0].jobTitle == "CTO" && a.shows(R.string.str_message_profile_saved) }
        // Fields not edited on the screen keep the API's values after the save.
        assertEquals("Souza", api.store.users[0].surname)
    }

    @Test
    fun galleryPictureIsShownAndUploaded() {
        val a = open()
        a.choose(1, PERMISSION_GRANTED)
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        // The gallery result hands back a file URI for a fresh 40x20 JPEG.
        shadowOf(a).receiveResult(pick, RESULT_OK, Intent().setData(Uri.fromFile(jpeg(40, 20))))
        a.shownAndUploaded(40, 20)
    }

    @Test
    fun cameraPhotoIsTurnedByExifAndUploaded() {
        val a = open()
        a.choose(0, PERMISSION_GRANTED)
        val capture = shadowOf(a).nextStartedActivityForResult.intent
        val photo = File(a.userProfilePresenter.photoLocation)
        // The capture intent's output extra is the app's provider content URI, ending with the
        // name of the file the presenter will read.
        assertEquals("content://${app.packageName}.provider/pictures/${photo.name}", "${capture.extras!![MediaStore.EXTRA_OUTPUT]}")
        // The photo is stored sideways with a 90-degree EXIF tag, so a 40x20 file must come out as
        // 20x40 both on screen and in the upload.
        jpeg(40, 20, ExifInterface.ORIENTATION_ROTATE_90).copyTo(photo, true)
        shadowOf(a).receiveResult(capture, RESULT_OK, null)
        a.shownAndUploaded(20, 40)
    }

    @Test
    fun deniedPermissionSaysItIsNeeded() {
        // Both sources are covered, camera (0) then gallery (1), each on a freshly opened screen.
        for (item in 0..1) {
            val a = open()
            a.choose(item, PERMISSION_DENIED)
            waitUntil { a.shows(R.string.str_message_permission_needed) }
            // The next activity started for result is the permission request, not a picker.
            assertTrue(shadowOf(a).nextStartedActivityForResult.intent.action!!.endsWith("REQUEST_PERMISSIONS"))
        }
    }
}
