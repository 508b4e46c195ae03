/*
 * Serializable record holding a Long exp and a String jti, both required.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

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
    }
}
