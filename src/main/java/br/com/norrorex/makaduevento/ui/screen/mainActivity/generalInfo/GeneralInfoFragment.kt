/*
 * Shows the general-info items for one menu entry as a vertical list with pull-to-refresh.
 * onCreate creates the presenter and starts it. onActivityCreated builds the adapter, maps the
 * menu id from the arguments to generalInfoType and asks the presenter to load that type. The
 * presenter sends results back through setItensToScreen and clearRefreshing. The fragment and
 * presenter share the generalInfoType string and the adapter; row taps go to the presenter, while
 * image taps and the support button start other activities.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.deic2018.R
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter.GeneralInfoAdapter
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.utils.FRAG_GENERAL_INFO_VIEW
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_1
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_2
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_3
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_4
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_5
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_6
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_DEFAULT
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_FAQ
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_MAP
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_REGULATION
import br.com.norrorex.makaduevento.utils.HAMB_EVENT_MAP
import br.com.norrorex.makaduevento.utils.HAMB_FAQ
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_1
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_2
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_3
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_4
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_5
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_6
import br.com.norrorex.makaduevento.utils.HAMB_REGULATION
import br.com.norrorex.makaduevento.utils.keyContentUrl
import br.com.norrorex.makaduevento.utils.keyHamburguerItem
import br.com.norrorex.makaduevento.utils.keyUserIdChat
import br.com.norrorex.makaduevento.utils.keyUserNameChat
import br.com.norrorex.makaduevento.utils.supportUserId
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.defaultContext

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.fragment_general_info.*

/**
 * A simple [Fragment] that has a inflated view.
 */
