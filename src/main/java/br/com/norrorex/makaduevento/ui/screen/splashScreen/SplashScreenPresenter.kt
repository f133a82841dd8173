/*
 * Decides where the splash screen goes next. getWhiteLabel starts a network load of the white
 * label and hands over the view. forward then reads the cached white label and, with the stored
 * user token, picks EventListActivity, MainActivity or SocialLoginActivity, or shows a connection
 * error toast when the cache gives null. Two contexts are held: context for the repositories and
 * the toast, and viewContract.returnContext() for building and starting intents; the splash
 * activity passes itself for both.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.content.Context
import android.content.Intent
import android.widget.Toast

import br.com.norrorex.makaduevento.BuildConfig
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.repository.white_label.WhiteLabelRepository
import br.com.norrorex.makaduevento.data.repository.white_label.remote.WhiteLabelRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.services.providers.removeSelectedEvent
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.utils.hasValue

class SplashScreenPresenter (private val viewContract: SplashScreenActivityViewContract, val context: Context): SplashScreenPresenterContract {

    /**
     * Forwards to the next screen according to the cached white label and the login state
     */
    override fun forward(hasChangedType: Boolean) {

        val whiteLabelRepository = WhiteLabelRepository(context, viewContract)

        val whiteLabelAppModel = whiteLabelRepository.getWhiteLabelCached()

        // When the type changed, the selected event is removed before any screen is chosen, and
        // even when the cache is null.
        if (hasChangedType){
            removeSelectedEvent(context = context)
        }

        // With a null cache no screen is started; only the toast below is shown and the splash
        // stays visible.
        if (whiteLabelAppModel != null) {
            val mIntent: Intent

            if (isUserLogged()) {

                // Example: typeId 1 or 3 goes to EventListActivity; typeId 2 or any other value
                // goes to MainActivity. All three branches set CLEAR_TOP and NEW_TASK.
                when (whiteLabelAppModel.typeId) {
                    1 -> {
                        //Should jump to event list
                        mIntent = Intent(viewContract.returnContext(), EventListActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    3 -> {
                        //Should jump to event list
                        mIntent = Intent(viewContract.returnContext(), EventListActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    else -> {
                        mIntent = Intent(viewContract.returnContext(), MainActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }

            } else {

                // Unlike the logged-in branches, this intent sets no flags.
                mIntent = Intent(viewContract.returnContext(), SocialLoginActivity::class.java)
            }

            viewContract.returnContext().startActivity(mIntent)
        }else{
            //Warning user - Cannot connect to internet
            Toast.makeText(
                context,
                    context.getString(R.string.str_message_connection_error_default),
                Toast.LENGTH_SHORT
            ).show()

        }


    }

    /**
     * Verify if the user has logged the application
     */
    override fun isUserLogged(): Boolean {
        // True when the stored user token passes hasValue; nothing else about the token is checked
        // here.
        return getUserToken(viewContract.returnContext()).hasValue()
    }

    /**
     * Verify if the user has been selecting an event before
     */
    override fun hasBeenSelectingEvent(): Boolean {
        // The same hasValue check, against the stored selected event id.
        return getSelectedEventId(viewContract.returnContext()).hasValue()
    }

    /**
     * A simpler routing than forward: it ignores the white label and typeId, sending logged-in
     * users to EventListActivity and others to SocialLoginActivity.
     */
    override fun onStart() {

        /*Decides the activity to forward*/
        val mIntent: Intent

        if (isUserLogged()){

            mIntent = Intent(viewContract.returnContext(), EventListActivity::class.java)
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        }else{

            mIntent = Intent(viewContract.returnContext(), SocialLoginActivity::class.java)

        }

        viewContract.returnContext().startActivity(mIntent)

    }

    /**
     * Load the whiteLabel from the network
     */
    override fun getWhiteLabel(view: SplashScreenActivityViewContract) {

        val whiteLabelRepositoryNetwork = WhiteLabelRepositoryNetwork(context)
        // Passes the view along with BuildConfig.API_WHITE_LABEL_VALUE; nothing is returned here.
        whiteLabelRepositoryNetwork.getWhiteLabel(view, BuildConfig.API_WHITE_LABEL_VALUE)

    }


    /**
     * No cleanup is done; the presenter keeps only the view and context references.
     */
    override fun onFinish() {

    }
}
