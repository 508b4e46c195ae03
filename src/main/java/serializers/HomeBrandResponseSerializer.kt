/*
 * Converts HomeBrandResponse to and from kotlinx.serialization formats as five required elements:
 * id, name, image, image_logo and href. deserialize reads them by the descriptor's indices and
 * marks each one in a bit mask. It then passes the mask and the values to the HomeBrandResponse
 * constructor. serialize calls HomeBrandResponse.`write$Self` between beginStructure and
 * endStructure.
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
import org.welbenix.android.data.HomeBrandResponse

@OptIn(InternalSerializationApi::class)
object HomeBrandResponseSerializer : GeneratedSerializer<HomeBrandResponse> {
    /**
     * The serial name differs from the Kotlin variable name only at index 3, where the input key
     * image_logo fills imageLogo. All five elements are marked required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.HomeBrandResponse", this, 5).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("image", false)
        addElement("image_logo", false)
        addElement("href", false)
    }

    /**
     * Order matches the descriptor indices: one int serializer for id, then string serializers for
     * the four text fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): HomeBrandResponse {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // id holds 0 and the strings hold null until their element is read.
        var id = 0
        var name: String? = null
        var image: String? = null
        var imageLogo: String? = null
        var href: String? = null
        // Bit mask of the elements that were read
        var seenMask = 0
        // In the sequential path all five elements are read in index order. The mask is then set
        // to 31, which is binary 11111.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0)
            name = input.decodeStringElement(descriptor, 1)
            image = input.decodeStringElement(descriptor, 2)
            imageLogo = input.decodeStringElement(descriptor, 3)
            href = input.decodeStringElement(descriptor, 4)
            seenMask = 31
        } else {
            var flag = true
            while (flag) {
                // Out-of-order input is read until DECODE_DONE, and each element sets the bit
                // worth 2 to the power of its index. For example, id, name and href give 1 + 2 +
                // 16 = 19. Any other index throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        name = input.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        image = input.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        imageLogo= input.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        href = input.decodeStringElement(descriptor, 4)
                        // 0x10 is 16, the bit for index 4.
                        seenMask = seenMask or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The mask goes ahead of the values, so a missing element shows as a cleared bit next to
        // its default 0 or null.
        return HomeBrandResponse(seenMask, id, name, image, imageLogo, href, null)
    }

    override fun serialize(encoder: Encoder, value: HomeBrandResponse) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        HomeBrandResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
