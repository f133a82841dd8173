package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.CarouselItem
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

/**
 * Only hands the carousel list to the view; the loading dialog and screen lock are left to
 * NorrorexConsumer.
 */
class LoadCarouselConsumer<T : DefaultWrapperGET<List<CarouselItem>>>(
    progressDialog: ProgressDialog,
    val viewContract: TimelineViewContract,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        // The response list is passed as it is, with no filtering or caching.
        viewContract.setCarouselItems(t.response)
    }
}
