/*
 * Converts HomeBrandData to and from kotlinx.serialization formats. HomeBrandData wraps one
 * required element named list, which holds HomeBrandResponse items. Both childSerializers and
 * deserialize take the list's serializer from the first entry of
 * HomeBrandData.`$childSerializers`, so they always agree. Decoding records in a mask whether list
 * was read and passes that mask to the constructor. Encoding passes the open structure to
 * HomeBrandData.`write$Self`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.welbenix.android.data.HomeBrandData
import org.welbenix.android.data.HomeBrandResponse

@OptIn(InternalSerializationApi::class)
object HomeBrandDataSerializer : GeneratedSerializer<HomeBrandData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.HomeBrandData", this, 1).apply {
        addElement("list", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            HomeBrandData.`$childSerializers`[0].value,
        )
    }

    /**
     * The cast is unchecked because the shared array holds serializers of unknown element type.
     * Entry 0 is taken to be the serializer for the list of HomeBrandResponse.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HomeBrandData {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = HomeBrandData.`$childSerializers`
        var list: List<HomeBrandResponse>? = null
        // Bit mask of the elements that were read
        var seenMask = 1
        if (input.decodeSequentially()) {
            list = input.decodeSerializableElement(
                descriptor,
                0,
                childSerializers[0].value as DeserializationStrategy<List<HomeBrandResponse>>,
                null
            )
        } else {
            seenMask = 0
            var flag = true
            while (flag) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    0 -> {
                        // The list read so far is passed as the previous value. A repeated list
                        // key therefore reaches the decoder with the earlier list instead of null.
                        list = input.decodeSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0].value as DeserializationStrategy<List<HomeBrandResponse>>,
                            list
                        )
                        seenMask = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // If list never appeared in the input, the mask is 0 and list is null when both go to the
        // constructor.
        return HomeBrandData(seenMask, list, null)
    }

    override fun serialize(encoder: Encoder, value: HomeBrandData) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        HomeBrandData.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
