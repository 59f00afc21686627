package coil.util

import android.os.Parcel
import kotlinx.coroutines.runBlocking

/**
 * Serves a binder call whose work suspends: runs [block] on [reply], which it writes the reply
 * into, and holds the binder thread until it is done.
 */
fun Parcel.suspendTransaction(reply: Parcel, block: suspend Parcel.() -> Unit) {
    runBlocking {
        reply.block()
    }
}
