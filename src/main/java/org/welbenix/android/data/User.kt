/*
 * Serializable user account with id, name, status and three time strings, plus a natively computed
 * idString.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class User(
    val id: Int,
    val name: String,
    val status: Int? = 0,
    val reg_time: String? = "",
    val start_time: String? = "",
    val end_time: String? = ""
) {
    /**
     * Having no backing field, it is skipped by serialization, equals and hashCode.
     */
    val idString: String
        external get
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(717)
        }
    }
}
