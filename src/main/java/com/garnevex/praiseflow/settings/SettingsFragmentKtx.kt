/*
 * The settings screen wires click handling onto its rows once its activity has been created, then
 * sends each tap to a web page, a navigation action, another activity or the Play in-app review.
 * Eight rows share the fragment as their listener, and onClick picks the action by view id. The
 * remaining rows get their own lambdas for navigating, opening the genre screen and logging out.
 * Both managers are lateinit and filled in onActivityCreated, so that callback must run before any
 * click handler touches them.
 */
package com.garnevex.praiseflow.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.authentication.AuthenticationActivityKtx
import com.garnevex.praiseflow.genre.GenreActivity
import com.garnevex.praiseflow.utils.SessionManager

class SettingsFragmentKtx : Fragment(R.layout.fragment_settings), View.OnClickListener {

    /**
     * Being lateinit, reading this before onActivityCreated throws
     * UninitializedPropertyAccessException; the logout handler relies on it being set by then.
     */
    lateinit var sessionManager: SessionManager
    lateinit var reviewManager: ReviewManager

    /**
     * By this callback the fragment's view exists, so requireView does not throw while the
     * listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sessionManager = SessionManager(requireContext())

        reviewManager = ReviewManagerFactory.create(requireContext())

        (activity as MainActivity)
            .supportActionBar?.setTitle("Settings")

        // Passing this routes the tap to onClick, which switches on the row's id.
        requireView().findViewById<ConstraintLayout>(R.id.layoutTalkToUs).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutSupport).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutRate).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutPrivacy).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutArtists).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutInvite).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutFeedback).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.layoutTermsOfUse).setOnClickListener(this)

        // Uses the generated directions class, so the destination must exist as an action in the
        // navigation graph.
        requireView().findViewById<ConstraintLayout>(R.id.layout_basic_info).setOnClickListener {
            findNavController().navigate(SettingsFragmentKtxDirections.actionActionSettingsToUpdateBasicInfoFragment())
        }

        requireView().findViewById<MaterialCardView>(R.id.layout_updatePassword).setOnClickListener {
            findNavController().navigate(SettingsFragmentKtxDirections.actionActionSettingsToUpdatePasswordFragment())
        }

        // The extra keyed "from" with value "settings" tags where the genre screen was opened
        // from.
        requireView().findViewById<MaterialCardView>(R.id.layout_updateGenres).setOnClickListener {
            val intent = Intent(requireActivity(), GenreActivity::class.java).apply {
                putExtra("from", "settings")
            }
            startActivity(intent)
        }

        // The session is cleared before the authentication screen starts, and the host activity is
        // then finished so Back cannot return to the signed-in screens.
        requireView().findViewById<ConstraintLayout>(R.id.layout_logout).setOnClickListener {

            sessionManager.logout()

            startActivity(Intent(requireContext(), AuthenticationActivityKtx::class.java))

            activity?.finish()
        }

    }


    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored, as is any
        // id without a branch.
        when (v?.id) {
            R.id.layoutTalkToUs -> startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://app-site.example/contact")
                )
            )
            R.id.layoutSupport -> startActivity(
                Intent(
                    ACTION_VIEW, Uri.parse("https://app-site.example/site_pages/support")
                )
            )
            R.id.layoutPrivacy -> startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://app-site.example/terms/privacy")
                )
            )
            R.id.layoutArtists -> startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://app-site.example/site_pages/Artists")
                )
            )
            R.id.layoutFeedback -> startActivity(
                Intent(
                    ACTION_VIEW, Uri.parse("https://app-site.example/site_pages/Feedback")
                )
            )
            R.id.layoutTermsOfUse -> startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://app-site.example/terms/terms")
                )
            )
            // The rate row asks Google Play for its review card instead of opening a page.
            R.id.layoutRate -> inAppReview()
        }
    }

    /**
     * setPackage limits the intent to the Instagram app. If that app is not installed,
     * startActivity throws ActivityNotFoundException and the catch reopens the same address
     * without a package, so a browser can take it.
     */
    private fun gotoinstagram() {

        val uri = Uri.parse("https://www.instagram.com/sample_app/")

        val likeIng = Intent(ACTION_VIEW, uri)

        likeIng.setPackage("com.instagram.android")


        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/sample_app/")
                )
            )
        }

    }

    private fun getOpenFacebookIntent(context: Context, url: String?) {

        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is absent. The
            // broad catch then opens the caller's url instead of the fixed page.
            context.packageManager.getPackageInfo("com.facebook.katana", 0)
            context.startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse("https://web.facebook.com/sample_app")
                )
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        }

    }


    /**
     * Requests a ReviewInfo asynchronously and only launches the review flow when that request
     * succeeds. The launch result is ignored because the Play review API does not report whether
     * the user rated.
     */
    private fun inAppReview(){
        val manager = ReviewManagerFactory.create(requireActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { task ->
                    // Nothing to do once the review flow finishes.
                }
            } else {
                // The failure is only logged, so the user sees nothing.
                Log.d("Error: ",task.exception.toString())// There was some problem, continue regardless of the result.
            }
        }
    }

}
