/*
 * Holds one VOD menu entry: a display name plus mutable selected and enabled flags, serializable
 * and usable wherever Selectable items are handled.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import serializers.Selectable
import kotlinx.serialization.Serializable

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
    }
}
