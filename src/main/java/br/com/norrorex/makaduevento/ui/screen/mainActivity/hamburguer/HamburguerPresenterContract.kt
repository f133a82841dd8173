/*
 * Declares what the side-menu presenter offers its view: loading and live refresh of the menu,
 * item password updates, the header name, and turning a tapped item id into a fragment or null.
 * The presenter owns the Realm instance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal

import io.realm.Realm

interface HamburguerPresenterContract : BasePresenterContract {
    fun updateItemPassword(hamburguerLocal: HamburguerLocal, typedPassword: String)
    fun loadMenu(): List<HamburguerLocal>
    fun refreshMenu()
    fun setEventSelectedName()
    fun subscribeOnLocalStorage()
    var realm: Realm
    fun getFragmentBy(hamburguerId: String): BaseFragment?
    fun openProfile()
}
