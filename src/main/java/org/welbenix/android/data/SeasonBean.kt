/*
 * Serializable season holding a name, its Source list and a mutable isSelected flag that
 * Selectable requires.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.SeasonBeanSerializer
import serializers.SourceSerializer
import serializers.Selectable

@Serializable
@Keep
data class SeasonBean(
    val name: String,
    override var isSelected: Boolean,
    val sourceList: List<Source>
) : Selectable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Runs once, when the class is initialized.
         */
        init {
            NativeUtil.classes3Init0(474)
        }

        /**
         * Entry 2 is the list serializer of sourceList; every other entry is its element's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(3) { index ->
            lazy { (if (index == 2) ListSerializer(SourceSerializer) else SeasonBeanSerializer.childSerializers()[index]) as KSerializer<Any> }
        }

        /**
         * Builds a SeasonBean from decoded values, failing when any element was absent.
         */
        operator fun invoke(seen: Int, name: String?, isSelected: Boolean, sourceList: List<*>?, marker: Any?): SeasonBean {
            if (seen and 0x7 != 0x7) throwMissingFieldException(seen, 0x7, SeasonBeanSerializer.descriptor)
            return SeasonBean(name!!, isSelected, sourceList as List<Source>)
        }

        fun `write$Self$tv_nekoRelease`(self: SeasonBean, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.name)
            output.encodeBooleanElement(serialDesc, 1, self.isSelected)
            output.encodeSerializableElement(serialDesc, 2, `$childSerializers`[2].value, self.sourceList)
        }
    }
}
