/*
 * Room entity, also serializable, storing one scheduled entry whose string id is its primary key.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.EpgDataSerializer

@Keep
@Serializable
@Entity()
data class EpgData(
    @PrimaryKey
    val id: String,
    val chid: Int?,
    val name: String?,
    val start_time: String?,
    val end_time: String?,
    val address: String?
){

    /**
     * Room skips this field, so a row loaded from the database always starts as false.
     */
    @Ignore
    var isPlaying: Boolean = false
    /**
     * The date part of start_time, before its first space, or "" when start_time is null.
     */
    fun getDate():String{
       return start_time?.substringBefore(' ') ?: ""
    }

    companion object {
        /**
         * Builds an EpgData from decoded values, failing when any of id through address was
         * absent; isPlaying is set from the input too.
         */
        operator fun invoke(seen: Int, id: String?, chid: Int?, name: String?, start_time: String?, end_time: String?, address: String?, isPlaying: Boolean, marker: Any?): EpgData {
            if (seen and 0x3F != 0x3F) throwMissingFieldException(seen, 0x3F, EpgDataSerializer.descriptor)
            return EpgData(id!!, chid, name, start_time, end_time, address).apply {
                this.isPlaying = if (seen and 0x40 != 0) isPlaying else false
            }
        }

        fun `write$Self$tv_nekoRelease`(self: EpgData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), self.chid)
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.name)
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.start_time)
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.end_time)
            output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.address)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.isPlaying) output.encodeBooleanElement(serialDesc, 6, self.isPlaying)
        }
    }
}
