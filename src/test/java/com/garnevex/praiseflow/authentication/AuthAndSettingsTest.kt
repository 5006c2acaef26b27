/*
 * Drives the sign-in launcher, GenreActivity and the Settings pages of MainActivity under
 * Robolectric, against the API whose base URL startApi returns before each test. The helpers start
 * activities fully set up, tap views and then drain the main looper so posted work runs. opens
 * follows an activity's finish to the intent it started and builds the next activity from that
 * intent, which lets one test chain the launcher, MainActivity and the launcher again. Outcomes
 * are checked on screen (texts, field errors, toasts), in SessionManager, and by direct
 * AftownRepository logins that show what the server stored.
 */
package com.garnevex.praiseflow.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.genre.GenreActivity
import com.garnevex.praiseflow.net.api.RetrofitClient
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.signIn
import com.garnevex.praiseflow.startApi
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Jobs 1 and 10-13, from the launcher against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class AuthAndSettingsTest {
    /**
     * The application context is enough for SessionManager and signIn, so no activity has to exist
     * before a test starts one.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, not a stored value, so each assertion builds a new SessionManager at the moment it
     * reads.
     */
    private val session get() = SessionManager(context)
    private lateinit var base: String

    /**
     * Runs before every test, so each test has its base URL before any activity is built.
     */
    @Before
    fun api() {
        base = startApi()
    }

    /**
     * setup() drives the activity through create, start and resume, so its views exist when the
     * test looks them up.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * performClick only runs the listener; work it posts, such as fragment transactions or
     * navigation, waits on the main looper until idle() drains it.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text directly, with no key events, which is all the form checks read.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Null when the field carries no error, which is how a test tells an unflagged field from a
     * flagged one.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()
    /**
     * Walks the view tree depth first, children in index order, and keeps the text of every
     * TextView leaf, EditText and Button included since both extend TextView.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())
    /**
     * Compares whole strings, so a message must appear exactly, not as part of a longer text.
     */
    private fun Activity.showsText(text: String) = texts(window.decorView).contains(text)
    /**
     * Used for answers that arrive from the API off the main thread, where one idle() may come too
     * early.
     */
    private fun Activity.waitForText(text: String) = waitFor { showsText(text) }

    /** Waits for this activity to hand over to cls, and starts cls from the intent it sent. */
    private fun <T : Activity> Activity.opens(cls: Class<T>): T {
        // Waiting for finish() means the hand-over has happened before the started intent is read.
        waitFor { isFinishing }
        // nextStartedActivity removes the intent it returns, so a second read gives the one after
        // it or null.
        val next = shadowOf(this).nextStartedActivity
        // The !! fails the test if the intent named no component.
        assertEquals(cls.name, next.component!!.className)
        // Building the next activity from the very intent it was sent keeps that intent's extras.
        return start(cls, next)
    }

    /** Taps [button] and leaves the screen before the answer comes. */
    private fun MainActivity.tapAndLeave(button: Int) {
        // The click sends the request; onBackPressed then pops the current Settings page before
        // the answer returns.
        findViewById<View>(button).performClick()
        onBackPressed()
        // executePendingTransactions on the nav host's child manager applies the pop at once, so
        // the page is gone by the time the answer arrives; the test then checks only the server.
        supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
    }

    /**
     * Starts the launcher with no session and taps through to the sign-in form.
     */
    private fun signInScreen() = start(AuthenticationActivityKtx::class.java).apply { tap(R.id.btn_goto_sign_in) }

    /** Signed in as the seeded user, from the launcher to MainActivity's Settings. */
    private fun settings(): MainActivity {
        // signIn stores a session first, so the launcher hands over to MainActivity instead of
        // showing its forms.
        signIn(context)
        val main = start(AuthenticationActivityKtx::class.java).opens(MainActivity::class.java)
        // Chooses the Settings item from the options menu; idling runs the navigation it triggers.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Logs in straight through the repository, not the UI, and returns the status field of the
     * response body; the !! fails the test if no body came back.
     */
    private fun login(email: String, password: String) =
        runBlocking { AftownRepository().login("YOUR_API_KEY", email, password) }.body()!!.status

    @Test
    fun newUserSignsUpAndLandsOnMain() {
        val auth = signInScreen().apply {
            tap(R.id.btn_goto_sign_up)
            type(R.id.signUp_name_editText, "Kofi Boateng")
            type(R.id.signUp_email_editText, "kofi@praiseflow.test")
            type(R.id.signUp_username_editText, "kofib")
            type(R.id.signUp_password_editText, "kofi123")
            type(R.id.signUp_confirmPassword_editText, "kofi123")
            tap(R.id.btn_sign_up)
        }
        // Seeing bottom_navigation shows MainActivity's layout was inflated after sign-up.
        assertNotNull(auth.opens(MainActivity::class.java).findViewById(R.id.bottom_navigation))
        // The username typed in the form is the one kept in the session.
        assertEquals("kofib", session.userName())
        // A successful login proves the server created the account with that password.
        assertEquals(200, login("kofi@praiseflow.test", "kofi123"))
    }

    @Test
    fun afterLogOutAWrongPasswordShowsTheServersErrorAndTheRightOneSignsIn() {
        val main = settings()
        main.tap(R.id.layout_logout)
        // Logging out clears the session before the activity hands over to the launcher.
        assertFalse(session.isLoggedIn())
        val auth = main.opens(AuthenticationActivityKtx::class.java).apply {
            tap(R.id.btn_goto_sign_in)
            type(R.id.signIn_email_editText, "grace@praiseflow.test")
            type(R.id.signIn_password_editText, "wrong")
            tap(R.id.btn_sign_in)
            // The server's own message is shown, and the form stays open for another try.
            waitForText("Invalid email or password")
            assertFalse(isFinishing)
            type(R.id.signIn_password_editText, "secret123")
            tap(R.id.btn_sign_in)
        }
        auth.opens(MainActivity::class.java)
        assertEquals("Grace Mensah", session.userFullName())
        // Only checks that a non-trivial token was saved, not its value.
        assertTrue(session.userToken.length > 10)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        signInScreen().apply {
            tap(R.id.btn_goto_forget_password)
            type(R.id.forgetPassword_email_editText, "grace@praiseflow.test")
            tap(R.id.btn_forget_password)
            // The shown text must match exactly, including the email that was typed.
            waitForText("We sent a password reset link to grace@praiseflow.test")
        }
    }

    @Test
    fun anEmptyFieldShowsItsErrorAndPostsNothing() {
        signInScreen().apply {
            tap(R.id.btn_goto_sign_up)
            type(R.id.signUp_name_editText, "Kofi Boateng")
            type(R.id.signUp_email_editText, "kofi@praiseflow.test")
            type(R.id.signUp_password_editText, "kofi123")
            type(R.id.signUp_confirmPassword_editText, "kofi123")
            tap(R.id.btn_sign_up)
            // Only the one empty field is flagged; the filled name field keeps no error.
            assertEquals("This field can't be empty", error(R.id.signUp_username_editText))
            assertNull(error(R.id.signUp_name_editText))
            // The loader staying GONE shows no request was started.
            assertEquals(View.GONE, findViewById<View>(R.id.signUpLoader).visibility)
        }
        // The login failing with 400 confirms the server never received a sign-up.
        assertEquals(400, login("kofi@praiseflow.test", "kofi123"))
    }

    @Test
    fun settingsOpensItsRows() {
        val main = settings()
        assertEquals("Settings", main.supportActionBar!!.title)
        main.tap(R.id.layoutTalkToUs)
        // The Talk to us row starts an activity whose data is a fixed web address.
        assertEquals("https://app-site.example/contact", shadowOf(main).nextStartedActivity.dataString)
        main.tap(R.id.layoutRate)
        // In this environment, tapping Rate ends in a log entry under the tag "Error: "; the test
        // only waits for any such entry.
        waitFor { ShadowLog.getLogsForTag("Error: ").isNotEmpty() }
        main.tap(R.id.layout_updateGenres)
        val genres = shadowOf(main).nextStartedActivity
        assertEquals(GenreActivity::class.java.name, genres.component!!.className)
        // The "from" extra tells GenreActivity it was opened from Settings.
        assertEquals("settings", genres.getStringExtra("from"))
    }

    @Test
    fun basicInfoChecksItsFieldsAndSavesAGoodChange() {
        val main = settings().apply {
            tap(R.id.layout_basic_info)
            // The form opens filled with the seeded user's stored username.
            assertEquals("gracem", findViewById<EditText>(R.id.basic_username_editText).text.toString())
            // Three bad values at once: an email with no domain, an empty full name and a
            // two-letter username, so one tap must flag all three fields.
            type(R.id.basic_email_editText, "grace@")
            type(R.id.basic_full_name_editText, "")
            type(R.id.basic_username_editText, "gm")
            tap(R.id.btn_update_profile)
            assertEquals("enter a valid email address ", error(R.id.basic_email_editText))
            assertEquals("full name field can't be empty", error(R.id.basic_full_name_editText))
            // Only the start of the username message is checked.
            assertTrue(error(R.id.basic_username_editText)!!.startsWith("username field"))
            type(R.id.basic_email_editText, "grace.m@praiseflow.test")
            type(R.id.basic_full_name_editText, "Grace M")
            type(R.id.basic_username_editText, "gracie")
            tap(R.id.btn_update_profile)
            // The corrected values are posted and the server's success text is shown.
            waitForText("Your profile was updated")
            // An HTTP error status shows its text.
            RetrofitClient.baseUrl = base + "media/"
            // With "media/" appended to the base URL the update request gets an HTTP 404, and the
            // page shows that status's reason phrase.
            tap(R.id.btn_update_profile)
            waitForText("Not Found")
            RetrofitClient.baseUrl = base
        }
        // The session now holds the new email and full name.
        assertEquals("grace.m@praiseflow.test", session.userEmail())
        assertEquals("Grace M", session.userFullName())
        // The server accepts the new email with the unchanged password.
        assertEquals(200, login("grace.m@praiseflow.test", "secret123"))
        // This last change is sent and the page is left before the answer; waitFor polls until the
        // server accepts the newer email.
        main.type(R.id.basic_email_editText, "grace.n@praiseflow.test")
        main.tapAndLeave(R.id.btn_update_profile)
        waitFor { login("grace.n@praiseflow.test", "secret123") == 200 }
    }

    @Test
    fun passwordChecksItsFieldsAndAGoodChangeSignsInWithTheNewPassword() {
        settings().apply {
            tap(R.id.layout_updatePassword)
            type(R.id.updatePassword_newPass_editText, "newpass1")
            type(R.id.updatePassword_confirmPass_editText, "newpass2")
            tap(R.id.btn_update_password)
            // Both errors come from one tap: an empty old password and a confirmation that differs
            // from the new one.
            assertEquals("password field can't be empty", error(R.id.updatePassword_oldPass_editText))
            assertEquals("confirm password does not match", error(R.id.updatePassword_confirmPass_editText))
            // Too short: not posted (else the old password below would no longer be right).
            type(R.id.updatePassword_oldPass_editText, "secret123")
            type(R.id.updatePassword_newPass_editText, "abc")
            type(R.id.updatePassword_confirmPass_editText, "abc")
            tap(R.id.btn_update_password)
            // A too-short new password is stopped with only a toast, so the old password stays
            // valid on the server.
            assertEquals("Validate all fields", ShadowToast.getTextOfLatestToast())
            type(R.id.updatePassword_oldPass_editText, "nope123")
            type(R.id.updatePassword_newPass_editText, "newpass1")
            type(R.id.updatePassword_confirmPass_editText, "newpass1")
            tap(R.id.btn_update_password)
            // A wrong current password reaches the server, whose message is shown.
            waitForText("Your current password is wrong")
            type(R.id.updatePassword_oldPass_editText, "secret123")
            tap(R.id.btn_update_password)
            // The server password is now newpass1, which is why the next change below uses it as
            // the old one.
            waitForText("Your password was changed")
            RetrofitClient.baseUrl = base + "media/"
            tap(R.id.btn_update_password)
            // The same 404 check as on the profile page, then the base URL is put back.
            waitForText("Not Found")
            RetrofitClient.baseUrl = base
            // Leaving while a change is posted: the answer no longer reaches the screen.
            type(R.id.updatePassword_oldPass_editText, "newpass1")
            type(R.id.updatePassword_newPass_editText, "newpass2")
            type(R.id.updatePassword_confirmPass_editText, "newpass2")
            tapAndLeave(R.id.btn_update_password)
        }
        // The change sent while leaving still reaches the server, so login with newpass2
        // eventually succeeds.
        waitFor { login("grace@praiseflow.test", "newpass2") == 200 }
    }

    @Test
    fun genresListTheApisGenresAndDoneCloses() {
        // Opened with "from" set to "settings", as the Settings row does.
        start(GenreActivity::class.java, Intent(context, GenreActivity::class.java).putExtra("from", "settings")).apply {
            // "Mixes" showing means the genre list has loaded from the API.
            waitForText("Mixes")
            assertTrue(listOf("Gospel", "Hymns", "Worship").all { showsText(it) })
            tap(R.id.btn_genre_done)
            // Done finishes the activity.
            assertTrue(isFinishing)
        }
    }

    @Test
    fun aSignedInUserGoesStraightToMain() {
        signIn(context)
        val auth = start(AuthenticationActivityKtx::class.java)
        // With a session present the launcher never inflates its auth nav host.
        assertNull(auth.findViewById(R.id.auth_nav_host_fragment))
        // The shared service is still created on this direct path.
        assertNotNull(AuthenticationActivityKtx.praiseflowService)
        auth.opens(MainActivity::class.java)
    }
}
