/*
 * Serializable pair of an optional sysId and an optional xDomain, defaulting to 0 and an empty
 * string when the key is missing.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Keep
@Serializable
data class Sc(
    val sysId: Int? = 0,
    val xDomain: String? = ""
) {
    companion object {
        /**
         * Builds an Sc from decoded values; an element whose bit in seen is clear takes its default.
         */
        operator fun invoke(seen: Int, sysId: Int?, xDomain: String?, marker: Any?): Sc =
            Sc(if (seen and 0x1 != 0) sysId else 0, if (seen and 0x2 != 0) xDomain else "")

        fun `write$Self`(self: Sc, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.sysId != 0) output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self.sysId)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.xDomain != "") output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.xDomain)
        }
    }
}
