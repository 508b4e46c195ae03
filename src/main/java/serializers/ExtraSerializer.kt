/*
 * Converts Extra values as two nullable string elements, detail and epg, both marked optional.
 * Decoding reads them either in sequence or by the indices the decoder reports, tracks which were
 * read in a mask, and closes the structure before constructing Extra. Encoding wraps the Extra
 * companion write function in begin and end structure calls.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.Extra

object ExtraSerializer : GeneratedSerializer<Extra> {
    override fun deserialize(decoder: Decoder): Extra {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode reads both elements in order and reports the mask 0b11 = 3.
        if(input.decodeSequentially()) {
            val detail: String? = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            val epg: String? = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            input.endStructure(descriptor)
            // The first argument is the bit mask of the elements that were read
            return Extra(3, detail, epg, null)
        } else {
            // Both variables start null, so an absent element and an explicit null produce the
            // same value and only the mask differs. Input with only epg gives seen = 2.
            var detail: String? = null
            var epg: String? = null
            var seen: Int = 0
            var reading: Boolean = true
            while(reading) {
                // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
                val index: Int = input.decodeElementIndex(descriptor)
                when(index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        detail = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, detail)
                        seen = seen or 1
                    }
                    1 -> {
                        // The earlier epg value is passed as the previous one, so a repeated key
                        // replaces it and bit 2 stays set.
                        epg = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, epg)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            // Input with neither key ends the loop at the first DECODE_DONE and passes seen = 0
            // with both values null.
            return Extra(seen, detail, epg, null)
        }
    }

    override fun serialize(encoder: Encoder, value: Extra) {
        val out: CompositeEncoder = encoder.beginStructure(descriptor)
        // The companion function writes both elements between the structure calls.
        Extra.`write$Self$tv_nekoRelease`(value, out, descriptor)
        out.endStructure(descriptor)
    }

    /**
     * The element count 2 matches the two names added in init.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.Extra", this, 2)

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    init {
        val elements = descriptor as PluginGeneratedSerialDescriptor
        // Both elements are flagged optional, matching their nullable serializers.
        elements.addElement("detail", true)
        elements.addElement("epg", true)
    }
}
