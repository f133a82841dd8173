/*
 * Builds the navigation drawer screen, showing the signed-in user, the selected event's title and
 * a list of navigation rows supplied by HamburguerPresenter through the view contract. The
 * presenter is created in onActivityCreated before anything calls it, is started in onStart and
 * finished in onDestroy. A tap on a row may first pass a password dialog, which compares the
 * entered text with the row's password. It then asks the presenter for the matching fragment and
 * hands it to MainActivity, closing the drawer. Clicks on the profile icons and the subscribe
 * button arrive through callOnclick.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter.HambuguerAdapter
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import br.com.norrorex.makaduevento.utils.FRAG_NAVIGATION_VIEW
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.keyWebViewURL
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.include

class HamburguerFragment: BaseFragment() ,HamburguerViewContract, ClickTracked {

    lateinit var hamburguerPresenter: HamburguerPresenterContract
    lateinit var hamburguerAdapter: HambuguerAdapter
    /**
     * Holds the subscribe URL of the event last passed to handleEventData; it is read when the
     * subscribe button is tapped, so a later event replaces the target.
     */
    var subscribeUrl: String = ""
    override lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun returnTag() = FRAG_NAVIGATION_VIEW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_hamburguer, container,false))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be set before setUpScreen runs, because setUpScreen calls
        // hamburguerPresenter.setEventSelectedName.
        setPresenter(HamburguerPresenter(this))
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        rootView.findViewById<ImageView>(R.id.iv_edit_profile_hamburguer).setOnClickListener(this)
        rootView.findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_change_event).setOnClickListener(this)
        // The adapter starts with an empty list and is filled later by setAdapterContent; the
        // fragment is also passed in as its click listener.
        hamburguerAdapter =
                HambuguerAdapter(ArrayList(), this, onPositionClickedHandler())
        rootView.findViewById<RecyclerView>(R.id.rv_navigation).adapter = hamburguerAdapter
        rootView.findViewById<RecyclerView>(R.id.rv_navigation).layoutManager =
                LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        setUpScreen()
    }

    override fun setInstitutionName(title: String) {
        rootView.findViewById<TextView>(R.id.tv_hamburguer_selected_event).text = title
    }

    override fun handleEventData(event: EventDTOLocal) {
        rootView.findViewById<TextView>(R.id.tv_hamburguer_selected_event).text = event.title
        this.subscribeUrl = event.subscribeUrl

        // With an empty URL the button is hidden and gets no listener, so callOnclick never sees
        // its id.
        if (this.subscribeUrl.isEmpty()) {
            rootView.findViewById<View>(R.id.inc_btn_subscribe_navigation).hide()
        } else {
            rootView.findViewById<View>(R.id.inc_btn_subscribe_navigation).show()
            rootView.findViewById<View>(R.id.inc_btn_subscribe_navigation).setOnClickListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        hamburguerPresenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        hamburguerPresenter.onFinish()
    }

    companion object {
        /**
         * Arguments are only assigned when a bundle is given, so getInstance() leaves arguments
         * unset.
         */
        fun getInstance(bundle: Bundle? = null) =
            HamburguerFragment()
                .apply { if (bundle != null) arguments = bundle }
    }


    private fun setUpScreen() {
        // The subscribe button is an included generic button layout, so its default icon is hidden
        // and its label is replaced here.
        rootView.findViewById<View>(R.id.inc_btn_subscribe_navigation)
                .findViewById<ImageView>(R.id.iv_default).hide()
        rootView
                .findViewById<View>(R.id.inc_btn_subscribe_navigation)
                .findViewById<TextView>(R.id.tv_default)
                .text = getString(R.string.btn_subscribe_navigation)
        hamburguerPresenter.setEventSelectedName()
    }

    override fun setUserHamburguerInformation(user: UserLocal) {
        // An empty profilePicture falls back to the placeholder drawable instead of trying to load
        // an image.
        if (user.profilePicture.isNotEmpty()) {
            user.profilePicture.loadImage(
                    rootView.findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer),
                    returnContext())
        } else {
            rootView.findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer)
                    .setImageDrawable(returnContext().getDrawable(R.drawable.ic_placeholder_picture))
        }
        rootView.findViewById<TextView>(R.id.tv_hamburguer_user_job_title).text = user.jobTitle
        rootView.findViewById<TextView>(R.id.tv_hamburguer_user_name).text = user.name
    }

    override fun returnContext() = this.defaultContext()

    /**
     * Both the edit icon and the user picture open the profile. The subscribe branch opens
     * WebViewActivity with the stored URL under keyWebViewURL.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.iv_edit_profile_hamburguer -> hamburguerPresenter.openProfile()
            R.id.iv_user_picture_hamburguer -> hamburguerPresenter.openProfile()
            R.id.inc_btn_subscribe_navigation -> {
                val intent = Intent(returnContext(), WebViewActivity::class.java)
                intent.putExtra(keyWebViewURL, this.subscribeUrl)
                startActivity(intent)
            }
        }
    }


    private fun onPositionClickedHandler(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                // A negative index such as -1 is ignored, so getItemAt is only reached with a
                // non-negative position.
                if (index >= 0) {
                    val hamburgerSelectedItem = hamburguerAdapter.getItemAt(index)
                    if (hamburgerSelectedItem.password.hasValue()) {
                        // The prompt appears when typedPassword has no value or differs from
                        // password. For example, with password "abc", a null typedPassword opens
                        // the dialog, while a typedPassword of "abc" switches straight away.
                        if (hamburgerSelectedItem.typedPassword.hasValue().not() || hamburgerSelectedItem.password.contentEquals(hamburgerSelectedItem.typedPassword!!).not()) {
                            askForPassword(hamburgerSelectedItem)
                        } else {
                            changeToHamburguerItem(hamburgerSelectedItem)
                        }
                    } else {
                        changeToHamburguerItem(hamburgerSelectedItem)
                    }
                }
            }
        }
    }


    private fun askForPassword(hamburguerLocal: HamburguerLocal) {
        // The variable is declared before the builder so that the OK lambda captures it. It is
        // only assigned by alert.show() below, but the lambda reads it at click time, when the
        // dialog already exists.
        var dialog: DialogInterface? = null
        val alert = requireActivity().alert {
        }
        alert.customView {
            include<LinearLayout>(R.layout.password_dialog) {
                findViewById<TextView>(R.id.tv_password_box_title).setText(R.string.str_hamburguer_password)
                val disclaimer = findViewById<TextView>(R.id.tv_password_box_disclaimer)
                disclaimer.show()
                disclaimer.setText(R.string.str_msg_hamburguer_password_disclaimer)
                val pwEditText = findViewById<TextInputEditText>(R.id.et_psw)
                val btnOk = findViewById<Button>(R.id.btn_ok)
                btnOk.setOnClickListener {
                    onOkClickListner(
                            pwEditText,
                            hamburguerLocal,
                            dialog
                    )
                }
            }
        }
        dialog = alert.show()
    }

    /**
     * Handles the dialog's OK button and compares the entered text exactly with the row's
     * password.
     */
    internal fun onOkClickListner(
            etPassword: TextInputEditText,
            hamburguerLocal: HamburguerLocal,
            dialog: DialogInterface?
    ) {
        // On a match, the screen switches first and then the dialog is dismissed. The typed text
        // goes to the presenter so the row can carry a typedPassword that passes the check in
        // onPositionClicked next time. On a mismatch the dialog stays open and a toast reports the
        // error.
        if (etPassword.text.toString().contentEquals(hamburguerLocal.password)) {
            changeToHamburguerItem(hamburguerLocal)
            dialog?.dismiss()
            hamburguerPresenter.updateItemPassword(hamburguerLocal, etPassword.text.toString())
        } else {
            Toast.makeText(requireActivity(), R.string.str_error_message_password_incorrect, Toast.LENGTH_SHORT).show()
        }
    }


    private fun changeToHamburguerItem(hamburguerLocal: HamburguerLocal) {
        val fragment = hamburguerPresenter.getFragmentBy(
                hamburguerId = hamburguerLocal.id
        )
        // The cast requires the host activity to be MainActivity; any other host throws a
        // ClassCastException here.
        val activity = activity as MainActivity
        activity.closeDrawer()
        // The drawer closes even when getFragmentBy returns null; in that case no fragment change
        // happens. The row label is passed with the fragment to changeFragment.
        fragment?.let { activity.changeFragment(it, hamburguerLocal.label) }
    }

    override fun setPresenter(presenter: HamburguerPresenterContract) {
        hamburguerPresenter = presenter
    }

    override fun getRoot(): ViewGroup =
            rootView.findViewById<FrameLayout>(R.id.fl_navigation_root)

    /**
     * Replaces the adapter's rows with the presenter's list; the adapter was created empty in
     * onActivityCreated.
     */
    override fun setAdapterContent(hamburgerItems: List<HamburguerLocal>) {
        this.hamburguerAdapter.setItems(hamburgerItems)
    }
}
