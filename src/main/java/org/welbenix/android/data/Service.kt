/*
 * Serializable service record of strings plus a Block list; every field is required because none
 * has a default.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.BlockSerializer
import serializers.ServiceSerializer

@Keep
@Serializable
data class Service(
    val auth_url_sdk: String,
    val blocks: List<Block>,
    val epgs: String,
    val search_id: String,
    val search_movies: String,
    val search_series: String,
    val events: String,
    val brands: String,
    val telephone: String,
    val token: String,
    val upgrade: String?,
) {
    @Suppress("UNCHECKED_CAST")
    companion object{
        init {
            NativeUtil.classes3Init0(714)
        }

        /**
         * Entry 1 is the list serializer of blocks; every other entry is its element's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(11) { index ->
            lazy { (if (index == 1) ListSerializer(BlockSerializer) else ServiceSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        /**
         * Builds a Service from decoded values, failing when any element was absent.
         */
        operator fun invoke(
            seen: Int,
            auth_url_sdk: String?,
            blocks: List<*>?,
            epgs: String?,
            search_id: String?,
            search_movies: String?,
            search_series: String?,
            events: String?,
            brands: String?,
            telephone: String?,
            token: String?,
            upgrade: String?,
            marker: Any?
        ): Service {
            if (seen and 0x7FF != 0x7FF) throwMissingFieldException(seen, 0x7FF, ServiceSerializer.descriptor)
            return Service(
                auth_url_sdk!!,
                blocks as List<Block>,
                epgs!!,
                search_id!!,
                search_movies!!,
                search_series!!,
                events!!,
                brands!!,
                telephone!!,
                token!!,
                upgrade
            )
        }

        fun `write$Self$tv_nekoRelease`(self: Service, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.auth_url_sdk)
            output.encodeSerializableElement(serialDesc, 1, `$childSerializers`[1].value, self.blocks)
            output.encodeStringElement(serialDesc, 2, self.epgs)
            output.encodeStringElement(serialDesc, 3, self.search_id)
            output.encodeStringElement(serialDesc, 4, self.search_movies)
            output.encodeStringElement(serialDesc, 5, self.search_series)
            output.encodeStringElement(serialDesc, 6, self.events)
            output.encodeStringElement(serialDesc, 7, self.brands)
            output.encodeStringElement(serialDesc, 8, self.telephone)
            output.encodeStringElement(serialDesc, 9, self.token)
            output.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), self.upgrade)
        }
    }
}
