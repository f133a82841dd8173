package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import br.com.norrorex.makaduevento.base.BasePresenterContract

/**
 * Presenter of the general info screen. The view is given at construction.
 */
interface GeneralInfoPresenterContract : BasePresenterContract {
    /**
     * Shows the stored items of the type at once, then the API's.
     */
    fun loadGeneralInfo(generalInfoType: String)

    /**
     * Opens or closes the item at the position.
     */
    fun toggleItem(position: Int)
}
