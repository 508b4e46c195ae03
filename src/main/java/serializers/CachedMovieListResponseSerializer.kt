/*
 * Converts CachedMovieListResponse to and from kotlinx.serialization formats; it pairs a
 * BaseResponse<List<Movie>> under data with a Long time. The serializer for data is not built
 * here. It is taken from CachedMovieListResponse.$childSerializers, whose entries are read through
 * .value by both childSerializers and deserialize. The descriptor marks both elements as required.
 * Decoding reads them into locals, closes the structure and builds the object. Encoding lets
 * CachedMovieListResponse.write$Self write the fields inside beginStructure and endStructure.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import org.welbenix.android.data.BaseResponse
import org.welbenix.android.data.CachedMovieListResponse
import org.welbenix.android.data.Movie

object CachedMovieListResponseSerializer : GeneratedSerializer<CachedMovieListResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.CachedMovieListResponse", this, 2).apply {
            addElement("data", false)
            addElement("time", false)
        }

    /**
     * Entry 0 of $childSerializers serves data and LongSerializer serves time, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(CachedMovieListResponse.`$childSerializers`[0].value, LongSerializer)

    /**
     * Covers the casts of the stored serializer to the concrete BaseResponse<List<Movie>>
     * strategy, which type erasure prevents from being checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CachedMovieListResponse = decoder.run {
        var data: BaseResponse<List<Movie>>? = null
        // 0L is the time recorded when the input carries no time element.
        var time: Long = 0L

        val input = beginStructure(descriptor)
        // lazily created serializers of the response's fields
        val lazySerializers = CachedMovieListResponse.`$childSerializers`
        var bits0 = 0

        // Sequential formats read data and then time without any index lookups.
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(descriptor, 0,
                lazySerializers[0].value as DeserializationStrategy<BaseResponse<List<Movie>>>)
            time = input.decodeLongElement(descriptor, 1)
            bits0 = 3
        } else {

            var index: Int

            while (true) {

                // Other formats report indices until DECODE_DONE, and index 0 and index 1 may come
                // in either order. Any other index throws UnknownFieldException.
                index = input.decodeElementIndex(descriptor)

                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    0 -> {
                        // The earlier data value goes back in as previousValue when data appears
                        // twice.
                        data = input.decodeSerializableElement(descriptor, 0,
                            lazySerializers[0].value as DeserializationStrategy<BaseResponse<List<Movie>>>, data)
                        bits0 = bits0 or 1
                    }
                    1 -> {
                        time = input.decodeLongElement(descriptor, 1)
                        bits0 = bits0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
        }
        input.endStructure(descriptor)
        // data!! throws NullPointerException if data never appeared, while a missing time leaves
        // time at 0.
        CachedMovieListResponse(data!!, time)
    }

    override fun serialize(encoder: Encoder, value: CachedMovieListResponse) {
        val output = encoder.beginStructure(descriptor)
        // write$Self receives the open output and this descriptor, so the element names and
        // indices it writes match the ones deserialize reads.
        CachedMovieListResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
