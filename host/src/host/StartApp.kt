package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import testsupport.StartedServices
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Starts the app as Android would, under Robolectric: the Application from the manifest, then the
 * LAUNCHER activity, with the main looper run. It follows the activities the app starts, prints
 * what a person would see, and takes steps from its command line:
 *
 *   tap:ID          click the view with that id (in the top dialog, else the screen), or the
 *                   clickable view around it, as a touch would; ID#N is the Nth shown view with
 *                   that id, in the printed order (e.g. tap:itemTab#3 for the third tab)
 *   type:ID=TEXT    put TEXT into the field with that id
 *   swipe:ID        swipe the pager with that id on to its next page
 *   back            press back
 *   wait:MS         let MS milliseconds pass (the main looper and real threads)
 *   show            print the screen
 *   png:FILE        save a picture of the screen
 *
 * The screen is printed at the start, after the first 3 s and after the last step. This is the host, not a test.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        // No Credential Manager service here: the library asks the stand-in provider of the manifest.
        ShadowServiceManager.setServiceAvailability("credential", false)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest has no LAUNCHER activity")
        start(launch)
        print()
        pass(3000)
        print()
        val steps = System.getProperty("host.steps", "").split("\u0000").filter { it.isNotEmpty() }
        for (step in steps) {
            println("> $step")
            when {
                step == "back" -> {
                    @Suppress("DEPRECATION")
                    top()?.onBackPressed()
                    pass(300)
                }
                step == "show" -> print()
                step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
                step.startsWith("tap:") -> {
                    var view = find(step.removePrefix("tap:"))
                    while (view != null && !view.isClickable) view = view.parent as? View
                    view?.performClick()
                    pass(500)
                }
                step.startsWith("swipe:") -> {
                    (find(step.removePrefix("swipe:")) as? ViewPager2)?.let { it.currentItem = it.currentItem + 1 }
                    pass(500)
                }
                step.startsWith("type:") -> {
                    val (id, text) = step.removePrefix("type:").split("=", limit = 2)
                    (find(id) as? EditText)?.setText(text)
                    pass(300)
                }
                step == "allow" || step == "deny" -> {
                    // Answers the system screen that the app opened for a result (the VPN consent).
                    controllers.map { shadowOf(it.get()) }
                        .firstNotNullOfOrNull { shadow -> shadow.nextStartedActivityForResult?.let { shadow to it } }
                        ?.let { (shadow, request) ->
                            shadow.receiveResult(request.intent, if (step == "allow") Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
                        } ?: println("no system screen is waiting")
                    pass(500)
                }
                step.startsWith("png:") -> png(File(step.removePrefix("png:")))
                else -> println("unknown step: $step")
            }
        }
        print()
    }

    private fun start(intent: Intent) {
        val component = intent.component ?: return println("== a system screen (allow or deny)")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun top(): Activity? {
        controllers.removeAll { it.get().isFinishing || it.get().isDestroyed }
        return controllers.lastOrNull()?.get()
    }

    /** Lets time pass, starting the activities the app asks for. */
    private fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            StartedServices.deliver()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: controllers.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
            if (next != null) {
                start(next)
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(): View? = dialog()?.window?.decorView ?: top()?.window?.decorView

    private fun find(step: String): View? {
        val idName = step.substringBefore('#')
        val nth = step.substringAfter('#', "1").toInt()
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val shown = ArrayList<View>()
        if (id != 0) listOfNotNull(dialog()?.window?.decorView, top()?.window?.decorView).forEach { collect(it, id, shown) }
        val view = shown.getOrNull(nth - 1)
        if (view == null) println("no view with id $step")
        return view
    }

    private fun collect(view: View, id: Int, into: MutableList<View>) {
        if (view.visibility != View.VISIBLE) return
        if (view.id == id) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), id, into)
    }

    private fun print() {
        val activity = top()
        println("== ${activity?.javaClass?.simpleName ?: "(no activity)"}" + (dialog()?.let { " + dialog ${it.javaClass.simpleName}" } ?: ""))
        activity?.window?.decorView?.let { walk(it, 0) }
        dialog()?.window?.decorView?.let { println("-- dialog"); walk(it, 0) }
    }

    private fun walk(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0xffffff) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { tv -> (tv.text?.toString()?.takeIf { it.isNotBlank() } ?: tv.hint?.let { "hint: $it" }) }
        val state = buildList {
            if (!view.isEnabled) add("disabled")
            if (view is CompoundButton) add(if (view.isChecked) "checked" else "unchecked")
            if (view.isSelected) add("selected")
        }
        if (id != null || text != null) {
            println("  ".repeat(depth.coerceAtMost(12)) + view.javaClass.simpleName +
                (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
                (if (state.isEmpty()) "" else " [${state.joinToString()}]"))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
    }

    private fun png(file: File) {
        val view = root() ?: return
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("host.steps", args.joinToString("\u0000"))
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
