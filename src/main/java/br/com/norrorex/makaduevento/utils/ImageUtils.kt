package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Decodes the stream at the largest power-of-two reduction that keeps both sides at least reqSize.
 */
fun decodeSampledBitmapFromInputStream(inputStream: InputStream, reqSize: Int): Bitmap {
    // Read fully and closed, because the bytes are decoded twice: once for the bounds and once for
    // the pixels.
    val bytes = inputStream.use { it.readBytes() }
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

    var inSampleSize = 1
    // For 4000×3000 with reqSize 1000: a factor of 2 gives 2000×1500, which passes. A factor of 4
    // gives 1000×750, whose height fails, so the result is 2.
    while (options.outWidth / (inSampleSize * 2) >= reqSize && options.outHeight / (inSampleSize * 2) >= reqSize) {
        inSampleSize *= 2
    }
    options.inJustDecodeBounds = false
    options.inSampleSize = inSampleSize
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
}

/**
 * Writes the bitmap as a JPEG in the cache folder and returns the file.
 */
fun persistImage(bitmap: Bitmap, context: Context): File {
    val imageFile = File(context.cacheDir, "picture_${System.currentTimeMillis()}.jpg")
    // JPEG at quality 90 of 100. The stream is closed by use even if compress throws.
    FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return imageFile
}

/**
 * A new empty file in the app's pictures folder (shared through the FileProvider) for the camera
 * to write to.
 */
fun createImageFileForCamera(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // createTempFile adds a unique part between the prefix and the suffix, so calls within the
    // same second still get distinct files.
    return File.createTempFile("JPEG_${timeStamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
}
