/*
 * Contract of a screen view: takes its presenter, returns its Context.
 */
package br.com.norrorex.makaduevento.base

import android.content.Context

interface BaseActivityViewContract<P> {
    fun setPresenter(presenter: P)
    fun returnContext(): Context
}
