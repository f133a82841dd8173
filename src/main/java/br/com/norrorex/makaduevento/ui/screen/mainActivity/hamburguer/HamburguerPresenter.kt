/*
 * Runs the side menu of the main screen. It fills the view's adapter with the stored menu items,
 * keeps them current through a Realm change listener, and shows the user and the selected event or
 * institution name in the header. It also turns a tapped item id into a fragment to show, or into
 * an action such as starting another screen, showing a toast or logging out, after which it
 * returns null. The Realm instance is opened when the presenter is built and closed in onFinish,
 * so every query and listener call has to happen between the two. In onStart the listener is
 * attached before the repository loads and updates the cache.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.repository.hamburguer.HamburguerRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.services.providers.updateSelectedEvent
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.SponsorFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.HAMB_ACCREDITATION
import br.com.norrorex.makaduevento.utils.HAMB_ALTER_EVENT
import br.com.norrorex.makaduevento.utils.HAMB_CONTENT
import br.com.norrorex.makaduevento.utils.HAMB_ENTITY
import br.com.norrorex.makaduevento.utils.HAMB_LOGOUT
import br.com.norrorex.makaduevento.utils.HAMB_PAPERS
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.HAMB_SCHEDULE
import br.com.norrorex.makaduevento.utils.HAMB_SPEAKERS
import br.com.norrorex.makaduevento.utils.HAMB_SPONSORS
import br.com.norrorex.makaduevento.utils.HAMB_SUPPORT
import br.com.norrorex.makaduevento.utils.HAMB_TIMELINE
import br.com.norrorex.makaduevento.utils.getSupportUserId
import br.com.norrorex.makaduevento.utils.getWhiteLabel
import br.com.norrorex.makaduevento.utils.getHamburguer
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.keyHamburguerItem
import br.com.norrorex.makaduevento.utils.keyUserId
import br.com.norrorex.makaduevento.utils.keyUserIdChat
import br.com.norrorex.makaduevento.utils.keyUserNameChat
import br.com.norrorex.makaduevento.utils.logout

import io.realm.Realm
import io.realm.RealmResults

/**
 * The view serves both as the source of the context and root used by the repositories and as the
 * target of every result.
 */
