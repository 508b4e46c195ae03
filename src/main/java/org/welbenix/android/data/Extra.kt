/*
 * Serializable pair of optional strings that default to empty when the key is missing.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Keep
@Serializable
data class Extra(
    val detail :String? ="",
    val epg :String?=""
) {
    companion object {
        /**
         * Builds an Extra from decoded values; an element whose bit in seen is clear takes its
         * default.
         */
        operator fun invoke(seen: Int, detail: String?, epg: String?, marker: Any?): Extra =
            Extra(if (seen and 0x1 != 0) detail else "", if (seen and 0x2 != 0) epg else "")

        fun `write$Self$tv_nekoRelease`(self: Extra, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.detail != "") output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.detail)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.epg != "") output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.epg)
        }
    }
}
