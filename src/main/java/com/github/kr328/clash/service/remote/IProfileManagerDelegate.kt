/*
 * Serves IProfileManager calls that arrive over Binder. onTransact switches on the transaction
 * code, checks the interface token and reads the arguments from data in a fixed order. Inside
 * data.suspendTransaction(reply) it then calls the wrapped manager and writes a no-exception
 * header, plus any result, into the receiver parcel. Callers in the same process reach the manager
 * through Kotlin interface delegation, with no parceling. The companion's descriptor and codes,
 * together with each code's argument order, form the contract a caller must mirror.
 */
package com.github.kr328.clash.service.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import coil.util.suspendTransaction
import com.github.kr328.clash.core.util.Parcelizer.ParcelDecoder
import com.github.kr328.clash.service.model.Profile
import java.util.UUID

/**
 * The Binder base handles the IPC side, while "by manager" forwards every interface method
 * straight to the wrapped instance.
 */
class IProfileManagerDelegate(private val manager: IProfileManager) : Binder(),
    IProfileManager by manager {
    final override fun getInterfaceDescriptor(): String {
        return DESCRIPTOR
    }

    /**
     * Every handled branch returns true at the end. Unknown codes fall through to Binder's own
     * handling.
     */
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_create -> {
                // Every handled code needs a reply parcel. Without one the method returns false
                // and the call is treated as not handled.
                reply ?: return false
                // Parcel.enforceInterface throws SecurityException when the caller's token differs
                // from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR)
                // The enum travels as its ordinal, so 0 maps to the first declared Type. An
                // ordinal outside the range throws ArrayIndexOutOfBoundsException, and reordering
                // the enum changes what each number means.
                val p0 = data.readInt().let { ordinal -> Profile.Type.values()[ordinal] }
                val p1 = data.readString()
                val p2 = data.readString()
                data.suspendTransaction(reply) {
                    // A null first string fails here with a NullPointerException, while p2 is
                    // allowed to be null.
                    val result = manager.create(p0, p1!!, p2)
                    writeNoException()
                    writeSerializable(result)
                }
            }
            TRANSACTION_clone -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                // A missing UUID fails the non-null assertion, and a different Serializable type
                // fails the cast.
                val p0 = data.readSerializable()!! as UUID
                data.suspendTransaction(reply) {
                    val result = manager.clone(p0)
                    writeNoException()
                    writeSerializable(result)
                }
            }
            TRANSACTION_commit -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                // Optional observer: use a local binder directly, wrap a remote one in a proxy
                val p1 = data.readInt().let { if (it != 0) data.readStrongBinder().let { binder -> (binder as? IFetchObserver) ?: IFetchObserverProxy(binder) } else null }
                // By this point p1 is either null, or an observer the manager can call back across
                // the binder.
                data.suspendTransaction(reply) {
                    manager.commit(p0, p1)
                    writeNoException()
                }
            }
            TRANSACTION_release -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                data.suspendTransaction(reply) {
                    manager.release(p0)
                    writeNoException()
                }
            }
            TRANSACTION_delete -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                data.suspendTransaction(reply) {
                    manager.delete(p0)
                    writeNoException()
                }
            }
            TRANSACTION_patch -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                // These reads must follow the writer's order exactly: UUID, two non-null strings,
                // then a long.
                val p1 = data.readString()!!
                val p2 = data.readString()!!
                val p3 = data.readLong()
                data.suspendTransaction(reply) {
                    manager.patch(p0, p1, p2, p3)
                    writeNoException()
                }
            }
            TRANSACTION_update -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                data.suspendTransaction(reply) {
                    manager.update(p0)
                    writeNoException()
                }
            }
            TRANSACTION_queryByUUID -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                val p0 = data.readSerializable()!! as UUID
                data.suspendTransaction(reply) {
                    val result = manager.queryByUUID(p0)
                    writeNoException()
                    // An optional result is written as a flag, 1 followed by the profile or 0
                    // alone, so the reader checks the int before parsing.
                    if ( result != null ) {
                        writeInt(1)
                        result.writeToParcel(this, 0)
                    } else {
                        writeInt(0)
                    }
                }
            }
            TRANSACTION_queryAll -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                data.suspendTransaction(reply) {
                    val result = manager.queryAll()
                    writeNoException()
                    // The count comes first so the reader knows how many profiles follow. An empty
                    // list writes only 0.
                    writeInt(result.size)
                    result.forEach { p -> p.writeToParcel(this, 0) }
                }
            }
            TRANSACTION_queryActive -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                data.suspendTransaction(reply) {
                    val result = manager.queryActive()
                    writeNoException()
                    if ( result != null ) {
                        writeInt(1)
                        result.writeToParcel(this, 0)
                    } else {
                        writeInt(0)
                    }
                }
            }
            TRANSACTION_setActive -> {
                reply ?: return false
                data.enforceInterface(DESCRIPTOR)
                // Unlike the other branches, this profile is read through its kotlinx serializer
                // and ParcelDecoder directly from data, before the transaction block runs.
                val p0 = Profile.serializer().deserialize(ParcelDecoder(data))
                data.suspendTransaction(reply) {
                    manager.setActive(p0)
                    writeNoException()
                }
            }
            else -> {
                // Binder's default handles system codes such as interface queries and returns
                // false for anything else.
                return super.onTransact(code, data, reply, flags)
            }
        }
        return true
    }

    companion object {
        /**
         * Must equal the token the calling side writes, or the enforceInterface checks throw.
         */
        const val DESCRIPTOR = "com.github.kr328.clash.service.remote.IProfileManager"
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION. Renumbering or reordering them
         * breaks any caller built against the current values.
         */
        const val TRANSACTION_create = IBinder.FIRST_CALL_TRANSACTION + 0
        const val TRANSACTION_clone = IBinder.FIRST_CALL_TRANSACTION + 1
        const val TRANSACTION_commit = IBinder.FIRST_CALL_TRANSACTION + 2
        const val TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 3
        const val TRANSACTION_delete = IBinder.FIRST_CALL_TRANSACTION + 4
        const val TRANSACTION_patch = IBinder.FIRST_CALL_TRANSACTION + 5
        const val TRANSACTION_update = IBinder.FIRST_CALL_TRANSACTION + 6
        const val TRANSACTION_queryByUUID = IBinder.FIRST_CALL_TRANSACTION + 7
        const val TRANSACTION_queryAll = IBinder.FIRST_CALL_TRANSACTION + 8
        const val TRANSACTION_queryActive = IBinder.FIRST_CALL_TRANSACTION + 9
        const val TRANSACTION_setActive = IBinder.FIRST_CALL_TRANSACTION + 10
    }
}
