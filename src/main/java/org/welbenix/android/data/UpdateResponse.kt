/*
 * Serializable update description: package name, version codes, texts, and nested Sc and Release
 * objects.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nmmedit.protect.NativeUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.ReleaseSerializer
import serializers.ScSerializer
import serializers.UpdateResponseSerializer

@Serializable
@Keep
data class UpdateResponse(
    @field:SerializedName("package")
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

        /**
         * Builds an UpdateResponse from decoded values, failing when sc or release was absent; the
         * other elements take their defaults when absent.
         */
        operator fun invoke(
            seen: Int,
            updateResponsePackage: String?,
            sc: Sc?,
            description: String?,
            incompatibleVersion: Int?,
            name: String?,
            code: Int?,
            info: String?,
            release: Release?,
            marker: Any?
        ): UpdateResponse {
            if (seen and 0x82 != 0x82) throwMissingFieldException(seen, 0x82, UpdateResponseSerializer.descriptor)
            return UpdateResponse(
                if (seen and 0x1 != 0) updateResponsePackage else "",
                sc,
                if (seen and 0x4 != 0) description else "",
                if (seen and 0x8 != 0) incompatibleVersion else 0,
                if (seen and 0x10 != 0) name else "",
                if (seen and 0x20 != 0) code else 0,
                if (seen and 0x40 != 0) info!! else "",
                release
            )
        }

        fun `write$Self$tv_nekoRelease`(self: UpdateResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.updateResponsePackage != "") output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.updateResponsePackage)
            output.encodeNullableSerializableElement(serialDesc, 1, ScSerializer, self.sc)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.description != "") output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.description)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.incompatibleVersion != 0) output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.incompatibleVersion)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.name != "") output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.code != 0) output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.code)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.info != "") output.encodeStringElement(serialDesc, 6, self.info)
            output.encodeNullableSerializableElement(serialDesc, 7, ReleaseSerializer, self.release)
        }
    }
}
