/*
 * Serializable speed option pairing a name with a Float speed; speed and isSelected can change
 * after construction.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable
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
    }
}