class GeneralInfoFragment : BaseFragment(), GeneralInfoViewContract, ClickTracked,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments and should carry keyHamburguerItem, because
         * onActivityCreated and returnTag read it through arguments!! and throw if no bundle was
         * set.
         */
        fun getInstance(bundle: Bundle): GeneralInfoFragment {
            val f = GeneralInfoFragment()
            f.arguments = bundle
            return f
        }
    }

    lateinit var generalInfoAdapter: GeneralInfoAdapter

    lateinit var generalInfoPresenter: GeneralInfoPresenterContract

    // Starts empty and is set only by mapTypeForHamburguer, so an id that matches no branch leaves
    // it at its previous value.
    override var generalInfoType = ""

    override lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be assigned before onStart is called, since generalInfoPresenter is
        // lateinit and reading it earlier throws.
        this.setPresenter(GeneralInfoPresenter(this))
        generalInfoPresenter.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            // Opens the chat with the fixed support user id and the localized support name as
            // extras.
            R.id.inc_call_support -> {
                val intent = Intent(returnContext(), ChatActivity::class.java)
                intent.putExtra(keyUserNameChat, returnContext().getString(br.com.norrorex.makaduevento.R.string.str_name_user_support))
                intent.putExtra(keyUserIdChat, supportUserId)
                startActivity(intent)
            }
             else -> {
             }
        }
    }

    override fun clearRefreshing() {
        srl_pull_to_refresh_general_info.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The FAQ check in buildAdapter reads generalInfoType as it stands now, before the mapping
        // below, so it only sees a value that an earlier returnTag call already mapped.
        this.buildAdapter()
        firebaseAnalytics =
            FirebaseAnalytics.getInstance(this.returnContext())

        // This local shadows the property and holds the raw menu id, or "" when the key is absent.
        val generalInfoType = arguments!!.getString(keyHamburguerItem, "")
        mapTypeForHamburguer(generalInfoType)

        // Passes the mapped property, not the raw id in the local above.
        this.generalInfoPresenter.loadGeneralInfo(this.generalInfoType)

        inc_call_support.setOnClickListener(this)
        srl_pull_to_refresh_general_info.setOnRefreshListener(this)
    }

    override fun onRefresh() {
       // Reloads the same type that was mapped when the fragment was set up.
       generalInfoPresenter.loadGeneralInfo(generalInfoType)
    }

    private fun buildAdapter() {
        // The adapter starts with an empty list; items arrive later through setItensToScreen.
        generalInfoAdapter =
                GeneralInfoAdapter(mutableListOf(), onItemClicked(), onImageClicked(),returnContext())
        // FAQ lists get no horizontal divider line between rows.
        if (generalInfoType != GENERAL_INFO_FAQ){

            rv_general_info.setDecorator(
                returnContext(),
                br.com.norrorex.makaduevento.R.drawable.shape_line_horizontal_gray,
                1
            )
        }

        rv_general_info.adapter = generalInfoAdapter
        rv_general_info.layoutManager =
                LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    fun onImageClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // The position indexes the adapter's current list, so it must come from a row that
                // is still shown.
                val currentItem = generalInfoAdapter.getItemAt(position)

               val intent= Intent(returnContext(), MediaViewerActivity::class.java)
                // Only the item's image URL goes to the viewer, under keyContentUrl.
                intent.putExtra(keyContentUrl,currentItem.imageUrl)
                startActivity(intent)
            }

        }
    }

    fun onItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // The presenter handles toggling by position, so the expand or collapse state is
                // kept on its side.
                generalInfoPresenter.toggleItem(position)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onStart in onCreate so the presenter's lifetime matches the fragment's.
        generalInfoPresenter.onFinish()
    }

    override fun getAdapter(): GeneralInfoAdapter {
        return generalInfoAdapter
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflated with attachToRoot false; the base class decides where the root view goes.
        setRootView(inflater.inflate(br.com.norrorex.makaduevento.R.layout.fragment_general_info, container, false))
    }

    override fun returnTag(): String {
        // Mapping here as well lets the tag be built before onActivityCreated runs, and it also
        // sets generalInfoType as a side effect. For example, HAMB_FAQ gives
        // FRAG_GENERAL_INFO_VIEW + GENERAL_INFO_FAQ, while an unknown id gives the prefix plus
        // whatever value was stored before.
        val generalInfoType = arguments!!.getString(keyHamburguerItem, "")
        mapTypeForHamburguer(generalInfoType)
        return FRAG_GENERAL_INFO_VIEW + this.generalInfoType
    }

    override fun setItensToScreen(items: MutableList<GeneralInfoDTOLocal>) {
        // Hands the whole list to the adapter, which replaces what it shows.
        this.generalInfoAdapter.setItens(items)
    }

    override fun getRootView(): ViewGroup {
        // Resolved from the inflated layout, so it is only usable once the view exists.
        return fl_general_info_root
    }

    override fun returnContext(): Context {
        return this.defaultContext()
    }

    override fun setPresenter(presenter: GeneralInfoPresenterContract) {
        this.generalInfoPresenter = presenter
    }

    // Maps a menu item id to the general info type it shows
    fun  mapTypeForHamburguer(hamburguerId:String){
        // Ten menu ids each map to one type. Any other id falls through with no else branch, and
        // the type stays as it was, for example "" on a new fragment.
        when(hamburguerId){
            HAMB_GENERAL_INFO_5 -> { this.generalInfoType = GENERAL_INFO_5}
            HAMB_GENERAL_INFO_6 -> { this.generalInfoType = GENERAL_INFO_6}
            HAMB_GENERAL_INFO_2 -> { this.generalInfoType = GENERAL_INFO_2}
            HAMB_GENERAL_INFO_3 -> { this.generalInfoType = GENERAL_INFO_3}
            HAMB_GENERAL_INFO_4 -> { this.generalInfoType = GENERAL_INFO_4}
            HAMB_GENERAL_INFO -> { this.generalInfoType = GENERAL_INFO_DEFAULT}
            HAMB_FAQ -> { this.generalInfoType = GENERAL_INFO_FAQ}
            HAMB_GENERAL_INFO_1 -> { this.generalInfoType = GENERAL_INFO_1}
            HAMB_EVENT_MAP -> { this.generalInfoType = GENERAL_INFO_MAP}
            HAMB_REGULATION -> { this.generalInfoType = GENERAL_INFO_REGULATION}
        }
    }
}
