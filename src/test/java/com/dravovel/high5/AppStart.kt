/*
 * Loops from the launcher intent. For each screen it builds the named activity, lets queued work
 * run, draws the decor view to a numbered PNG, then takes the next started intent. It stops when
 * nothing more is started, or after twenty screens.
 */
package com.dravovel.high5

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import com.dravovel.high5.aui.auth.StartScreenActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The start: runs the app as Android would, from its launcher, starting each activity the app asks for,
 * and saves a screenshot of each screen it reaches under target/screens/.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        network(wifi = true)
        // Every data source reports a 1000 ms duration with no preparation delay, so the screens'
        // MediaPlayer calls don't fail on unknown media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent(app, StartScreenActivity::class.java)
            .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var count = 0
        // count is raised in the test itself, so the first screen is saved as
        // 1-StartScreenActivity.png and at most 20 screens are visited.
        while (intent != null && count++ < 20) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // About a second of looper idling lets callbacks posted from background work land
            // before the screenshot.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val view = activity.window.decorView
            // createBitmap rejects zero sizes, so a window that was never laid out gets no file.
            if (view.width > 0 && view.height > 0) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File(screens, "$count-${screen.simpleName}.png").outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            println("Reached ${screen.simpleName}")
            // Activities started with the application context are recorded on the application, not
            // on the activity.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }
}
