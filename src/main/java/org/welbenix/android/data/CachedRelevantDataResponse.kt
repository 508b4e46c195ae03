/*
 * Serializable copy of a reply of related cells kept with the time it was stored; both are
 * required.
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
import serializers.BaseResponseSerializer
import serializers.CachedRelevantDataResponseSerializer
import serializers.CellSerializer

@Keep
@Serializable
data class CachedRelevantDataResponse(
    val data: BaseResponse<List<Cell>>,
    val time: Long
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 0 is the serializer of data; entry 1 is time's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(2) { index ->
            lazy { (if (index == 0) BaseResponseSerializer(ListSerializer(CellSerializer)) else CachedRelevantDataResponseSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        /**
         * Builds a CachedRelevantDataResponse from decoded values, failing when either element was
         * absent.
         */
        operator fun invoke(seen: Int, data: BaseResponse<*>?, time: Long, marker: Any?): CachedRelevantDataResponse {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, CachedRelevantDataResponseSerializer.descriptor)
            return CachedRelevantDataResponse(data as BaseResponse<List<Cell>>, time)
        }

        fun `write$Self`(self: CachedRelevantDataResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, `$childSerializers`[0].value, self.data)
            output.encodeLongElement(serialDesc, 1, self.time)
        }
    }
}
