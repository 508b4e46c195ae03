/*
 * Serializable list of titles under the required key list. A Movie is a Cell: titles and channels
 * share one record.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.CellSerializer
import serializers.MovieListResponseSerializer

typealias Movie = Cell

@Keep
@Serializable
data class MovieListResponse(
    val list: List<Movie>
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 0 is the list serializer of list.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = arrayOf(lazy { ListSerializer(CellSerializer) as KSerializer<Any> })

        /**
         * Builds a MovieListResponse from decoded values, failing when list was absent.
         */
        operator fun invoke(seen: Int, list: List<*>?, marker: Any?): MovieListResponse {
            if (seen and 0x1 != 0x1) throwMissingFieldException(seen, 0x1, MovieListResponseSerializer.descriptor)
            return MovieListResponse(list as List<Movie>)
        }

        fun `write$Self`(self: MovieListResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, `$childSerializers`[0].value, self.list)
        }
    }
}
