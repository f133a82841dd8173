/*
 * Presenter for general info: it shows the Realm rows of one type for the selected event, asks
 * GeneralInfoRepositoryNetwork for the API's, and keeps track of which items are open.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.repository.generalInfo.remote.GeneralInfoRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

class GeneralInfoPresenter(val view: GeneralInfoViewContract) : GeneralInfoPresenterContract {

    /**
     * Ids of the items that are open; they stay open across reloads.
     */
    private val openedItems = HashSet<String>()

    override fun onStart() {}

    override fun onFinish() {}

    override fun loadGeneralInfo(generalInfoType: String) {
        val eventId = getSelectedEventId(view.returnContext())
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the results so the list stays usable after realm.close(); a row
        // must match both the selected event and the requested type.
        view.setItensToScreen(
            realm.copyFromRealm(realm.where(GeneralInfoDTOLocal::class.java).equalTo("eventId", eventId).equalTo("type", generalInfoType).findAll()).toMutableList()
        )
        realm.close()
        GeneralInfoRepositoryNetwork(view.getRootView(), view.returnContext()).loadGeneralInfo(eventId, generalInfoType, view)
    }

    override fun toggleItem(position: Int) {
        val itemId = view.getAdapter().getItemAt(position).id
        // HashSet.remove returns true when the id was open, which closes it; otherwise the id is
        // added. E.g. tapping item a once opens it, and tapping again closes it.
        if (!openedItems.remove(itemId)) {
            openedItems.add(itemId)
        }
        // The adapter receives this same set, not a copy, and only the tapped row rebinds.
        view.getAdapter().openedItems = openedItems
        view.getAdapter().notifyItemChanged(position)
    }
}
