/*
 * Converts an Sc value to and from a two-element structure: sysId as a nullable Int and xDomain as
 * a nullable String, both marked optional. deserialize collects them into locals and a two-bit
 * presence mask, then passes the mask first to the Sc constructor. serialize wraps Sc.`write$Self`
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
import org.welbenix.android.data.Sc

object ScSerializer : GeneratedSerializer<Sc> {

    /**
     * Index 0 is sysId and index 1 is xDomain, and childSerializers and both decode paths rely on
     * that order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.Sc", this, 2).apply {
            addElement("sysId", true)
            addElement("xDomain", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Sc {
        var decoding = true
        // bitmask of the elements present in the input
        var seenMask = 0
        var sysId: Int? = null
        var xDomain: String? = null
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // Sequential formats supply both elements in order, each possibly null, and the mask
        // becomes 3.
        if (composite.decodeSequentially()) {

            sysId = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            xDomain = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            seenMask = 3
        } else {
            while (decoding) {
                // DECODE_DONE ends the loop, and any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index =
                    composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // A repeated sysId key is decoded against the value already held, and its
                        // bit stays set because it is OR-ed in.
                        sysId = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, sysId)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        xDomain =
                            composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, xDomain)
                        seenMask = seenMask or 2
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, input with only xDomain reaches here with mask 2 and sysId null, and an
        // empty object gives mask 0 with both values null.
        return Sc(seenMask, sysId, xDomain, null)
    }

    override fun serialize(encoder: Encoder, value: Sc) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Sc.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
