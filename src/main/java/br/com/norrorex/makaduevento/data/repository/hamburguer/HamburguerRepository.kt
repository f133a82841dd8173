/*
 * Loads the side menu for either the selected event or the white label's institution, from the
 * network or from Realm. loadFromNetwork and loadFromCache apply the same typeId rule to choose
 * the id, so a change to one must be mirrored in the other. updateTypedPassword saves the typed
 * password on a menu item.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer

import android.content.Context

import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.remote.repository.hamburguer.loadMenuConsumer.HamburguerRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract
import br.com.norrorex.makaduevento.utils.getHamburguer
import br.com.norrorex.makaduevento.utils.getWhiteLabel

import io.realm.Realm

class HamburguerRepository(val viewContract: HamburguerViewContract) {

    fun loadFromNetwork(context: Context) {
        val whiteLabel = getWhiteLabel()
        if (whiteLabel != null) {
            // Types 1 and 3 load the selected event's menu. Type 2 does so only when an event is
            // selected, otherwise it falls back to the institution menu and skips it when the
            // institution is null.
            when (whiteLabel.typeId) {
                1 -> {
                    HamburguerRepositoryNetwork(viewContract).loadEventMenu(viewContract.returnContext().getSelectedEventId())
                }
                2 -> {
                    if (context.getSelectedEventId() != "") {
                        HamburguerRepositoryNetwork(viewContract).loadEventMenu(viewContract.returnContext().getSelectedEventId())
                    } else {
                        if (whiteLabel.institution != null) {
                            HamburguerRepositoryNetwork(viewContract).loadInstitutionMenu(whiteLabel.institution!!.id)
                        }
                    }
                }
                3 -> {
                    HamburguerRepositoryNetwork(viewContract).loadEventMenu(viewContract.returnContext().getSelectedEventId())
                }
            }
        }
    }

    fun loadFromCache(context: Context): List<HamburguerLocal> {
        val realm = Realm.getDefaultInstance()
        val whiteLabel = getWhiteLabel()
        // Stays empty when there is no white label, when the typeId is unknown, or when type 2 has
        // neither an event nor an institution, and it is still passed to getHamburguer.
        var id = ""
        if (whiteLabel != null) {
            when (whiteLabel.typeId) {
                1 -> {
                    id = viewContract.returnContext().getSelectedEventId()
                }
                2 -> {
                    if (context.getSelectedEventId() != "") {
                        id = viewContract.returnContext().getSelectedEventId()
                    } else {
                        if (whiteLabel.institution != null) {
                            id = whiteLabel.institution!!.id
                        }
                    }
                }
                3 -> {
                    id = viewContract.returnContext().getSelectedEventId()
                }
            }
        }
        // copyFromRealm detaches the results so they stay readable after the realm is closed.
        val hamburguer = realm.copyFromRealm(realm.getHamburguer(id).findAll())
        realm.close()
        return hamburguer
    }

    fun loadAndUpdateCache(context: Context): List<HamburguerLocal> {
        // The network load is started before the cache is read, and the cache is returned as it
        // stands at that moment.
        loadFromNetwork(context)
        return loadFromCache(context)
    }

    fun updateTypedPassword(hamburguerLocal: HamburguerLocal, typedPassword: String) {
        val realm = Realm.getDefaultInstance()
        // insertOrUpdate writes by primary key, so a detached copy from loadFromCache is saved as
        // well. The field is set inside the transaction, as a managed object requires.
        realm.executeTransaction {
            hamburguerLocal.typedPassword = typedPassword
            realm.insertOrUpdate(hamburguerLocal)
        }
        realm.close()
    }
}
