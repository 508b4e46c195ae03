/*
 * Converts `SubToken` to and from a two-element kotlinx.serialization structure of exp as a Long
 * and jti as a String. deserialize collects both values with a two-bit presence mask and passes
 * them to the `SubToken` constructor. serialize lets `SubToken.write$Self$tv_nekoRelease` write
 * the elements between begin and end structure calls.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.SubToken

object SubTokenSerializer : GeneratedSerializer<SubToken> {
    /**
     * exp is index 0 and jti is index 1, and the decode calls and mask bits below depend on this
     * order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.SubToken", this, 2)
        .apply {
            addElement("exp", false)
            addElement("jti", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): SubToken {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var jti: String? = null
        var exp: Long = 0
        var fields: Int
        // In sequential mode both elements arrive in order, so fields is 3, which is bits 1 and 2.
        if (composite.decodeSequentially()) {
            exp = composite.decodeLongElement(descriptor, 0)
            jti = composite.decodeStringElement(descriptor, 1)
            fields = 3
        } else {
            fields = 0

            var continueProcessing = true
            // Otherwise the loop reads indexes until DECODE_DONE. Input with only jti gives fields
            // 2 and leaves exp at 0, while any index other than 0 or 1 raises
            // UnknownFieldException.
            while(continueProcessing) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueProcessing = false
                    0 -> {
                        fields = fields.or(1)
                        exp = composite.decodeLongElement(descriptor, 0)
                    }
                    1 -> {
                        fields = fields.or(2)
                        jti = composite.decodeStringElement(descriptor, 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        return SubToken(
            fields,
            exp,
            jti,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: SubToken) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        SubToken.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
