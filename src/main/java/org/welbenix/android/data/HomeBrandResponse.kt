/*
 * Brand entry in which every field is required; it also implements java.io.Serializable for Java
 * serialization.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.HomeBrandResponseSerializer

@Keep
@Serializable
data class HomeBrandResponse(
    val id: Int,
    val name: String,
    val image: String,
    val image_logo: String,
    val href: String
):java.io.Serializable {
    companion object {
        /**
         * Builds a HomeBrandResponse from decoded values, failing when any element was absent.
         */
        operator fun invoke(seen: Int, id: Int, name: String?, image: String?, image_logo: String?, href: String?, marker: Any?): HomeBrandResponse {
            if (seen and 0x1F != 0x1F) throwMissingFieldException(seen, 0x1F, HomeBrandResponseSerializer.descriptor)
            return HomeBrandResponse(id, name!!, image!!, image_logo!!, href!!)
        }

        fun `write$Self`(self: HomeBrandResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.name)
            output.encodeStringElement(serialDesc, 2, self.image)
            output.encodeStringElement(serialDesc, 3, self.image_logo)
            output.encodeStringElement(serialDesc, 4, self.href)
        }
    }
}
