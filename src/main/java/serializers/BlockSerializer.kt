/*
 * Converts Block, made of a required string block and a required int id, to and from
 * kotlinx.serialization formats. The descriptor's element order, the childSerializers array and
 * the index cases in deserialize all use 0 for block and 1 for id. A change to one must therefore
 * be made to all three. Decoding fills locals and builds the Block after endStructure, and
 * encoding delegates field output to Block.write$Self.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.Block

object BlockSerializer : GeneratedSerializer<Block> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.Block", this, 2).apply {
            // The value false marks both block and id as not optional.
            addElement("block", false)
            addElement("id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): Block = decoder.run {
        var block: String? = null
        // id takes this value when the input never supplies it.
        var id = 0

        val input = beginStructure(descriptor)
        var bits0 = 0

        // In sequential mode both elements are read in order without any index lookups.
        if (input.decodeSequentially()) {
            block = input.decodeStringElement(descriptor, 0)
            id = input.decodeIntElement(descriptor, 1)
            bits0 = 3
        } else {

            var index: Int

            while (true) {

                // Otherwise elements can arrive in any order, a repeated key keeps the last value
                // read, and DECODE_DONE ends the loop.
                index = input.decodeElementIndex(descriptor)

                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    0 -> {
                        block = input.decodeStringElement(descriptor, 0)
                        bits0 = bits0 or 1
                    }
                    1 -> {
                        id = input.decodeIntElement(descriptor, 1)
                        bits0 = bits0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
        }
        input.endStructure(descriptor)
        // A missing block leaves block null, and the !! then throws NullPointerException. For
        // example, input with only id 3 fails here, while input with only block "a" yields
        // Block("a", 0).
        Block(block!!, id)
    }

    override fun serialize(encoder: Encoder, value: Block) {
        val output = encoder.beginStructure(descriptor)
        // write$Self writes block and id into the open structure before it is closed.
        Block.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
