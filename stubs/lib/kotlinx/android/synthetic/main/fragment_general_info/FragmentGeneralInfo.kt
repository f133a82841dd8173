// Stand-in for the synthetic view properties of layout fragment_general_info (kotlinx.android.synthetic), which the Kotlin Android Extensions Gradle plugin generates and Maven lacks.
package kotlinx.android.synthetic.main.fragment_general_info

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.norrorex.makaduevento.R

// Each property looks its view up by id in the fragment's view.

val Fragment.srl_pull_to_refresh_general_info: SwipeRefreshLayout
    get() = view!!.findViewById(R.id.srl_pull_to_refresh_general_info)

/**
 * With no fragment view these throw; the plugin's accessors give null.
 */
val Fragment.rv_general_info: RecyclerView
    get() = view!!.findViewById(R.id.rv_general_info)

val Fragment.inc_call_support: View
    get() = view!!.findViewById(R.id.inc_call_support)

val Fragment.fl_general_info_root: FrameLayout
    get() = view!!.findViewById(R.id.fl_general_info_root)
