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
        val output: Sc
        var flag = true
        // bitmask of the elements present in the input
        var index = 0
        var sysId: Int? = null
        var xDomain: String? = null
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)

        // Sequential formats supply both elements in order, each possibly null, and the mask
        // becomes 3.
        if (beginStructure.decodeSequentially()) {

            sysId = beginStructure.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            xDomain = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            index = 3
        } else {
            while (flag) {
                // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
                when (val decodeElementIndex =
                    beginStructure.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        // A repeated sysId key is decoded against the value already held, and its
                        // bit stays set because it is OR-ed in.
                        sysId = beginStructure.decodeNullableSerializableElement(descriptor, 0, IntSerializer, sysId)
                        index = index or 1
                    }
                    1 -> {
                        xDomain =
                            beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, xDomain)
                        index = index or 2
                    }
                    else ->
                        throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input with only xDomain reaches here with mask 2 and sysId null, and an
        // empty object gives mask 0 with both values null.
        output = Sc(index, sysId, xDomain, null)
        return output
    }

    override fun serialize(encoder: Encoder, value: Sc) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        Sc.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
