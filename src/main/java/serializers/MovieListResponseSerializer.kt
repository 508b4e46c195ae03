/*
 * Converts a MovieListResponse to and from a structure with a single required element, list. Both
 * childSerializers and deserialize take the list serializer from entry 0 of
 * MovieListResponse.`$childSerializers`, so the two always agree. deserialize reads the list into
 * a local, tracks a one-bit presence mask and builds the object from both. serialize delegates
 * field writing to MovieListResponse.`write$Self`.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.welbenix.android.data.MovieListResponse

object MovieListResponseSerializer : GeneratedSerializer<MovieListResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.MovieListResponse", this, 1).apply {
            addElement("list", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(MovieListResponse.`$childSerializers`[0].value)
    }

    override fun deserialize(decoder: Decoder): MovieListResponse {
        var decoding = true
        // bitmask of the elements present in the input
        var seenMask = 0
        var list: List<*>? = null

        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = MovieListResponse.`$childSerializers`
        // Sequential formats supply the list directly, so the mask is simply 1.
        if (composite.decodeSequentially()) {
            list = composite.decodeSerializableElement(
                descriptor,
                0,
                childSerializers[0].value as DeserializationStrategy<List<*>>,
                null
            )
            seenMask = 1
        } else {
            while (decoding) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // Handing in the earlier list lets a repeated list key be decoded against
                        // what was already read.
                        list = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0].value as DeserializationStrategy<List<*>>,
                            list
                        )
                        seenMask = seenMask or 1
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // An empty object in the input reaches this call with mask 0 and list null. Any input
        // containing the list key gives mask 1.
        return MovieListResponse(seenMask, list, null)
    }

    override fun serialize(encoder: Encoder, value: MovieListResponse) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        MovieListResponse.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
