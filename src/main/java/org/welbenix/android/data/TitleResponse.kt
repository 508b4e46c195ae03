/*
 * Serializable id-and-name record that also carries selection and display state through the
 * Selectable contract.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable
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
    }
}
