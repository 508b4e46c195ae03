/*
 * Serializable id-and-name record that also carries selection and display state through the
 * Selectable contract.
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
import serializers.TitleResponseSerializer
import serializers.Selectable

@Serializable
@Keep
data class TitleResponse(
    val _id: Int,
    val name: String,
) : Selectable {
    /**
     * These lie outside the constructor, so equals, hashCode and copy ignore them; items differing
     * only here compare equal.
     */
    override var isSelected: Boolean = false
    var icon: Int = 0
    var hasRightArrow: Boolean = false
    var content: String = ""
    var hasRightIcon: Boolean = false

    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(227)
        }

        /**
         * Builds a TitleResponse from decoded values, failing when _id or name was absent. The
         * five members outside the constructor are set from the input too, or keep their defaults.
         */
        operator fun invoke(
            seen: Int,
            _id: Int,
            name: String?,
            isSelected: Boolean,
            icon: Int,
            hasRightArrow: Boolean,
            content: String?,
            hasRightIcon: Boolean,
            marker: Any?
        ): TitleResponse {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, TitleResponseSerializer.descriptor)
            return TitleResponse(_id, name!!).apply {
                this.isSelected = if (seen and 0x4 != 0) isSelected else false
                this.icon = if (seen and 0x8 != 0) icon else 0
                this.hasRightArrow = if (seen and 0x10 != 0) hasRightArrow else false
                this.content = if (seen and 0x20 != 0) content!! else ""
                this.hasRightIcon = if (seen and 0x40 != 0) hasRightIcon else false
            }
        }

        fun `write$Self`(self: TitleResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self._id)
            output.encodeStringElement(serialDesc, 1, self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.isSelected) output.encodeBooleanElement(serialDesc, 2, self.isSelected)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.icon != 0) output.encodeIntElement(serialDesc, 3, self.icon)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.hasRightArrow) output.encodeBooleanElement(serialDesc, 4, self.hasRightArrow)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.content != "") output.encodeStringElement(serialDesc, 5, self.content)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.hasRightIcon) output.encodeBooleanElement(serialDesc, 6, self.hasRightIcon)
        }
    }
}
