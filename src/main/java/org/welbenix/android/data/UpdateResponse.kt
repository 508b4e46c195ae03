/*
 * Serializable update description: package name, version codes, texts, and nested Sc and Release
 * objects.
 */
package org.welbenix.android.data

import annotations.FieldAlias
import androidx.annotation.Keep
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateResponse(
    @field:FieldAlias("package")
    val updateResponsePackage: String? = "",
    val sc: Sc?,
    val description: String? = "",
    val incompatibleVersion: Int? = 0,
    val name: String? = "",
    val code: Int? = 0,
    val info: String = "",
    val release: Release?
) {
    companion object {
        init {
            // Binds the native method implementations of this class
            NativeUtil.classes3Init0(125)
        }
    }
}
