/*
 * Converts Subtitles to and from kotlinx.serialization formats as two optional, nullable strings,
 * address and name. Decoding collects both values into locals in whatever order the format
 * delivers them. It then passes them to the Subtitles constructor, so an element the input leaves
 * out is simply null. Encoding wraps Subtitles.write$Self in beginStructure and endStructure on
 * the same descriptor.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.Subtitles

object SubtitlesSerializer : GeneratedSerializer<Subtitles> {
    /**
     * The value true marks both elements optional, so the input may leave either one out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.Subtitles", this, 2).apply {
            addElement("address", true)
            addElement("name", true)
        }

    /**
     * Both entries are nullable, so an explicit null in the input is accepted as well as a string.
     * Index 0 is address and index 1 is name.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): Subtitles = decoder.run {
        var address: String? = null
        var name: String? = null

        val input = beginStructure(descriptor)
        var bits0 = 0

        // Sequential formats deliver both elements in index order, and either may be null.
        if (input.decodeSequentially()) {
            address = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer)
            name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer)
            bits0 = 3
        } else {

            var index: Int

            while (true) {

                // The indexed path loops until DECODE_DONE. Any index other than 0 or 1 ends in
                // UnknownFieldException.
                index = input.decodeElementIndex(descriptor)

                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    0 -> {
                        // The earlier value is passed along as previousValue, and a repeated
                        // address key ends with the later value.
                        address = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, address)
                        bits0 = bits0 or 1
                    }
                    1 -> {
                        name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                        bits0 = bits0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
        }
        input.endStructure(descriptor)
        // Example: input holding only name "English" decodes to Subtitles(null, "English").
        Subtitles(address, name)
    }

    override fun serialize(encoder: Encoder, value: Subtitles) {
        val output = encoder.beginStructure(descriptor)
        // write$Self fills the structure between the calls that open and close it.
        Subtitles.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
