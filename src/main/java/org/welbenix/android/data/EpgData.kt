/*
 * Room entity, also serializable, storing one scheduled entry whose string id is its primary key.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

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
    fun getDate():String{
       return ""
    }

}
