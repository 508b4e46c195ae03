/*
 * Converts VodMenu values as three non-optional elements: a string name and two booleans. Decoding
 * reads the elements either in sequence or by the indices the decoder reports, records the ones it
 * read in a mask, and closes the structure before constructing VodMenu. Encoding wraps a VodMenu
 * companion write function in begin and end structure calls. Indices must agree across init,
 * childSerializers and both decode paths.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import org.welbenix.android.data.VodMenu

object VodMenuSerializer : GeneratedSerializer<VodMenu> {
    override fun deserialize(decoder: Decoder): VodMenu {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential formats deliver all three elements in order, so the mask is the full 0b111 =
        // 7.
        if(input.decodeSequentially()) {
            val name: String = input.decodeStringElement(descriptor, 0)
            val isSelected: Boolean = input.decodeBooleanElement(descriptor, 1)
            val isEnable: Boolean = input.decodeBooleanElement(descriptor, 2)
            input.endStructure(descriptor)
            // The first argument is the bit mask of the elements that were read
            return VodMenu(7, name, isSelected, isEnable, null)
        } else {
            var name: String? = null
            // Both booleans start false. If isSelected never appears it stays false and bit 2
            // stays clear, so only the mask tells an absent element from a decoded false.
            var isSelected: Boolean = false
            var isEnable: Boolean = false
            var seen: Int = 0
            var reading: Boolean = true
            while(reading) {
                // Keys come back as indices 0..2 in input order. Any other index throws
                // UnknownFieldException, and DECODE_DONE ends the loop. Input with only name and
                // isEnable gives seen = 1 or 4 = 5.
                val index: Int = input.decodeElementIndex(descriptor)
                when(index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        name = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        isSelected = input.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        isEnable = input.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            // name is still null here when element 0 never arrived; the mask passed alongside it
            // shows bit 1 clear.
            return VodMenu(seen, name, isSelected, isEnable, null)
        }
    }

    override fun serialize(encoder: Encoder, value: VodMenu) {
        val out: CompositeEncoder = encoder.beginStructure(descriptor)
        // The companion function writes the elements; beginStructure and endStructure must
        // surround it.
        VodMenu.`write$Self$tv_nekoRelease`(value, out, descriptor)
        out.endStructure(descriptor)
    }

    /**
     * Declared before init, so it already exists when init casts it and adds the element names.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.VodMenu", this, 3)

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, BooleanSerializer, BooleanSerializer)
    }

    init {
        val elements = descriptor as PluginGeneratedSerialDescriptor
        // All three elements are added with optional set to false, and their wire names match the
        // local variable names.
        elements.addElement("name", false)
        elements.addElement("isSelected", false)
        elements.addElement("isEnable", false)
    }
}
