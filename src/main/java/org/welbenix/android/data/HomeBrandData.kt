/*
 * Serializable wrapper that holds a list of Cell items under list.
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
import serializers.HomeBrandDataSerializer

@Keep
@Serializable
data class HomeBrandData(
    val list: List<Cell>
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 0 is the list serializer of list.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = arrayOf(lazy { ListSerializer(CellSerializer) as KSerializer<Any> })

        /**
         * Builds a HomeBrandData from decoded values, failing when list was absent.
         */
        operator fun invoke(seen: Int, list: List<*>?, marker: Any?): HomeBrandData {
            if (seen and 0x1 != 0x1) throwMissingFieldException(seen, 0x1, HomeBrandDataSerializer.descriptor)
            return HomeBrandData(list as List<Cell>)
        }

        fun `write$Self`(self: HomeBrandData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, `$childSerializers`[0].value, self.list)
        }
    }
}
