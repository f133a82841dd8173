/*
 * Presenter lifecycle pair: onStart and onFinish, with no arguments or result.
 */
package br.com.norrorex.makaduevento.base

interface BasePresenterContract {
    fun onStart()
    fun onFinish()
}
