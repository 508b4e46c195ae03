/*
 * Serializable wrapper whose data field carries the list of banner entries. A HomeBannerDataItem
 * is a HomeBannerResponse.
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
import serializers.HomeBannerDataSerializer
import serializers.HomeBannerResponseSerializer

typealias HomeBannerDataItem = HomeBannerResponse

@Keep
@Serializable
data class HomeBannerData(
    val data: List<HomeBannerResponse>
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 0 is the list serializer of data.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = arrayOf(lazy { ListSerializer(HomeBannerResponseSerializer) as KSerializer<Any> })

        /**
         * Builds a HomeBannerData from decoded values, failing when data was absent.
         */
        operator fun invoke(seen: Int, data: List<*>?, marker: Any?): HomeBannerData {
            if (seen and 0x1 != 0x1) throwMissingFieldException(seen, 0x1, HomeBannerDataSerializer.descriptor)
            return HomeBannerData(data as List<HomeBannerResponse>)
        }

        fun `write$Self$tv_nekoRelease`(self: HomeBannerData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, `$childSerializers`[0].value, self.data)
        }
    }
}
