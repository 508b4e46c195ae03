/*
 * Serializable tag record with a numeric id and a name, each nullable and defaulting to 0 or an
 * empty string.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Serializable
@Keep
data class Tags(
    val _id: Int? = 0,
    val name: String? = ""
) {
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(551)
        }

        fun `write$Self`(self: Tags, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._id != 0) output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self._id)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != "") output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.name)
        }
    }
}
