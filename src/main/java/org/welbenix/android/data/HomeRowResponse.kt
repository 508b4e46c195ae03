/*
 * Serializable row of the home screen: a required id, cells and name, and restricted_access and
 * isSelected flags that default to false when the key is missing.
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
import serializers.HomeRowResponseSerializer

@Keep
@Serializable
data class HomeRowResponse(
    val id: Int,
    val cells: List<Cell>,
    val name: String,
    val restricted_access: Boolean = false,
    var isSelected: Boolean = false
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 1 is the list serializer of cells; every other entry is its element's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(5) { index ->
            lazy { (if (index == 1) ListSerializer(CellSerializer) else HomeRowResponseSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        /**
         * Builds a HomeRowResponse from decoded values; a clear bit in seen means that element was
         * absent.
         */
        operator fun invoke(seen: Int, id: Int, cells: List<*>?, name: String?, restricted_access: Boolean, isSelected: Boolean, marker: Any?): HomeRowResponse {
            if (seen and 0x7 != 0x7) throwMissingFieldException(seen, 0x7, HomeRowResponseSerializer.descriptor)
            return HomeRowResponse(
                id,
                cells as List<Cell>,
                name!!,
                if (seen and 0x8 != 0) restricted_access else false,
                if (seen and 0x10 != 0) isSelected else false
            )
        }

        fun `write$Self`(self: HomeRowResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.id)
            output.encodeSerializableElement(serialDesc, 1, `$childSerializers`[1].value, self.cells)
            output.encodeStringElement(serialDesc, 2, self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.restricted_access) output.encodeBooleanElement(serialDesc, 3, self.restricted_access)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.isSelected) output.encodeBooleanElement(serialDesc, 4, self.isSelected)
        }
    }
}
