package testsupport

import android.app.Service
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Robolectric only records the services an app starts. This runs them as Android would: each
 * start intent goes to the running instance of its service (created first if there is none), and
 * a service that has stopped itself is destroyed.
 */
object StartedServices {
    private val running = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    fun deliver() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            reapStopped()
            val intent = app.nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = running.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        reapStopped()
    }

    /** The running instance of [cls], or null. */
    fun <T : Service> get(cls: Class<T>): T? = cls.cast(running[cls.name]?.get())

    private fun reapStopped() {
        running.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
        }
    }
}
