/*
 * Serializable release of an update: ten optional fields, strings defaulting to empty and numbers
 * to 0 when the key is missing.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Every field is nullable yet defaults to a non-null value, so a missing key and an explicit JSON
 * null differ: a missing key takes "" or 0, while a null that is present sets its bit in seen and
 * stays null.
 */
@Keep
@Serializable
data class Release(
    val versionName: String? = "",
    val versionCode: Int? = 0,
    val changeLog: String? = "",
    val targetSdkVersion: Int? = 0,
    val minSdkVersion: Int? = 0,
    val updateDate: String? = "",
    val channel: String? = "",
    val url: String? = "",
    val md5: String? = "",
    val size: Int? = 0
) {
    /**
     * invoke and write$Self must agree on element order: bits 0x1 to 0x200 of seen match indexes 0
     * to 9 in declaration order, so adding or moving a field means shifting the masks, the indexes
     * and the default in both.
     */
    companion object {
        /**
         * Builds a Release from decoded values; an element whose bit in seen is clear takes its
         * default.
         */
        operator fun invoke(
            seen: Int,
            versionName: String?,
            versionCode: Int?,
            changeLog: String?,
            targetSdkVersion: Int?,
            minSdkVersion: Int?,
            updateDate: String?,
            channel: String?,
            url: String?,
            md5: String?,
            size: Int?,
            marker: Any?
        ): Release = Release(
            if (seen and 0x1 != 0) versionName else "",
            if (seen and 0x2 != 0) versionCode else 0,
            if (seen and 0x4 != 0) changeLog else "",
            if (seen and 0x8 != 0) targetSdkVersion else 0,
            if (seen and 0x10 != 0) minSdkVersion else 0,
            if (seen and 0x20 != 0) updateDate else "",
            if (seen and 0x40 != 0) channel else "",
            if (seen and 0x80 != 0) url else "",
            if (seen and 0x100 != 0) md5 else "",
            if (seen and 0x200 != 0) size else 0
        )

        /**
         * An element is written only when the format asks for defaults or its value differs from
         * the field's default, so Release() encodes to {} under plain Json and decodes back to
         * Release(); for example size 1024 writes "size":1024, while size 0 writes nothing.
         */
        fun `write$Self`(self: Release, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null versionName is not equal to "", so it is written as an explicit null; reading
            // that back sets bit 0x1, and invoke keeps the null instead of restoring "".
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.versionName != "") output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.versionName)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.versionCode != 0) output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), self.versionCode)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.changeLog != "") output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.changeLog)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.targetSdkVersion != 0) output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.targetSdkVersion)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.minSdkVersion != 0) output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.minSdkVersion)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.updateDate != "") output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.updateDate)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.channel != "") output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.channel)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.url != "") output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.url)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.md5 != "") output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.md5)
            // The same rule holds for the Int fields: null differs from 0 and is written, while 0
            // is left out and comes back as 0 through the cleared bit 0x200.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.size != 0) output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.size)
        }
    }
}
