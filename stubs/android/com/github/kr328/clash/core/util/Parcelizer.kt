// Stand-in for Clash for Android's com.github.kr328.clash.core.util.Parcelizer (no published
// artifact): kotlinx-serialization to and from a Parcel, each value written in element order with
// the Parcel's own writers (booleans, chars, shorts and enum ordinals as ints, null marks as 0/1,
// collections led by their size).
package com.github.kr328.clash.core.util

import android.os.Parcel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Encoder and decoder share nothing but the Parcel, so a value reads back only through the same
 * serializer that wrote it, in the same order. The decoder declares sequential decoding, so
 * elements arrive in descriptor order and a collection's length is the int read first. Each nested
 * structure gets a fresh decoder whose element count starts again at zero.
 */
object Parcelizer {
    fun <T> encodeToParcel(serializer: SerializationStrategy<T>, parcel: Parcel, value: T) {
        ParcelEncoder(parcel).encodeSerializableValue(serializer, value)
    }

    fun <T> decodeFromParcel(deserializer: DeserializationStrategy<T>, parcel: Parcel): T =
        ParcelDecoder(parcel).decodeSerializableValue(deserializer)

    class ParcelEncoder(private val parcel: Parcel) : AbstractEncoder() {
        override val serializersModule: SerializersModule = SerializersModule {}

        override fun encodeBoolean(value: Boolean) = parcel.writeInt(if (value) 1 else 0)
        override fun encodeByte(value: Byte) = parcel.writeByte(value)
        override fun encodeShort(value: Short) = parcel.writeInt(value.toInt())
        override fun encodeInt(value: Int) = parcel.writeInt(value)
        override fun encodeLong(value: Long) = parcel.writeLong(value)
        override fun encodeFloat(value: Float) = parcel.writeFloat(value)
        override fun encodeDouble(value: Double) = parcel.writeDouble(value)
        override fun encodeChar(value: Char) = parcel.writeInt(value.code)
        override fun encodeString(value: String) = parcel.writeString(value)
        override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = parcel.writeInt(index)
        override fun encodeNull() = parcel.writeInt(0)
        override fun encodeNotNullMark() = parcel.writeInt(1)

        override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
            parcel.writeInt(collectionSize)
            return this
        }
    }

    class ParcelDecoder(private val parcel: Parcel) : AbstractDecoder() {
        private var elementIndex = 0

        override val serializersModule: SerializersModule = SerializersModule {}

        override fun decodeSequentially(): Boolean = true

        override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
            if (elementIndex == descriptor.elementsCount) CompositeDecoder.DECODE_DONE else elementIndex++

        override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = ParcelDecoder(parcel)

        override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = parcel.readInt()

        override fun decodeBoolean(): Boolean = parcel.readInt() != 0
        override fun decodeByte(): Byte = parcel.readByte()
        override fun decodeShort(): Short = parcel.readInt().toShort()
        override fun decodeInt(): Int = parcel.readInt()
        override fun decodeLong(): Long = parcel.readLong()
        override fun decodeFloat(): Float = parcel.readFloat()
        override fun decodeDouble(): Double = parcel.readDouble()
        override fun decodeChar(): Char = parcel.readInt().toChar()
        override fun decodeString(): String = parcel.readString()!!
        override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = parcel.readInt()
        override fun decodeNotNullMark(): Boolean = parcel.readInt() != 0
    }
}
