/*
 * Serializable copy of a movie list reply kept with the time it was stored; both are required.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import serializers.BaseResponseSerializer
import serializers.CachedMovieListResponseSerializer
import serializers.CellSerializer

@Keep
@Serializable
data class CachedMovieListResponse(
    val data: BaseResponse<List<Movie>>,
    val time: Long
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 0 is the serializer of data; entry 1 is time's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(2) { index ->
            lazy { (if (index == 0) BaseResponseSerializer(ListSerializer(CellSerializer)) else CachedMovieListResponseSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        fun `write$Self`(self: CachedMovieListResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, `$childSerializers`[0].value, self.data)
            output.encodeLongElement(serialDesc, 1, self.time)
        }
    }
}
