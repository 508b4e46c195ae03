/*
 * Converts EpgData values as seven indexed elements: a string id, a nullable chid, nullable name,
 * time and address strings, and a boolean isPlaying. deserialize reads the elements either in
 * fixed sequence or by the indices the decoder reports, ORs one bit per element into a mask, and
 * closes the structure before building EpgData. serialize brackets a companion write function with
 * begin and end structure calls. The element names and optional flags added in init share their
 * indices with childSerializers and with both decode paths.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.EpgData

object EpgDataSerializer : GeneratedSerializer<EpgData> {
    override fun deserialize(decoder: Decoder): EpgData {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode all seven elements are read by fixed index, so the mask is 0b1111111
        // = 127.
        if(input.decodeSequentially()) {
            val id: String = input.decodeStringElement(descriptor, 0)
            val chid: Int? = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
            val name: String? = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            val startTime: String? = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            val endTime: String? = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            val address: String? = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            // isPlaying is read as a plain boolean with no nullable wrapper, matching
            // BooleanSerializer in childSerializers.
            val isPlaying: Boolean = input.decodeBooleanElement(descriptor, 6)
            input.endStructure(descriptor)
            // The first argument is the bit mask of the elements that were read
            return EpgData(127, id, chid, name, startTime, endTime, address, isPlaying, null)
        } else {
            // id is decoded as a String but starts null here. It stays null only when element 0 is
            // absent, which the mask shows as a clear bit 1.
            var id: String? = null
            var chid: Int? = null
            var name: String? = null
            var startTime: String? = null
            var endTime: String? = null
            var address: String? = null
            var isPlaying: Boolean = false
            var seen: Int = 0
            var reading: Boolean = true
            while(reading) {
                // Returns the index of the next element present, or DECODE_DONE. An index above 6
                // throws UnknownFieldException.
                val index: Int = input.decodeElementIndex(descriptor)
                when(index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        id = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // Nullable elements pass their current value as the previous one. A
                        // repeated chid replaces the earlier result, while its mask bit, already
                        // set, stays the same.
                        chid = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, chid)
                        seen = seen or 2
                    }
                    2 -> {
                        name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
                        seen = seen or 4
                    }
                    3 -> {
                        startTime = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, startTime)
                        seen = seen or 8
                    }
                    4 -> {
                        endTime = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, endTime)
                        seen = seen or 0x10
                    }
                    5 -> {
                        address = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, address)
                        seen = seen or 0x20
                    }
                    6 -> {
                        isPlaying = input.decodeBooleanElement(descriptor, 6)
                        // 0x40 is bit 6, the last element. Input with id, name and isPlaying
                        // yields 1 or 4 or 0x40 = 0x45 = 69.
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            return EpgData(seen, id, chid, name, startTime, endTime, address, isPlaying, null)
        }
    }

    override fun serialize(encoder: Encoder, value: EpgData) {
        val out: CompositeEncoder = encoder.beginStructure(descriptor)
        EpgData.`write$Self$tv_nekoRelease`(value, out, descriptor)
        // endStructure must follow the companion write call to close the structure opened above.
        out.endStructure(descriptor)
    }

    /**
     * The element count 7 must match the seven addElement calls in init and the seven
     * childSerializers entries.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.EpgData", this, 7)

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries line up with element indices: chid uses the nullable Int wrapper, and elements
        // 2..5 use the nullable String one.
        return arrayOf(StringSerializer, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer)
    }

    init {
        val elements = descriptor as PluginGeneratedSerialDescriptor
        elements.addElement("id", false)
        // chid through address are flagged not optional even though their types are nullable, so
        // the optional flag and nullability are set independently here.
        elements.addElement("chid", false)
        elements.addElement("name", false)
        elements.addElement("start_time", false)
        elements.addElement("end_time", false)
        elements.addElement("address", false)
        // isPlaying is the only element flagged optional. The wire names start_time and end_time
        // differ from the local variable names.
        elements.addElement("isPlaying", true)
    }
}
