/*
 * Converts CachedRelevantDataResponse values to and from kotlinx.serialization formats; each value
 * pairs a data payload with a Long time. The serializer for the data element is not fixed here but
 * is taken from the first entry of CachedRelevantDataResponse.$childSerializers. Both
 * childSerializers and deserialize read that same entry, so they always agree. Decoding collects
 * the two elements into locals along with a presence mask, then builds the object through its
 * mask-taking constructor. Encoding is delegated to write$Self.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import org.welbenix.android.data.BaseResponse
import org.welbenix.android.data.CachedRelevantDataResponse

object CachedRelevantDataResponseSerializer : GeneratedSerializer<CachedRelevantDataResponse> {
    /**
     * Both elements are required: data has index 0 and time has index 1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "org.welbenix.android.data.CachedRelevantDataResponse",
            this,
            2,
        ).apply {
            addElement("data", false)
            addElement("time", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            CachedRelevantDataResponse.`$childSerializers`[0].value,
            LongSerializer,
        )

    override fun deserialize(decoder: Decoder): CachedRelevantDataResponse =
        decoder.decodeStructure(descriptor) {
            // Entry 0 holds the serializer used to decode the BaseResponse data element.
            val values = CachedRelevantDataResponse.`$childSerializers`
            var data: BaseResponse<*>? = null
            var time = 0L
            var bitField0 = 0
            // In sequential mode both elements arrive once and in order, so null is passed as the
            // previous data value.
            if (decodeSequentially()) {
                // sequential decoding protocol
                data = decodeSerializableElement(
                    descriptor,
                    0,
                    values[0].value,
                    null,
                ) as BaseResponse<*>?
                time = decodeLongElement(descriptor, 1)
                // Both bits are set because both elements were read.
                bitField0 = 0x00000003
            } else {
                while (true) {
                    // Reads elements in any order until DECODE_DONE, and any index other than 0 or
                    // 1 throws UnknownFieldException. If the input has no time, time stays 0 and
                    // bit 0x02 stays clear.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The value decoded so far is passed as the previous value, so a data
                            // element that appears more than once is decoded with the earlier one
                            // available. The result is cast back to BaseResponse?.
                            data = decodeSerializableElement(
                                descriptor,
                                0,
                                values[0].value,
                                data,
                            ) as BaseResponse<*>?
                            bitField0 = bitField0 or 0x00000001
                        }

                        1 -> {
                            time = decodeLongElement(descriptor, 1)
                            bitField0 = bitField0 or 0x00000002
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The mask is the first argument, then data and time, and the final argument is always
            // null.
            CachedRelevantDataResponse(
                bitField0,
                data,
                time,
                null,
            )
        }

    /**
     * Encoding goes through write$Self with this descriptor, keeping the indices consistent with
     * deserialize.
     */
    override fun serialize(
        encoder: Encoder,
        value: CachedRelevantDataResponse,
    ) = encoder.encodeStructure(descriptor) { CachedRelevantDataResponse.`write$Self`(value, this, descriptor) }
}
