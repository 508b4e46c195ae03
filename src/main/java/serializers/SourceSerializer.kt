/*
 * Converts `Source` to and from a five-element kotlinx.serialization structure: an Int _id,
 * address and short_title strings, a nullable subtitles list and an isWatched boolean. deserialize
 * gathers the values and a five-bit presence mask, then builds `Source` from them. serialize
 * surrounds `Source.write$Self$tv_nekoRelease` with begin and end structure calls. address,
 * short_title and isWatched are registered as optional, so input may omit them without shifting
 * any index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.Source

object SourceSerializer : GeneratedSerializer<Source> {

    /**
     * Descriptor representing serialized fields of `Source` entity
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.Source", this, 5)
        .apply {
            addElement("_id", false)
            addElement("address", true)
            addElement("short_title", true)
            addElement("subtitles", false)
            addElement("isWatched", true)
        }

    /**
     * Serializers for the fields of `Source`; `subtitles` is nullable
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 3 of `Source.$childSerializers` is reported as nullable, which matches the
        // nullable decode of subtitles below.
        val subtitleArray = Source.`$childSerializers`[3].value.nullable
        return arrayOf(IntSerializer, StringSerializer, StringSerializer, subtitleArray, BooleanSerializer)
    }

    /**
     * Function to deserialize `Source` from serialized field
     */
    override fun deserialize(decoder: Decoder): Source {
        // fields holds one bit per element index: 1 for _id, 2 for address, 4 for short_title, 8
        // for subtitles and 0x10 for isWatched. The variables below start at 0, null or false, and
        // keep those values for any element the input leaves out.
        var fields: Int = 0
        var _id = 0
        var address: String? = null
        var title: String? = null
        var subtitles: List<Any?>? = null
        var watched: Boolean = false

        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = Source.`$childSerializers`

        if (composite.decodeSequentially()) {
            _id = composite.decodeIntElement(descriptor, 0)
            address = composite.decodeStringElement(descriptor, 1)
            title = composite.decodeStringElement(descriptor, 2)
            subtitles = composite.decodeNullableSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<Any?>>, null)
            watched = composite.decodeBooleanElement(descriptor, 4)
            // Sequential input carries all five elements in order, so every bit is set: 1 + 2 + 4
            // + 8 + 16 = 31.
            fields = 31
        } else {
            var keepDeserializing = true

            // In indexed mode, only elements present in the input set their bit. For example, a
            // source holding just _id and subtitles ends with fields 1 or 8 = 9, and an index
            // outside 0 to 4 raises UnknownFieldException.
            while( keepDeserializing ){
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepDeserializing = false
                    0 -> {
                        fields = fields.or(1)
                        _id = composite.decodeIntElement(descriptor, 0)
                    }
                    1 -> {
                        fields = fields.or(2)
                        address = composite.decodeStringElement(descriptor, 1)
                    }
                    2 -> {
                        fields = fields.or(4)
                        title = composite.decodeStringElement(descriptor, 2)
                    }
                    3 -> {
                        fields = fields.or(8)
                        // subtitles may decode to null. The earlier value is passed along in case
                        // the element is repeated.
                        subtitles = composite.decodeNullableSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<Any?>>, subtitles)
                    }
                    4 -> {
                        fields = fields.or(0x10)
                        watched = composite.decodeBooleanElement(descriptor, 4)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        composite.endStructure(descriptor)

        // The mask goes first, so the constructor receives which elements the input held, followed
        // by the values in descriptor order.
        return Source(
            fields,
            _id,
            address,
            title,
            subtitles,
            watched,
            null,
        )
    }

    /**
     * Function to serialize `Source`
     */
    override fun serialize(encoder: Encoder, value: Source) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        Source.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
