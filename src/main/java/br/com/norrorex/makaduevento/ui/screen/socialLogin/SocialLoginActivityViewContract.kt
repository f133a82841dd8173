/*
 * Gives the sign-in code the screen's root view group.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.view.ViewGroup

interface SocialLoginActivityViewContract {
    val root: ViewGroup
}
