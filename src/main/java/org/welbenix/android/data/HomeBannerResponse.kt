/*
 * Serializable banner entry: title and image are required, and tag and channel default to zero.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.HomeBannerResponseSerializer

@Keep
@Serializable
data class HomeBannerResponse(
    val title: String,
    val image: String,
    val tag: Int=0,
    val channel: Int = 0
) {
    companion object {
        /**
         * Builds a HomeBannerResponse from decoded values, failing when title or image was absent;
         * tag and channel take 0 when absent.
         */
        operator fun invoke(seen: Int, title: String?, image: String?, tag: Int, channel: Int, marker: Any?): HomeBannerResponse {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, HomeBannerResponseSerializer.descriptor)
            return HomeBannerResponse(title!!, image!!, if (seen and 0x4 != 0) tag else 0, if (seen and 0x8 != 0) channel else 0)
        }

        fun `write$Self`(self: HomeBannerResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.title)
            output.encodeStringElement(serialDesc, 1, self.image)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.tag != 0) output.encodeIntElement(serialDesc, 2, self.tag)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.channel != 0) output.encodeIntElement(serialDesc, 3, self.channel)
        }
    }
}
