/*
 * Presenter operations the splash screen needs: login and event-selection checks, white-label
 * loading, and forwarding by white-label type.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SplashScreenPresenterContract: BasePresenterContract {

    fun isUserLogged(): Boolean
    fun hasBeenSelectingEvent(): Boolean
    fun forward(hasChangedType:Boolean)
    fun getWhiteLabel(view: SplashScreenActivityViewContract)

}
