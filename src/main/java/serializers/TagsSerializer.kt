/*
 * Converts Tags to and from kotlinx.serialization formats: an optional nullable Int under the
 * serial name _id and an optional nullable String name. Decoding gathers each element into a
 * nullable local, either in index order or as the format names them. It then passes both to the
 * Tags constructor, so any element absent from the input arrives as null. Encoding opens a
 * structure for the descriptor, lets Tags.write$Self fill it, and then closes it.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.Tags

object TagsSerializer : GeneratedSerializer<Tags> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.Tags", this, 2).apply {
            // The serial name _id, not id, is the key that formats read and write for element 0.
            addElement("_id", true)
            addElement("name", true)
        }

    /**
     * IntSerializer.nullable serves _id and StringSerializer.nullable serves name, matching
     * indices 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): Tags = decoder.run {
        // This is a nullable Int, so both a missing _id and an explicit null give null.
        var _id: Int? = null
        var name: String? = null

        val input = beginStructure(descriptor)
        var bits0 = 0

        if (input.decodeSequentially()) {
            // The nullable decode returns null for a null in the input instead of failing.
            _id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer)
            name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer)
            bits0 = 3
        } else {

            var index: Int

            while (true) {

                // Indices arrive in whatever order the format reports them, ending with
                // DECODE_DONE. Any other index throws UnknownFieldException.
                index = input.decodeElementIndex(descriptor)

                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    0 -> {
                        // A repeated _id replaces the earlier value, and the earlier value is
                        // passed in as previousValue.
                        _id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, _id)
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
        // Example: input holding only _id 7 gives Tags(7, null), and an empty object gives
        // Tags(null, null).
        Tags(_id, name)
    }

    override fun serialize(encoder: Encoder, value: Tags) {
        val output = encoder.beginStructure(descriptor)
        Tags.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
