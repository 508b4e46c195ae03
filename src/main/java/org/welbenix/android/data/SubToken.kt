/*
 * Serializable record holding a Long exp and a String jti, both required.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.SubTokenSerializer

@Serializable
@Keep
data class SubToken(
    val exp: Long,
    val jti: String
) {
    companion object {
        /**
         * Runs once, when the class is initialized.
         */
        init {
            NativeUtil.classes3Init0(455)
        }

        /**
         * Builds a SubToken from decoded values, failing when either element was absent.
         */
        operator fun invoke(seen: Int, exp: Long, jti: String?, marker: Any?): SubToken {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, SubTokenSerializer.descriptor)
            return SubToken(exp, jti!!)
        }

        fun `write$Self$tv_nekoRelease`(self: SubToken, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeLongElement(serialDesc, 0, self.exp)
            output.encodeStringElement(serialDesc, 1, self.jti)
        }
    }
}
