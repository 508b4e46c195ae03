/*
 * Converts `SpeedBean` to and from a three-element kotlinx.serialization structure of name, speed
 * as a Float and isSelected. When reading, it tracks which of the three indexes arrived in a
 * bitmask that goes to the `SpeedBean` constructor with the values. When writing, it delegates to
 * `SpeedBean.write$Self$tv_nekoRelease` inside one pair of begin and end structure calls.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.SpeedBean

object SpeedBeanSerializer : GeneratedSerializer<SpeedBean> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.SpeedBean", this, 3)
        .apply {
            addElement("name", false)
            addElement("speed", false)
            addElement("isSelected", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: String at 0, Float at 1 and Boolean at 2.
        return arrayOf(StringSerializer, FloatSerializer, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): SpeedBean {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var name: String? = null
        // speed and isSelected start at 0.0 and false, and keep those values if the input omits
        // them.
        var speed: Float = 0.0F
        var isSelected: Boolean = false
        var fields: Int
        // Sequential decoders supply all three elements in order, so fields becomes 7, which is
        // the bits 1, 2 and 4 together.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            speed = composite.decodeFloatElement(descriptor, 1)
            isSelected = composite.decodeBooleanElement(descriptor, 2)
            fields = 7
        } else {
            fields = 0

            var continueLoop = true
            // Indexed decoding reads elements until DECODE_DONE, ORing in one bit per element.
            // Input with only speed yields fields 2, and any index past 2 raises
            // UnknownFieldException.
            while(continueLoop) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueLoop = false
                    0 -> {
                        fields = fields.or(1)
                        name = composite.decodeStringElement(descriptor, 0)
                    }
                    1 -> {
                        fields = fields.or(2)
                        speed = composite.decodeFloatElement(descriptor, 1)
                    }
                    2 -> {
                        fields = fields.or(4)
                        isSelected = composite.decodeBooleanElement(descriptor, 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Runs after all elements are read, so the format closes the structure before `SpeedBean`
        // is built.
        composite.endStructure(descriptor)

        return SpeedBean(
            fields,
            name,
            speed,
            isSelected,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: SpeedBean) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        SpeedBean.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
