/*
 * Serializable speed option pairing a name with a Float speed; speed and isSelected can change
 * after construction.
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
import serializers.SpeedBeanSerializer
import serializers.Selectable

@Keep
@Serializable
data class SpeedBean(
    val name: String,
    var speed: Float,
    override var isSelected: Boolean
): Selectable {
    companion object {
        /**
         * Runs once, when the class is initialized.
         */
        init {
            NativeUtil.classes3Init0(289)
        }

        /**
         * Builds a SpeedBean from decoded values, failing when any element was absent.
         */
        operator fun invoke(seen: Int, name: String?, speed: Float, isSelected: Boolean, marker: Any?): SpeedBean {
            if (seen and 0x7 != 0x7) throwMissingFieldException(seen, 0x7, SpeedBeanSerializer.descriptor)
            return SpeedBean(name!!, speed, isSelected)
        }

        fun `write$Self$tv_nekoRelease`(self: SpeedBean, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.name)
            output.encodeFloatElement(serialDesc, 1, self.speed)
            output.encodeBooleanElement(serialDesc, 2, self.isSelected)
        }
    }
}
