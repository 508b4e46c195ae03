/*
 * Converts User values to and from any kotlinx.serialization format as six indexed elements.
 * deserialize opens a structure on descriptor and reads the elements either in fixed order or in
 * whatever order the decoder reports. It records each element it reads in a bit mask, then closes
 * the structure before building the User. serialize passes element writing to a User companion
 * function between beginStructure and endStructure. The element order set in init must match the
 * indices used in both directions and the order of childSerializers.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.User

object UserSerializer : GeneratedSerializer<User> {
    override fun deserialize(decoder: Decoder): User {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // When the format guarantees that every element arrives in index order, each element is
        // read once by its fixed index, so the mask has all six bits set: 0b111111 = 63.
        if(input.decodeSequentially()) {
            val id: Int = input.decodeIntElement(descriptor, 0)
            val name: String = input.decodeStringElement(descriptor, 1)
            // Nullable elements go through IntSerializer or StringSerializer with null as the
            // previous value, since nothing has been read before.
            val status: Int? = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer, null)
            val regTime: String? = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            val startTime: String? = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            val endTime: String? = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            input.endStructure(descriptor)
            // The first argument is the bit mask of the elements that were read
            return User(63, id, name, status, regTime, startTime, endTime, null)
        } else {
            // Placeholders for elements that may never appear. An element absent from the input
            // keeps this value and leaves its mask bit clear.
            var id: Int = 0
            var name: String? = null
            var status: Int? = null
            var regTime: String? = null
            var startTime: String? = null
            var endTime: String? = null
            var seen: Int = 0
            var reading: Boolean = true
            while(reading) {
                // Each call returns the index of the next element present in the input, or
                // DECODE_DONE. Indices outside 0..5 throw UnknownFieldException.
                val index: Int = input.decodeElementIndex(descriptor)
                when(index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0)
                        // Element i sets bit 1 shl i, so input holding only id and status ends
                        // with seen = 1 or 4 = 5. A repeated element overwrites the variable and
                        // leaves the mask unchanged.
                        seen = seen or 1
                    }
                    1 -> {
                        name = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value is passed as the previous one, so a repeated status
                        // key is decoded with the earlier result available to the element
                        // serializer.
                        status = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer, status)
                        seen = seen or 4
                    }
                    3 -> {
                        regTime = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, regTime)
                        seen = seen or 8
                    }
                    4 -> {
                        startTime = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, startTime)
                        seen = seen or 0x10
                    }
                    5 -> {
                        endTime = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, endTime)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            return User(seen, id, name, status, regTime, startTime, endTime, null)
        }
    }

    override fun serialize(encoder: Encoder, value: User) {
        val out: CompositeEncoder = encoder.beginStructure(descriptor)
        // Element writing is left to the User companion function. It must run between
        // beginStructure and endStructure, so the encoder sees one complete structure.
        User.`write$Self$tv_nekoRelease`(value, out, descriptor)
        out.endStructure(descriptor)
    }

    /**
     * Holds the serial name and an element count of 6. The element names are added by init, which
     * runs after this initializer because property initializers and init blocks run in declaration
     * order.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.User", this, 6)

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow element indices: id and name are non-null, and the last four are wrapped
        // with nullable.
        return arrayOf(IntSerializer, StringSerializer, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    init {
        val elements = descriptor as PluginGeneratedSerialDescriptor
        // Indices come from call order, so 0..5 here must line up with deserialize. The second
        // argument marks an element optional, which only status and the three time fields are. The
        // wire names reg_time, start_time and end_time differ from the local variable names.
        elements.addElement("id", false)
        elements.addElement("name", false)
        elements.addElement("status", true)
        elements.addElement("reg_time", true)
        elements.addElement("start_time", true)
        elements.addElement("end_time", true)
    }
}
