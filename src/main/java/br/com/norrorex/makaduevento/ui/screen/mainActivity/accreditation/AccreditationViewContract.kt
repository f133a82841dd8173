/*
 * Receives the subscription answer for the logged user and the selected event.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

interface AccreditationViewContract {
    fun showSubscription(subscribed: Boolean)
}
