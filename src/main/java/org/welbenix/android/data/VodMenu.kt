/*
 * Holds one VOD menu entry: a display name plus mutable selected and enabled flags, serializable
 * and usable wherever Selectable items are handled.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import serializers.Selectable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.VodMenuSerializer

@Serializable
@Keep
data class VodMenu(
    val name: String,
    override var isSelected: Boolean,
    var isEnable: Boolean
) : Selectable {
    companion object {
        /**
         * Runs once when VodMenu is first initialized, before any instance is created.
         */
        init {
            // Registers the natively implemented members of this class.
            NativeUtil.classes3Init0(647)
        }

        /**
         * Builds a VodMenu from decoded values, failing when any element was absent.
         */
        operator fun invoke(seen: Int, name: String?, isSelected: Boolean, isEnable: Boolean, marker: Any?): VodMenu {
            if (seen and 0x7 != 0x7) throwMissingFieldException(seen, 0x7, VodMenuSerializer.descriptor)
            return VodMenu(name!!, isSelected, isEnable)
        }

        fun `write$Self$tv_nekoRelease`(self: VodMenu, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.name)
            output.encodeBooleanElement(serialDesc, 1, self.isSelected)
            output.encodeBooleanElement(serialDesc, 2, self.isEnable)
        }
    }
}
