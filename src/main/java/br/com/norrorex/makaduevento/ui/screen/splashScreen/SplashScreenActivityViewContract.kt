/*
 * Splash view operations: exposing its root layout and taking the white-label-loaded callback,
 * whose hasChangedType defaults to false.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface SplashScreenActivityViewContract: BaseActivityViewContract<SplashScreenPresenterContract> {
    fun getRoot(): ViewGroup
    fun onWhiteLabelLoaded(hasChangedType: Boolean = false)
}
