/*
 * Converts a Release record to and from a structure of ten optional, nullable elements.
 * versionName, changeLog, updateDate, channel, url and md5 are strings, and versionCode,
 * targetSdkVersion, minSdkVersion and size are integers. Every element is marked optional and
 * every child serializer is wrapped with nullable, so a field may be absent or explicitly null.
 * deserialize gathers the ten values into locals and tracks presence in a ten-bit mask. It calls
 * the Release constructor once with the mask first, while serialize wraps Release.`write$Self`
 * between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.Release

object ReleaseSerializer : GeneratedSerializer<Release> {

    /**
     * Indices 0 to 9 follow this order, and childSerializers and both decode paths depend on it,
     * so moving an element means changing all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.Release", this, 10).apply {
        addElement("versionName", true)
        addElement("versionCode", true)
        addElement("changeLog", true)
        addElement("targetSdkVersion", true)
        addElement("minSdkVersion", true)
        addElement("updateDate", true)
        addElement("channel", true)
        addElement("url", true)
        addElement("md5", true)
        addElement("size", true)
    }

    /**
     * Each entry is the nullable form of the base serializer and matches the element type at the
     * same index: Int for 1, 3, 4 and 9, String for the rest.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Release {
        // bitmask of the elements present in the input
        var seenMask = 0
        // All locals start as null, so an absent element and one given as explicit null both reach
        // the constructor as null. Only the mask tells them apart.
        var versionName: String? = null
        var versionCode: Int? = null
        var changeLog: String? = null
        var targetSdkVersion: Int? = null
        var minSdkVersion: Int? = null
        var updateDate: String? = null
        var channel: String? = null
        var url: String? = null
        var md5: String? = null
        var size: Int? = null
        var decoding = true

        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential formats deliver all ten elements in order. Each one goes through
        // decodeNullableSerializableElement with the base serializer, which accepts a null in the
        // input as well as a value.
        if (composite.decodeSequentially()) {
            versionName =
                composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            versionCode =
                composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
            changeLog =
                composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            targetSdkVersion =
                composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer, null)
            minSdkVersion =
                composite.decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
            updateDate =
                composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            channel =
                composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            url =
                composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            md5 =
                composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            // 1023 is 2 to the tenth minus one, which sets all ten presence bits, so every element
            // counts as read.
            seenMask = 1023
            size = composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer, null)
        } else {
            while (decoding) {
                // DECODE_DONE ends the loop, and any index above 9 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        decoding = false
                    0 -> {
                        // Each branch passes its current value back in, so a repeated key is
                        // decoded against the value already held rather than from null.
                        versionName = composite.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            StringSerializer,
                            versionName
                        )
                        // The bit doubles with the index: versionName 1, versionCode 2, and so on
                        // up to size 512. For example, input with only versionCode, url and size
                        // gives 2 or 128 or 512 = 642.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        versionCode = composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            IntSerializer,
                            versionCode
                        )
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        changeLog = composite.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer,
                            changeLog
                        )
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        targetSdkVersion = composite.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            IntSerializer,
                            targetSdkVersion
                        )
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        minSdkVersion = composite.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            IntSerializer,
                            minSdkVersion
                        )
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        updateDate = composite.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            StringSerializer,
                            updateDate
                        )
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        channel = composite.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            StringSerializer,
                            channel
                        )
                        seenMask = seenMask or 64
                    }
                    7 -> {
                        url = composite.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            StringSerializer,
                            url
                        )
                        seenMask = seenMask or 128
                    }
                    8 -> {
                        md5 = composite.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            StringSerializer,
                            md5
                        )
                        seenMask = seenMask or 256
                    }
                    9 -> {
                        size = composite.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            IntSerializer,
                            size
                        )
                        // Because bits are OR-ed in, a repeated size key leaves the mask unchanged
                        // while its value is replaced.
                        seenMask = seenMask or 512
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed after the loop and before construction, pairing the earlier
        // beginStructure call on the same descriptor.
        composite.endStructure(descriptor)
        // The constructor receives the mask first, then the ten values in descriptor order. The
        // final argument is always null here.
        return Release(
            seenMask,
            versionName,
            versionCode,
            changeLog,
            targetSdkVersion,
            minSdkVersion,
            updateDate,
            channel,
            url,
            md5,
            size,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: Release) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Release.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
