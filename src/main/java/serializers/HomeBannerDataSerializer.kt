/*
 * Converts HomeBannerData values, whose single element, data, is a list of nullable
 * HomeBannerDataItem entries. The list serializer is not built here but taken from entry 0 of
 * HomeBannerData.`$childSerializers`. The same entry feeds both decode paths and childSerializers,
 * so they cannot disagree. UNCHECKED_CAST is suppressed because that entry's value is cast to a
 * list serializer type. Encoding delegates to the HomeBannerData companion write function.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import org.welbenix.android.data.HomeBannerData
import org.welbenix.android.data.HomeBannerDataItem

object HomeBannerDataSerializer : GeneratedSerializer<HomeBannerData> {

    override fun deserialize(decoder: Decoder): HomeBannerData {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once per call, before either branch, so both paths share the same array.
        val childSerializers = HomeBannerData.`$childSerializers`
        if(input.decodeSequentially()) {
            // This is not a nullable read, so the element decodes to a list, though its items may
            // be null. Sequential mode sets the single-bit mask 1.
            val data: List<HomeBannerDataItem?> = input.decodeSerializableElement(descriptor, 0, childSerializers[0].value as DeserializationStrategy<List<HomeBannerDataItem?>>, null)
            input.endStructure(descriptor)
            // The first argument is the bit mask of the elements that were read
            return HomeBannerData(1, data, null)
        } else {
            // Stays null if data never appears, in which case seen stays 0.
            var data: List<HomeBannerDataItem?>? = null
            var seen: Int = 0
            var reading: Boolean = true
            while(reading) {
                val index: Int = input.decodeElementIndex(descriptor)
                when(index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        data = input.decodeSerializableElement(descriptor, 0, childSerializers[0].value as DeserializationStrategy<List<HomeBannerDataItem?>>, data)
                        // With one element, assigning 1 is the same as ORing in bit 0. A repeated
                        // data key passes the earlier list as the previous value and keeps seen at
                        // 1.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            return HomeBannerData(seen, data, null)
        }
    }

    override fun serialize(encoder: Encoder, value: HomeBannerData) {
        val out: CompositeEncoder = encoder.beginStructure(descriptor)
        HomeBannerData.`write$Self$tv_nekoRelease`(value, out, descriptor)
        // endStructure closes the structure only after the companion function has written data.
        out.endStructure(descriptor)
    }

    /**
     * The element count is 1, matching the single name added in init.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.HomeBannerData", this, 1)

    override fun childSerializers(): Array<KSerializer<*>> {
        // Exposes, as the sole child, the same list serializer used in deserialize.
        return arrayOf(HomeBannerData.`$childSerializers`[0].value)
    }

    init {
        val elements = descriptor as PluginGeneratedSerialDescriptor
        // The single element is not optional, even though the items inside its list are nullable.
        elements.addElement("data", false)
    }
}
