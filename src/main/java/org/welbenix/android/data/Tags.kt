/*
 * Serializable tag record with a numeric id and a name, each nullable and defaulting to 0 or an
 * empty string.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Tags(
    val _id: Int? = 0,
    val name: String? = ""
) {
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(551)
        }
    }
}
