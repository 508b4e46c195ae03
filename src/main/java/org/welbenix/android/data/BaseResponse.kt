/*
 * Serializable envelope of a server reply: a message, a code and the data of type T, all required.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Keep
@Serializable
data class BaseResponse<T>(
    val message: String,
    val code: Int,
    val data: T
) {
    companion object {
        /**
         * Writes the three elements in descriptor order; data goes through typeSerial.
         */
        fun <T> `write$Self`(self: BaseResponse<T>, output: CompositeEncoder, serialDesc: SerialDescriptor, typeSerial: KSerializer<T>) {
            output.encodeStringElement(serialDesc, 0, self.message)
            output.encodeIntElement(serialDesc, 1, self.code)
            output.encodeSerializableElement(serialDesc, 2, typeSerial, self.data)
        }
    }
}
