/*
 * Converts UpdateResponse objects to and from kotlinx.serialization formats as a structure of
 * eight indexed elements. init builds the descriptor, which fixes each element's name, index and
 * optional flag. childSerializers supplies one serializer per index in the same order. deserialize
 * reads elements by index and records in a bit mask which ones arrived, while serialize hands
 * element writing to UpdateResponse's own write method; nested Sc and Release values go through
 * ScSerializer and ReleaseSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.welbenix.android.data.Release
import org.welbenix.android.data.Sc
import org.welbenix.android.data.UpdateResponse

@OptIn(InternalSerializationApi::class)
object UpdateResponseSerializer : GeneratedSerializer<UpdateResponse> {
    override val descriptor: SerialDescriptor

    init {
        // 8 must equal the number of addElement calls below. Passing this lets the descriptor
        // resolve element descriptors from childSerializers.
        val pluginClassDesc = PluginGeneratedSerialDescriptor(
                "org.welbenix.android.data.UpdateResponse", this, 8)
        pluginClassDesc.addElement("updateResponsePackage",
                true)
        // Only sc and release are flagged as non-optional. Both are nullable, so being required
        // does not stop them from holding null.
        pluginClassDesc.addElement("sc", false)
        pluginClassDesc.addElement("description", true)
        pluginClassDesc.addElement("incompatibleVersion",
                true)
        pluginClassDesc.addElement("name", true)
        pluginClassDesc.addElement("code", true)
        pluginClassDesc.addElement("info", true)
        pluginClassDesc.addElement("release", false)
        descriptor = pluginClassDesc
    }

    /**
     * The order must match the descriptor indexes. info, at index 6, is the only element without
     * .nullable, so it cannot decode a null even though the element is optional.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable,
                ScSerializer.nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer(),
                ReleaseSerializer.nullable)
    }

    /**
     * Uses the same two paths as CellSerializer: all eight elements in order when
     * decodeSequentially allows it, otherwise a loop over decodeElementIndex that accepts keys in
     * any order.
     */
    override fun deserialize(decoder: Decoder): UpdateResponse {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Each bit marks an element index that was present in the input
        var seenMask = 0
        var updateResponsePackage: String? = null
        var sc: Sc? = null
        var description: String? = null
        var incompatibleVersion: Int? = null
        var name: String? = null
        var code: Int? = null
        var info: String? = null
        var release: Release? = null
        if (composite.decodeSequentially()) {
            val stringSerializer = String.serializer()
            updateResponsePackage = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
            sc = composite.decodeNullableSerializableElement(descriptor, 1, ScSerializer, null)
            description = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            val intSerializer = Int.serializer()
            incompatibleVersion = composite.decodeNullableSerializableElement(descriptor, 3, intSerializer, null)
            name = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
            code = composite.decodeNullableSerializableElement(descriptor, 5, intSerializer, null)
            // info is read as a plain string rather than through a nullable serializer, matching
            // its non-nullable entry in childSerializers.
            info = composite.decodeStringElement(descriptor, 6)
            release = composite.decodeNullableSerializableElement(descriptor, 7, ReleaseSerializer, null)
            // 255 is 0xFF, which sets bits 0 through 7, one for each of the eight elements.
            seenMask = 255
        } else {
            var decoding = true
            // Runs until decodeElementIndex returns DECODE_DONE. Index n sets bit 1 shl n; for
            // example, code at index 5 sets 32.
            while (decoding) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // The current value goes in as previousValue, so a repeated key gives the
                        // decoder the earlier result.
                        updateResponsePackage = composite.decodeNullableSerializableElement(descriptor, 0,
                                String.serializer(), updateResponsePackage)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        sc = composite.decodeNullableSerializableElement(descriptor, 1, ScSerializer, sc)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        description = composite.decodeNullableSerializableElement(descriptor, 2,
                                String.serializer(), description)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        incompatibleVersion = composite.decodeNullableSerializableElement(descriptor, 3,
                                Int.serializer(), incompatibleVersion)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        name = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), name)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        code = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), code)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        info = composite.decodeStringElement(descriptor, 6)
                        seenMask = seenMask or 64
                    }
                    7 -> {
                        release = composite.decodeNullableSerializableElement(descriptor, 7, ReleaseSerializer, release)
                        seenMask = seenMask or 128
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure on both paths before the object is constructed.
        composite.endStructure(descriptor)
        // seenMask comes first so the constructor can tell which elements were read; the remaining
        // arguments follow element index order.
        return UpdateResponse(seenMask, updateResponsePackage, sc, description, incompatibleVersion, name, code,
                info, release, null)
    }

    /**
     * UpdateResponse is not generic, so this keeps the interface default.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * beginStructure and endStructure bracket the call that writes each element, and they must
     * stay in that order.
     */
    override fun serialize(encoder: Encoder, value: UpdateResponse) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        UpdateResponse.`write$Self$tv_nekoRelease`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
