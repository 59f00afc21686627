package host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.proxy.valvoria.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import testsupport.PackagesHoldingPermissions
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
 *   tap:ID          touch the view with that id, or the clickable view around it: a finger's down
 *                   and up at its centre (pressed, then clicked); a disabled view does nothing.
 *                   Ids are looked up in the showing dialogs, top one first, then the screen;
 *                   ID#N is the Nth shown view with that id in that order (e.g. tap:itemTab#3 for
 *                   the third tab); tap:ID*N taps N times in quick succession (100 ms apart)
 *   link:ID=TEXT    tap the link (ClickableSpan) over TEXT in the text view with that id
 *   type:ID=TEXT    put TEXT into the field with that id, or the first field inside that view
 *   swipe:ID        swipe the pager with that id on to its next page
 *   back            press back: the top dialog takes it first (it closes if cancelable)
 *   wait:MS         let MS milliseconds pass (the main looper and real threads)
 *   show            print the screen
 *   png:FILE        save a picture of the screen, or of the top dialog when one shows
 *   allow, deny     answer the system screen that the app opened (e.g. the VPN consent)
 *
 * The screen is printed at the start, after the first 3 s and after the last step; each toast's
 * text is printed as it shows. Starting an activity pauses and stops the one under it, which comes
 * back when the top one finishes; a new task that clears the old one finishes its activities.
 * The device has a few other apps that use the internet. This is the host, not a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PackagesHoldingPermissions::class])
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var toastsSeen = 0

    @Test
    fun run() {
        // No Credential Manager service here: the library asks the stand-in provider of the manifest.
        ShadowServiceManager.setServiceAvailability("credential", false)
        val app = RuntimeEnvironment.getApplication()
        // Other apps on the phone that use the internet (split tunnelling lists them).
        listOf("com.example.browser" to "Browser", "com.example.mail" to "Mail", "com.example.maps" to "Maps", "com.example.chat" to "Chat")
            .forEach { (name, label) ->
                shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                    packageName = name
                    requestedPermissions = arrayOf(Manifest.permission.INTERNET)
                    applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
                })
            }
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
                    // The top dialog takes back first: Dialog.onBackPressed cancels it only if cancelable.
                    val dialog = dialogs().firstOrNull()
                    @Suppress("DEPRECATION")
                    if (dialog != null) dialog.onBackPressed() else top()?.onBackPressed()
                    pass(300)
                }
                step == "show" -> print()
                step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
                step.startsWith("tap:") -> {
                    val name = step.removePrefix("tap:").substringBefore('*')
                    find(name)?.let { view ->
                        repeat(step.substringAfter('*', "1").toInt()) {
                            if (it > 0) shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                            touch(view, name)
                        }
                    }
                    pass(500)
                }
                step.startsWith("link:") -> {
                    val (id, text) = step.removePrefix("link:").split("=", limit = 2)
                    val view = find(id) as? TextView
                    val spanned = view?.text as? Spanned
                    val at = spanned?.indexOf(text) ?: -1
                    val link = spanned?.takeIf { at >= 0 }?.getSpans(at, at + text.length, ClickableSpan::class.java)
                        ?.firstOrNull { spanned.getSpanStart(it) <= at && spanned.getSpanEnd(it) >= at + text.length }
                    if (link != null) link.onClick(view) else println("no link \"$text\" in $id")
                    pass(500)
                }
                step.startsWith("swipe:") -> {
                    (find(step.removePrefix("swipe:")) as? ViewPager2)?.let { it.currentItem = it.currentItem + 1 }
                    pass(500)
                }
                step.startsWith("type:") -> {
                    val (id, text) = step.removePrefix("type:").split("=", limit = 2)
                    val view = find(id)
                    val field = view?.let { editText(it) }
                    if (field != null) field.setText(text) else if (view != null) println("no field in $id")
                    pass(300)
                }
                step == "allow" || step == "deny" -> {
                    // Answers the system screen that the app opened for a result (the VPN consent).
                    controllers.asReversed().map { shadowOf(it.get()) }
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
        // A new task that clears the old one (as an app's restart asks): the old activities finish.
        val clear = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (intent.flags and clear == clear) {
            controllers.forEach { it.get().finish(); close(it) }
            controllers.clear()
        }
        // The activity underneath is paused, and stopped once the new one shows.
        val below = controllers.lastOrNull()
        if (below?.at(Lifecycle.State.RESUMED) == true) below.pause()
        controllers += Robolectric.buildActivity(cls, intent).setup()
        if (below?.at(Lifecycle.State.STARTED) == true) below.stop()
    }

    private fun top(): Activity? = controllers.lastOrNull { !it.get().isFinishing }?.get()

    private fun ActivityController<out Activity>.at(state: Lifecycle.State) =
        (get() as LifecycleOwner).lifecycle.currentState.isAtLeast(state)

    private fun close(controller: ActivityController<out Activity>) {
        if (controller.at(Lifecycle.State.RESUMED)) controller.pause()
        if (controller.at(Lifecycle.State.STARTED)) controller.stop()
        if (!controller.get().isDestroyed) controller.destroy()
    }

    /** Finished activities go; the one that is then on top comes back (restart starts it). */
    private fun settle() {
        controllers.filter { it.get().isFinishing }.forEach(::close)
        controllers.removeAll { it.get().isDestroyed }
        val top = controllers.lastOrNull() ?: return
        if (!top.at(Lifecycle.State.STARTED)) top.restart()
        if (!top.at(Lifecycle.State.RESUMED)) top.resume()
    }

    /** A finger's tap: down and up at the centre of [found] or the clickable view around it. */
    private fun touch(found: View, name: String) {
        var view = found
        while (!view.isClickable) view = view.parent as? View ?: break
        if (!view.isClickable) view = found
        if (!view.isEnabled) return println("$name is disabled")
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The field itself, or the first EditText inside [view]. */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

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
            settle()
            val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
            while (toastsSeen < toasts.size) println("toast: " + toasts[toastsSeen++].view?.findViewById<TextView>(R.id.tv_toast_text)?.text)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The showing dialogs over the top activity, top one first. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().asReversed().distinct()
        .filter { it.isShowing && activityOf(it.context).let { owner -> owner == null || owner == top() } }

    private fun activityOf(context: Context?): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }

    private fun find(step: String): View? {
        val idName = step.substringBefore('#')
        val nth = step.substringAfter('#', "1").toInt()
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val shown = ArrayList<View>()
        if (id != 0) (dialogs().mapNotNull { it.window?.decorView } + listOfNotNull(top()?.window?.decorView)).forEach { collect(it, id, shown) }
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
        val dialogs = dialogs().asReversed()
        println("== ${activity?.javaClass?.simpleName ?: "(no activity)"}" + dialogs.joinToString("") { " + dialog ${it.javaClass.simpleName}" })
        activity?.window?.decorView?.let { walk(it, 0) }
        dialogs.forEach { dialog -> dialog.window?.decorView?.let { println("-- dialog ${dialog.javaClass.simpleName}"); walk(it, 0) } }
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
        val view = dialogs().firstOrNull()?.window?.decorView ?: top()?.window?.decorView ?: return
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
