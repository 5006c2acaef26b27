package com.garnevex.praiseflow.authentication

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garnevex.praiseflow.MainActivity
import com.garnevex.praiseflow.R
import com.garnevex.praiseflow.net.repository.AftownRepository
import com.garnevex.praiseflow.utils.PraiseFlowService
import com.garnevex.praiseflow.utils.SessionManager
import com.garnevex.praiseflow.viewmodels.AftownViewModel
import com.garnevex.praiseflow.viewmodels.AftownViewModelProvider

/**
 * The launcher: creates the shared PraiseFlowService, then goes straight to MainActivity for a
 * signed-in session, or shows the sign-in graph (res/xml/auth_nav_graph.xml).
 */
class AuthenticationActivityKtx : AppCompatActivity() {
    lateinit var viewmodel: AftownViewModel

    companion object {
        var praiseflowService: PraiseFlowService? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        praiseflowService = PraiseFlowService(this)
        if (SessionManager(this).isLoggedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        // Created before the graph's fragments, which take it from this activity.
        viewmodel = ViewModelProvider(this, AftownViewModelProvider(AftownRepository()))[AftownViewModel::class.java]
        setContentView(R.layout.activity_authentication)
    }
}
