/*
 * Sets out what the general-info presenter may call on its view: the adapter, the root view, item
 * delivery, stopping the refresh indicator, and the shared info type.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter.GeneralInfoAdapter

interface GeneralInfoViewContract: BaseActivityViewContract<GeneralInfoPresenterContract>
{
    fun getAdapter(): GeneralInfoAdapter

    fun getRootView():ViewGroup

    fun setItensToScreen(items:MutableList<GeneralInfoDTOLocal>)

    fun clearRefreshing()

    var generalInfoType:String

}
