/*
 * Converts BaseResponse<T> to and from any kotlinx.serialization format, and the serializer passed
 * in as typeSerial handles the element type T. The descriptor fixes three required elements,
 * message, code and data, at indices 0, 1 and 2. childSerializers and deserialize rely on that
 * same index order. Decoding reads the fields into locals and builds the response after the
 * structure is closed. Encoding hands the field writing to BaseResponse.write$Self between
 * beginStructure and endStructure.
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

import org.welbenix.android.data.BaseResponse

class BaseResponseSerializer<T>(val typeSerial: KSerializer<T>) :
    GeneratedSerializer<BaseResponse<T>> {
    /**
     * The second argument of addElement is false, so all three elements are marked as not
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.BaseResponse", this, 3).apply {
            addElement("message", false)
            addElement("code", false)
            addElement("data", false)
        }

    /**
     * The order must match the element indices: String for message, Int for code, and typeSerial
     * for data.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer, IntSerializer, typeSerial)

    /**
     * Exposes typeSerial as the serializer of the single type parameter T.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial)

    override fun deserialize(decoder: Decoder): BaseResponse<T> = decoder.run {
        var message: String? = null
        // This stays 0 if the input never supplies code, so input with only message and data
        // decodes with code 0.
        var code = 0
        var data: T? = null

        val input = beginStructure(descriptor)
        var bits0 = 0

        // Formats that guarantee every element in index order take this branch and read all three
        // elements without asking for indices.
        if (input.decodeSequentially()) {
            message = input.decodeStringElement(descriptor, 0)
            code = input.decodeIntElement(descriptor, 1)
            data = input.decodeSerializableElement(descriptor, 2, typeSerial)
            bits0 = 7
        } else {

            var index: Int

            while (true) {

                // Other formats name the next element by index, in any order, until DECODE_DONE. A
                // repeated index overwrites the earlier value, and any index outside 0 to 2 throws
                // UnknownFieldException.
                index = input.decodeElementIndex(descriptor)

                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    0 -> {
                        message = input.decodeStringElement(descriptor, 0)
                        bits0 = bits0 or 1
                    }
                    1 -> {
                        code = input.decodeIntElement(descriptor, 1)
                        bits0 = bits0 or 2
                    }
                    2 -> {
                        // The earlier data value is passed back as previousValue when data appears
                        // more than once.
                        data = input.decodeSerializableElement(descriptor, 2, typeSerial, data)
                        bits0 = bits0 or 4
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
        }

        // Closes the structure opened by beginStructure before the result is built.
        input.endStructure(descriptor)
        // message!! throws NullPointerException when message never arrived. data is cast to T
        // without a check, so a missing data element yields null in place of T.
        BaseResponse(message!!, code, data as T)
    }

    override fun serialize(encoder: Encoder, value: BaseResponse<T>) {
        val output = encoder.beginStructure(descriptor)
        // write$Self writes the fields into output under this descriptor, and typeSerial is passed
        // for the data type.
        BaseResponse.`write$Self`(value, output, descriptor, typeSerial)
        output.endStructure(descriptor)
    }
}
