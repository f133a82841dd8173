/*
 * Keeps a context and a splash-screen view contract, and returns the white label from
 * getWhiteLabel without using either of them.
 */
package br.com.norrorex.makaduevento.data.repository.white_label

import android.content.Context

import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import br.com.norrorex.makaduevento.utils.getWhiteLabel

class WhiteLabelRepository(
    val context: Context,
    val viewContract: SplashScreenActivityViewContract
) {

    fun getWhiteLabelCached() = getWhiteLabel()
}
