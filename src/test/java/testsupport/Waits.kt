package testsupport

import org.junit.Assert.assertTrue

/**
 * Runs [step] until [done] holds; after [timeoutMs] of real time it fails, naming [what] and what
 * [detail] tells of the moment.
 */
fun waitUntil(what: String, timeoutMs: Long, step: () -> Unit, detail: () -> Any? = { null }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("timed out waiting for $what" + (detail()?.let { " ($it)" } ?: ""), System.currentTimeMillis() < deadline)
        step()
    }
}
