/*
 * Converts a HomeRowResponse to and from a five-element structure: id, cells, name,
 * restricted_access and isSelected. The descriptor fixes each element's name and index, and
 * childSerializers lists serializers in that same index order. deserialize reads elements into
 * locals by those indices and records each one read in a bitmask. It then builds the object with
 * one constructor call, passing the mask first. serialize hands the open structure to
 * HomeRowResponse.`write$Self` and closes it afterwards.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.HomeRowResponse

object HomeRowResponseSerializer : GeneratedSerializer<HomeRowResponse> {

    /**
     * The index order here is what childSerializers and both decode paths rely on. The second
     * argument marks restricted_access and isSelected optional, while id, cells and name are
     * required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.HomeRowResponse", this, 5).apply {
            addElement("id", false)
            addElement("cells", false)
            addElement("name", false)
            addElement("restricted_access", true)
            addElement("isSelected", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            HomeRowResponse.`$childSerializers`[1].value,
            StringSerializer,
            BooleanSerializer,
            BooleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): HomeRowResponse {
        var decoding = true
        // bitmask of the elements present in the input
        var seenMask = 0
        // Until their element is read, these locals keep 0, null and false, and those are the
        // values the constructor gets for absent elements.
        var id = 0
        var cells: List<*>? = null
        var name: String? = null
        var restrictedAccess = false
        var isSelected = false
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializerArray = HomeRowResponse.`$childSerializers`

        // When the format promises every element in index order, all five are read without index
        // lookups, and the mask becomes 31 (binary 11111, one bit per element).
        if (composite.decodeSequentially()) {
            id = composite.decodeIntElement(descriptor, 0)
            cells = composite.decodeSerializableElement(
                descriptor,
                1,
                serializerArray[1].value as DeserializationStrategy<List<*>>,
                null
            )
            name = composite.decodeStringElement(descriptor, 2)
            restrictedAccess = composite.decodeBooleanElement(descriptor, 3)
            isSelected = composite.decodeBooleanElement(descriptor, 4)
            seenMask = 31
        } else {
            while (decoding) {
                // DECODE_DONE marks the end of the structure and stops the loop. Any index
                // outside 0..4 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        id = composite.decodeIntElement(descriptor, 0)
                        // Bits are id 1, cells 2, name 4, restricted_access 8 and isSelected 16.
                        // For example, input with only id and name gives 1 or 4 = 5. A repeated
                        // key overwrites the value but leaves its bit set.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        cells = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            serializerArray[1].value as DeserializationStrategy<List<*>>,
                            cells
                        )
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        name = composite.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        restrictedAccess = composite.decodeBooleanElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        isSelected = composite.decodeBooleanElement(descriptor, 4)
                        seenMask = seenMask or 16
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed after the last element is read and before the object is built,
        // pairing the beginStructure call on the same descriptor.
        composite.endStructure(descriptor)
        return HomeRowResponse(seenMask, id, cells, name, restrictedAccess, isSelected, null)
    }

    override fun serialize(encoder: Encoder, value: HomeRowResponse) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        HomeRowResponse.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
