/*
 * Converts HomeBannerResponse to and from kotlinx.serialization formats as a structure of four
 * elements: title, image, tag and channel. The descriptor fixes each element's name and index.
 * Both decode paths record which indices were read in a bit mask, and the mask goes to the
 * HomeBannerResponse constructor. Encoding opens a structure, passes it to
 * HomeBannerResponse.`write$Self` and then closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.HomeBannerResponse

@OptIn(InternalSerializationApi::class)
object HomeBannerResponseSerializer : GeneratedSerializer<HomeBannerResponse> {
    /**
     * Element indices 0 to 3 follow the order of the addElement calls, and deserialize switches on
     * them. title and image are marked required, while tag and channel are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.HomeBannerResponse", this, 4).apply {
        addElement("title", false)
        addElement("image", false)
        addElement("tag", true)
        addElement("channel", true)
    }

    /**
     * Entries line up with the descriptor indices: string serializers for title and image, then
     * int serializers for tag and channel.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer
        )
    }

    override fun deserialize(decoder: Decoder): HomeBannerResponse {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var title: String? = null
        var image: String? = null
        var tag = 0
        var channel = 0
        // Bit mask of the elements that were read
        var seenMask = 0
        // When the decoder reads elements strictly in index order, all four are taken one after
        // another. The mask becomes 15, which is binary 1111 with one bit per element.
        if (input.decodeSequentially()) {
            title = input.decodeStringElement(descriptor, 0)
            image = input.decodeStringElement(descriptor, 1)
            tag = input.decodeIntElement(descriptor, 2)
            channel = input.decodeIntElement(descriptor, 3)
            seenMask = 15
        } else {
            var flag = true
            while (flag) {
                // Otherwise elements arrive in any order until DECODE_DONE, and each one sets its
                // own bit. Input holding only title and channel ends with 1 or 8 = 9. A repeated
                // key overwrites the earlier value, and an index outside 0 to 3 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        title = input.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        image = input.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        tag = input.decodeIntElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        channel = input.decodeIntElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The mask is the first constructor argument, ahead of the decoded values. If their keys
        // were absent, title and image may still be null here, and tag and channel stay 0.
        return HomeBannerResponse(seenMask, title, image, tag, channel, null)
    }

    override fun serialize(encoder: Encoder, value: HomeBannerResponse) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        HomeBannerResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
