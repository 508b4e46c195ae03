/*
 * Serializable playable source of a Cell: a required _id and subtitles list, and an address,
 * short_title and isWatched flag that default to empty or false when the key is missing.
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
import serializers.SourceSerializer
import serializers.SubtitlesSerializer

@Keep
@Serializable
data class Source(
    val _id: Int,
    val address: String = "",
    val short_title: String = "",
    val subtitles: List<Subtitles>?,
    val isWatched: Boolean = false
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Entry 3 is the list serializer of subtitles; every other entry is its element's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(5) { index ->
            lazy { (if (index == 3) ListSerializer(SubtitlesSerializer) else SourceSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        /**
         * Builds a Source from decoded values; a clear bit in seen means that element was absent.
         */
        operator fun invoke(seen: Int, _id: Int, address: String?, short_title: String?, subtitles: List<*>?, isWatched: Boolean, marker: Any?): Source {
            if (seen and 0x9 != 0x9) throwMissingFieldException(seen, 0x9, SourceSerializer.descriptor)
            return Source(
                _id,
                if (seen and 0x2 != 0) address!! else "",
                if (seen and 0x4 != 0) short_title!! else "",
                subtitles as List<Subtitles>?,
                if (seen and 0x10 != 0) isWatched else false
            )
        }

        fun `write$Self$tv_nekoRelease`(self: Source, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self._id)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.address != "") output.encodeStringElement(serialDesc, 1, self.address)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.short_title != "") output.encodeStringElement(serialDesc, 2, self.short_title)
            output.encodeNullableSerializableElement(serialDesc, 3, `$childSerializers`[3].value, self.subtitles)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.isWatched) output.encodeBooleanElement(serialDesc, 4, self.isWatched)
        }
    }
}
