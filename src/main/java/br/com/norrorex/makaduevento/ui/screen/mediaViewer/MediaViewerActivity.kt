/*
 * Shows one image full-screen: it inflates the viewer layout, adds a back arrow and loads the URL
 * from the keyContentUrl extra.
 */
package br.com.norrorex.makaduevento.ui.screen.mediaViewer

import android.os.Bundle
import android.widget.ImageView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.utils.keyContentUrl
import br.com.norrorex.makaduevento.utils.loadImage

/**
 * Shows the image at "contentUrl".
 */
class MediaViewerActivity : BaseActivity() {

    override fun activityName(): String = MediaViewerActivity::class.java.simpleName

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_viewer)
        setActionBarBackArrow()
        // A missing extra becomes an empty string rather than null, because loadImage takes a
        // non-null String.
        loadImage(intent.getStringExtra(keyContentUrl) ?: "", findViewById<ImageView>(R.id.iv_media_viewer), this)
    }
}
