/*
 * Converts TitleResponse values to and from any kotlinx.serialization format as a structure of
 * seven elements. The descriptor fixes each element's name and index, and childSerializers
 * supplies one serializer per index in the same order. deserialize reads the elements by those
 * indices into local variables and then builds the object. Each element it reads sets one bit in a
 * mask, which is passed to the TitleResponse constructor with the values. serialize hands the
 * writing over to TitleResponse's own write$Self routine.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.TitleResponse

object TitleResponseSerializer : GeneratedSerializer<TitleResponse> {
    /**
     * Element indices 0 to 6 follow the order of the addElement calls and must match the indices
     * used in childSerializers, in deserialize and in the mask bits. The second argument marks an
     * element as optional, so only _id and name are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "org.welbenix.android.data.TitleResponse",
            this,
            7,
        ).apply {
            addElement("_id", false)
            addElement("name", false)
            addElement("isSelected", true)
            addElement("icon", true)
            addElement("hasRightArrow", true)
            addElement("content", true)
            addElement("hasRightIcon", true)
        }

    /**
     * Positions line up with descriptor indices: _id and icon use Int, name and content use
     * String, and the three flags use Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            StringSerializer,
            BooleanSerializer,
            IntSerializer,
            BooleanSerializer,
            StringSerializer,
            BooleanSerializer,
        )

    override fun deserialize(decoder: Decoder): TitleResponse =
        decoder.decodeStructure(descriptor) {
            // Locals start at default values so that optional elements missing from the input
            // still pass a value to the constructor; name and content stay null if they are never
            // read.
            var _id = 0
            var name: String? = null
            var isSelected = false
            var icon = 0
            var hasRightArrow = false
            var content: String? = null
            var hasRightIcon = false
            // Bit i is set once element i has been read; for example, input carrying only _id and
            // name leaves the mask at 0x03.
            var bitField0 = 0
            // When the decoder says it will supply every element in declared order, each element
            // is read exactly once by its index, with no index lookups.
            if (decodeSequentially()) {
                // sequential decoding protocol
                _id = decodeIntElement(descriptor, 0)
                name = decodeStringElement(descriptor, 1)
                isSelected = decodeBooleanElement(descriptor, 2)
                icon = decodeIntElement(descriptor, 3)
                hasRightArrow = decodeBooleanElement(descriptor, 4)
                content = decodeStringElement(descriptor, 5)
                hasRightIcon = decodeBooleanElement(descriptor, 6)
                // All seven elements were read, so all seven low bits are set.
                bitField0 = 0x0000007F
            } else {
                while (true) {
                    // Elements may arrive in any order and some may be absent. The loop runs until
                    // the decoder signals the end, and any index outside 0 to 6 is rejected with
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            _id = decodeIntElement(descriptor, 0)
                            bitField0 = bitField0 or 0x00000001
                        }

                        1 -> {
                            name = decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 0x00000002
                        }

                        2 -> {
                            isSelected = decodeBooleanElement(descriptor, 2)
                            bitField0 = bitField0 or 0x00000004
                        }

                        3 -> {
                            icon = decodeIntElement(descriptor, 3)
                            bitField0 = bitField0 or 0x00000008
                        }

                        4 -> {
                            hasRightArrow = decodeBooleanElement(descriptor, 4)
                            bitField0 = bitField0 or 0x00000010
                        }

                        5 -> {
                            content = decodeStringElement(descriptor, 5)
                            bitField0 = bitField0 or 0x00000020
                        }

                        6 -> {
                            hasRightIcon = decodeBooleanElement(descriptor, 6)
                            bitField0 = bitField0 or 0x00000040
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The mask is the first argument, followed by the decoded values, and the final
            // argument is always null.
            TitleResponse(
                bitField0,
                _id,
                name,
                isSelected,
                icon,
                hasRightArrow,
                content,
                hasRightIcon,
                null,
            )
        }

    /**
     * Writing is delegated to TitleResponse.write$Self inside a structure opened with the same
     * descriptor, so the element indices match those used by deserialize.
     */
    override fun serialize(
        encoder: Encoder,
        value: TitleResponse,
    ) = encoder.encodeStructure(descriptor) { TitleResponse.`write$Self`(value, this, descriptor) }
}