class HamburguerPresenter(val view: HamburguerViewContract) :
    HamburguerPresenterContract {

    /**
     * Realm instances are bound to the thread that opened them, so the queries here and the change
     * listener must run on the thread that built the presenter.
     */
    override var realm: Realm = Realm.getDefaultInstance()

    /**
     * Kept so the next subscription can detach the earlier listener; it stays null until
     * subscribeOnLocalStorage first runs.
     */
    private var menuResults: RealmResults<HamburguerLocal>? = null

    override fun onStart() {
        this.view.setAdapterContent(loadMenu())
        // getUser returns a nullable user; when it is null the header user information is left as
        // it was.
        UserProfileRepository(view.root, view.returnContext()).getUser()?.let { view.setUserHamburguerInformation(it) }
    }

    /**
     * The listeners are removed before close. After this the realm is closed, so onStart or
     * setEventSelectedName must not run again on this instance.
     */
    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun openProfile() {
        val intent = Intent(view.returnContext(), UserProfileActivity::class.java).apply {
            this.putExtra(keyUserId, getUserToken(view.returnContext()))
        }
        view.returnContext().startActivity(intent)
    }

    override fun updateItemPassword(hamburguerLocal: HamburguerLocal, typedPassword: String) {
        // Each call builds its own repository around the view, and the presenter keeps no copy of
        // the item.
        HamburguerRepository(view).updateTypedPassword(hamburguerLocal, typedPassword)
    }

    /**
     * The listener is attached first and a one-time list from the repository is returned, which
     * onStart sets directly. Later changes then arrive through the listener.
     */
    override fun loadMenu(): List<HamburguerLocal> {
        subscribeOnLocalStorage()
        return HamburguerRepository(view).loadAndUpdateCache(view.returnContext())
    }

    /**
     * Unlike loadMenu, this replaces the adapter content without touching the listener.
     */
    override fun refreshMenu() {
        view.setAdapterContent(HamburguerRepository(view).loadAndUpdateCache(view.returnContext()))
    }

    /**
     * Nothing happens when there is no white label or when its typeId is not 1, 2 or 3. If no
     * stored event has the selected id, the view is not updated.
     */
    override fun setEventSelectedName() {
        getWhiteLabel()?.let {
            when (it.typeId) {
                1 -> {
                    realm.where(EventDTOLocal::class.java)
                        .equalTo("id", getSelectedEventId(view.returnContext()))
                        .findFirst()
                        ?.let { eventLocal ->
                            view.handleEventData(eventLocal)
                    }
                }
                2 -> {
                    // Only type 2 can show the institution title instead of an event, and it does
                    // so when hasValue rejects the stored id.
                    if (hasValue(getSelectedEventId(view.returnContext()))) {
                        realm.where(EventDTOLocal::class.java)
                            .equalTo("id", getSelectedEventId(view.returnContext()))
                            .findFirst()
                            ?.let { eventLocal ->
                                view.handleEventData(eventLocal)
                        }
                    } else {
                        view.setInstitutionName(it.title)
                    }
                }
                3 -> {
                    realm.where(EventDTOLocal::class.java)
                        .equalTo("id", getSelectedEventId(view.returnContext()))
                        .findFirst()
                        ?.let { eventLocal ->
                            view.handleEventData(eventLocal)
                    }
                }}
        }
    }

    override fun subscribeOnLocalStorage() {
        // Every storage change replaces the adapter content with a fresh copy of all menu items
        // of the menu shown: the selected event's, or the institution's when none is selected.
        // The listener of an earlier start goes first, so each start leaves one listener.
        menuResults?.removeAllChangeListeners()
        // ifEmpty applies only to an empty selected id. The results are stored in menuResults so
        // the listener stays attached, because Realm stops notifying for results that are no
        // longer referenced.
        getHamburguer(realm, getSelectedEventId(view.returnContext()).ifEmpty { getWhiteLabel()?.institution?.id ?: "" })
            .findAll()
            .also { menuResults = it }
            .addChangeListener { results ->
                view.setAdapterContent(results.toMutableList())
            }
    }

    /**
     * Content items yield a fragment. The change-event, entity, support and logout items act here
     * and return null, so callers must take null as already handled.
     */
    override fun getFragmentBy(hamburguerId: String): BaseFragment? {
        return when (hamburguerId) {
            HAMB_SPONSORS -> SponsorFragment.getInstance()
            HAMB_PAPERS -> PaperFragment.getInstance()
            HAMB_ACCREDITATION -> AccreditationFragment.getInstance()
            HAMB_SPEAKERS -> SpeakersFragment.getInstance()
            HAMB_CONTENT -> ContentFragment.getInstance()
            HAMB_PARTICIPANTS -> ParticipantsFragment.getInstance()
            HAMB_SCHEDULE -> ScheduleFragment.getInstance()
            HAMB_ALTER_EVENT -> {
                view
                    .returnContext()
                    .startActivity(Intent(view.returnContext(), EventListActivity::class.java).apply {
                        // Clearing the task leaves the event list as the only screen, so pressing
                        // back does not return to the old event.
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                null
            }
            HAMB_ENTITY -> {
                when (getWhiteLabel()?.typeId) {
                    // Type 1 has no entity page, so only a toast is shown and the current screen
                    // stays.
                    1 -> Toast.makeText(view.returnContext(), R.string.hamb_no_entity, Toast.LENGTH_SHORT).show()
                    else -> {
                        // With the selected id cleared, the restarted MainActivity loads the
                        // institution's menu through the ifEmpty fallback.
                        updateSelectedEvent(view.returnContext(), "")
                        view
                            .returnContext()
                            .startActivity(Intent(view.returnContext(), MainActivity::class.java).apply {
                                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                    }
                }
                null
            }
            HAMB_TIMELINE -> TimelineFragment.getInstance()
            HAMB_SUPPORT -> {
                view.returnContext().startActivity(
                    Intent(view.returnContext(), ChatActivity::class.java).apply {
                        putExtra(
                            keyUserNameChat,
                            view.returnContext().getString(R.string.str_name_user_support)
                        )
                        // The chat opens with the support user's display name and id as its peer.
                        putExtra(keyUserIdChat, getSupportUserId())
                    }
                )
                null
            }
            HAMB_LOGOUT -> {
                // Navigation after logout is left to logout itself; the presenter only reports
                // that there is no fragment.
                logout(view.returnContext())
                null
            }
            // Any other item is shown as a general info page
            else -> GeneralInfoFragment.getInstance(
                Bundle().apply {
                    // For example HAMB_FAQ or HAMB_REGULATION have no branch here, so they arrive
                    // with their own id in this bundle.
                    this.putString(keyHamburguerItem, hamburguerId)
                }
            )
        }
    }
}
