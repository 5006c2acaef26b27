package com.garnevex.praiseflow.authentication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garnevex.praiseflow.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInPng {
    private fun shot(v: View, name: String) {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("/tmp/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    @Test
    fun render() {
        val a = Robolectric.buildActivity(AuthenticationActivityKtx::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shot(a.window.decorView, "auth-landing")
        a.findViewById<View>(R.id.btn_goto_sign_in).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        a.findViewById<View>(R.id.btn_sign_in).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shot(a.window.decorView, "auth-signin")
    }
}
