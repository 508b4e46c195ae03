/*
 * Serializable user account with id, name, status and three time strings, plus an idString
 * computed from id.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.UserSerializer

@Serializable
@Keep
data class User(
    val id: Int,
    val name: String,
    val status: Int? = 0,
    val reg_time: String? = "",
    val start_time: String? = "",
    val end_time: String? = ""
) {
    /**
     * Having no backing field, it is skipped by serialization, equals and hashCode.
     */
    val idString: String
        get() = id.toString()
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(717)
        }

        /**
         * Builds a User from decoded values, failing when id or name was absent; the other
         * elements take their defaults when absent.
         */
        operator fun invoke(seen: Int, id: Int, name: String?, status: Int?, reg_time: String?, start_time: String?, end_time: String?, marker: Any?): User {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, UserSerializer.descriptor)
            return User(
                id,
                name!!,
                if (seen and 0x4 != 0) status else 0,
                if (seen and 0x8 != 0) reg_time else "",
                if (seen and 0x10 != 0) start_time else "",
                if (seen and 0x20 != 0) end_time else ""
            )
        }

        fun `write$Self$tv_nekoRelease`(self: User, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.status != 0) output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), self.status)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.reg_time != "") output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.reg_time)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.start_time != "") output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.start_time)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.end_time != "") output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.end_time)
        }
    }
}
