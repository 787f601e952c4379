package com.calmezo.dfw511

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app the way its host (Robolectric) does: the backend stand-in on its port, then
 * MainActivity built and resumed; saves a screenshot under target/screenshots and prints the
 * visible texts. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xxhdpi")
class AppLauncher {
    @Test
    fun start() {
        val server = try { BackendServer.start(8511) } catch (e: java.io.IOException) { null }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // a dialog (the disclaimer) has a window of its own: draw it over the centre
            val dialogRoot = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            if (dialogRoot != null) {
                canvas.translate((root.width - dialogRoot.width) / 2f, (root.height - dialogRoot.height) / 2f)
                dialogRoot.draw(canvas)
            }
            val out = File("target/screenshots/app.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
            printTexts(root)
            dialogRoot?.let { printTexts(it) }
        } finally {
            server?.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("Text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
