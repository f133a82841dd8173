package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.norrorex.makaduevento.R

import com.bumptech.glide.Glide

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Loads the image at url into imageView, showing the loading image meanwhile.
 */
fun loadImage(url: String, imageView: ImageView, context: Context) {
    Glide.with(context).load(url).placeholder(R.drawable.img_loading).into(imageView)
}

/**
 * The JvmName is needed because the receiver becomes the first parameter, which would clash on the
 * JVM with loadImage(String, ImageView, Context).
 */
@JvmName("loadImageExtension") fun String.loadImage(imageView: ImageView, context: Context) = loadImage(this, imageView, context)

/**
 * Hides the icon when the link has no value; otherwise a tap opens the link in another app.
 */
fun setLinkOrHide(imageView: ImageView, link: String, context: Context) {
    // Both branches set visibility, so the result never depends on the view's earlier state.
    if (link.hasValue()) {
        imageView.show()
        imageView.setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    } else {
        imageView.hide()
    }
}

/**
 * Divides the rows with the given drawable; orientation is DividerItemDecoration's.
 */
fun RecyclerView.setDecorator(context: Context, drawableId: Int, orientation: Int) {
    val decoration = DividerItemDecoration(context, orientation)
    // If the drawable is missing, the decoration keeps its default divider.
    ContextCompat.getDrawable(context, drawableId)?.let { decoration.setDrawable(it) }
    addItemDecoration(decoration)
}

fun SwipeRefreshLayout.clear() {
    // Only stops the refresh spinner.
    isRefreshing = false
}
