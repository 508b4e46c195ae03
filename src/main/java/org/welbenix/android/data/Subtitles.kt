/*
 * Holds a subtitle's address and name as a serializable value; both are nullable and default to
 * empty strings.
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
data class Subtitles(
    val address: String? = "", val name: String? = ""
) {
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(361)
        }

        fun `write$Self`(self: Subtitles, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.address != "") output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.address)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != "") output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.name)
        }
    }
}
