/*
 * Holds a subtitle's address and name as a serializable value; both are nullable and default to
 * empty strings.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Subtitles(
    val address: String? = "", val name: String? = ""
) {
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(361)
        }
    }
}
