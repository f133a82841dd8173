/*
 * Shows a loading drawable in the weakly held ImageView, then decodes a downsampled bitmap from an
 * input stream in the background. Afterwards it displays the bitmap and hands it to the callback.
 */
package br.com.norrorex.makaduevento.services.background

import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileViewContract
import br.com.norrorex.makaduevento.utils.decodeSampledBitmapFromInputStream

import com.bumptech.glide.Glide

import java.io.InputStream
import java.lang.ref.WeakReference

class LoadImageFromGallery(
    val contract: UserProfileViewContract,
    val imageView: WeakReference<ImageView>,
    val func: ((Bitmap) -> Unit)
) : AsyncTask<InputStream, Void, Bitmap>() {

    override fun onPreExecute() {
        Glide.with(contract.returnContext()).load(R.drawable.img_loading).into(imageView.get()!!)
    }

    override fun doInBackground(vararg params: InputStream): Bitmap {
        // Only the first stream is decoded, and any extra arguments are ignored.
        return decodeSampledBitmapFromInputStream(params[0], 80)
    }

    override fun onPostExecute(result: Bitmap) {
        val context = contract.returnContext()
        // Glide is skipped when the context is not an AppCompatActivity or is finishing or
        // destroyed, because Glide rejects a destroyed activity. The callback below still receives
        // the bitmap in every case.
        if (context is AppCompatActivity) {
            if (!context.isFinishing) {
                if (!context.isDestroyed) {
                    Glide.with(context).load(result).into(imageView.get()!!)
                }
            }
        }
        func(result)
    }
}
