/*
 * Converts `SeasonBean` to and from a kotlinx.serialization structure of three elements: name as a
 * string, isSelected as a boolean and sourceList as a list of `Source`. When reading, it records
 * which element indexes arrived in a bitmask and passes that mask to the `SeasonBean` constructor
 * along with the values. When writing, it hands the elements to
 * `SeasonBean.write$Self$tv_nekoRelease` inside one pair of begin and end structure calls.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.Source
import org.welbenix.android.data.SeasonBean

/**
 * Serializer for `SeasonBean`.
 */
object SeasonBeanSerializer : GeneratedSerializer<SeasonBean> {

    /**
     * The addElement order gives name, isSelected and sourceList the indexes 0, 1 and 2. Every
     * decode call and mask bit below depends on that order, and false marks each element as not
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.SeasonBean", this, 3)
        .apply {
            addElement("name", false)
            addElement("isSelected", false)
            addElement("sourceList", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, BooleanSerializer, SeasonBean.`$childSerializers`[2].value)
    }

    override fun deserialize(decoder: Decoder): SeasonBean {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = SeasonBean.`$childSerializers`

        var name: String? = null
        var isSelected = false
        var sourceList: List<Source>? = null
        var decode = true

        var index = 0

        // In sequential mode every element arrives in index order. All three are read directly,
        // and index becomes 7, which is the bits 0x1, 0x2 and 0x4 together.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            isSelected = composite.decodeBooleanElement(descriptor, 1)
            sourceList = composite.decodeSerializableElement(descriptor, 2, childSerializers[2].value as DeserializationStrategy<List<Source>>, null)
            index = 7
        } else {
            // Otherwise elements come in any order and may be missing, and each case ORs in its
            // own bit. Input that holds only name and sourceList leaves index at 0x1 or 0x4 = 5.
            while(decode) {
                when(val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decode = false
                    0 -> {
                         index = index or 0x1
                         name = composite.decodeStringElement(descriptor, i)
                    }
                    1 -> {
                        index = index or 0x2
                        isSelected = composite.decodeBooleanElement(descriptor, i)
                    }
                    2 -> {
                        index = index or 0x4
                        sourceList = composite.decodeSerializableElement(descriptor, i, childSerializers[i].value as DeserializationStrategy<List<Source>>, sourceList)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // Closes the structure opened above, so the format finishes reading it before the object
        // is built.
        composite.endStructure(descriptor)

        return SeasonBean(index, name, isSelected, sourceList, null)
    }

    override fun serialize(encoder: Encoder, value: SeasonBean) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        SeasonBean.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
