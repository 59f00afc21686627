// Stand-in for Clash for Android's com.github.kr328.clash.service.model.Profile (no published
// artifact): a Clash profile as the profile manager hands it over a binder. It is written to a
// Parcel with Parcelizer (its fields in order, the type as its ordinal), and setActive reads it
// back the same way. Members: the fields of the imported table plus active, and Type.
package com.github.kr328.clash.service.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kr328.clash.core.util.Parcelizer
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Profile(
    @Serializable(with = UUIDSerializer::class)
    val uuid: UUID,
    val name: String,
    val type: Type,
    val source: String,
    val active: Boolean,
    val interval: Long,
) : Parcelable {
    enum class Type {
        File, Url, External
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Parcelizer.encodeToParcel(serializer(), parcel, this)
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile = Parcelizer.decodeFromParcel(serializer(), parcel)

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}

/** A UUID as its string form. */
internal object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
