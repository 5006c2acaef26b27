/*
 * Shows the discover sections held by the shared service. onActivityCreated titles the bar and
 * builds one playlist bottom sheet, then draws the sections at once if the service already holds
 * them, or else loads them through discover and draws on success; a return to the tab so reuses
 * the loaded list without a new request. setView hands the list, session, sheet and fromType to
 * DiscoverParentAdapter.
 */
package com.garnevex.praiseflow.home

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.adapters.DiscoverParentAdapter
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.utils.Enums
import com.garnevex.praiseflow.utils.PraiseFlowService
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.utils.showToast
import kotlinx.android.synthetic.main.fragment_discover.*

/**
 * The Discover tab: the discover sections of the shared PraiseFlowService, loaded once, shown by
 * DiscoverParentAdapter with fromType discover.
 */
class DiscoverFragment : Fragment(R.layout.fragment_discover) {

    var praiseFlowService: PraiseFlowService? = null
    lateinit var sessionManager: SessionManager
    private lateinit var ndialog: BottomSheetDialog
    private lateinit var modalbottomsheet: View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionManager = SessionManager(requireContext())
        praiseFlowService = AuthenticationActivityKtx.praiseflowService

        (activity as MainActivity).supportActionBar?.title = "Discover"

        // The playlist sheet shared by every song row, as on the browse tab.
        modalbottomsheet = layoutInflater.inflate(R.layout.playlist_bottom_sheet, null)
        // Rebuilt on every onActivityCreated, so each new adapter gets a fresh dialog.
        ndialog = BottomSheetDialog(requireContext(), R.style.bottomSheetBackground)
        ndialog.setContentView(modalbottomsheet)

        // With no service, discoverList is null and discover starts nothing, leaving the list
        // empty.
        if (praiseFlowService?.discoverList == null) {
            discover()
        } else {
            setView()
        }
    }

    private fun setView() {
        // The !! throws if the list holds no sections; the catch logs that, or any other failure
        // while building, and leaves the recycler empty.
        try {
            val discoverParentAdapter = DiscoverParentAdapter(
                requireActivity(),
                praiseFlowService?.discoverList?.discoverObj!!,
                sessionManager,
                Enums.FromType.discover.toString(),
                ndialog,
                modalbottomsheet
            )
            discoverRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            discoverRecycler.adapter = discoverParentAdapter
        } catch (e: Exception) {
            Log.e("Exception: ", e.stackTraceToString())
        }
    }

    private fun discover() {
        // The result is "success" or a message to show.
        praiseFlowService?.discover()
            ?.subscribe { result ->
                // Views are only touched on the UI thread, and only while the fragment is attached.
                activity?.runOnUiThread {
                    if (result == "success") {
                        setView()
                    } else {
                        context?.showToast(result)
                    }
                }
            }
    }
}
