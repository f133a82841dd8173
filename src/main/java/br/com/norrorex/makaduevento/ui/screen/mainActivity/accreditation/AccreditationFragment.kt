/*
 * Shows the logged user's e-mail and, once EventRepository.hasSubscription answers through
 * showSubscription, the subscription status. The work starts in onActivityCreated, after setView
 * has set rootView.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.repository.event.EventRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.FRAG_ACCREDITAION_VIEW
import br.com.norrorex.makaduevento.utils.defaultContext

/**
 * Asks the API whether the logged user's e-mail is subscribed to the selected event.
 */
class AccreditationFragment : BaseFragment(), AccreditationViewContract {

    companion object {
        fun getInstance() = AccreditationFragment()
    }

    override fun returnTag() = FRAG_ACCREDITAION_VIEW

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_accreditation, container, false))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = defaultContext()
        // getUser may give null; the e-mail then falls back to empty text.
        val email = UserProfileRepository(rootView as ViewGroup, context).getUser()?.email ?: ""
        rootView.findViewById<TextView>(R.id.tv_accreditation_email).text = email
        // rootView also serves as the ViewGroup that both repositories take, and this fragment is
        // the contract that receives the answer.
        EventRepository(rootView as ViewGroup, context).hasSubscription(getSelectedEventId(context), email, this)
    }

    override fun showSubscription(subscribed: Boolean) {
        // E.g. true shows str_accreditation_subscribed and false shows
        // str_accreditation_not_subscribed.
        rootView.findViewById<TextView>(R.id.tv_accreditation_status).setText(
            if (subscribed) R.string.str_accreditation_subscribed else R.string.str_accreditation_not_subscribed
        )
    }
}
