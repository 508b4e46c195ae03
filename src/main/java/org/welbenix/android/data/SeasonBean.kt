/*
 * Serializable season holding a name, its Source list and a mutable isSelected flag that
 * Selectable requires.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable
import serializers.Selectable

@Serializable
@Keep
data class SeasonBean(
    val name: String,
    override var isSelected: Boolean,
    val sourceList: List<Source>
) : Selectable {
    companion object {
        /**
         * Runs once, when the class is initialized.
         */
        init {
            NativeUtil.classes3Init0(474)
        }
    }
}
