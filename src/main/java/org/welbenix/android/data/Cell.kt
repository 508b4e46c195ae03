/*
 * Cell is a channel or title record that Room stores as a table row and kotlinx.serialization
 * reads and writes as JSON, keyed by chid. Its list fields go through converters, its Extra fields
 * are flattened into its columns, and a few runtime flags are kept out of both storage and JSON.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.nmmedit.protect.NativeUtil
import converters.ListConverter
import kotlin.Pair
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import typeconverters.ExtraConverter

@Entity
@Serializable
@Keep
@TypeConverters(
    ListConverter::class,
    ListConverter::class,
    ExtraConverter::class
)
data class Cell(
    @PrimaryKey
    val chid: Int,
    val backdrop_path: String? = "",
    @Embedded
    val extra: Extra?,
    val name: String? = "",
    @TypeConverters(ListConverter::class)
    val sources: List<Source>?,
    val area: String? = "",
    val codec: String? = "",
    val description: String? = "",
    val duration: String? = "",
    var rating: String? = "",
    val resolution: String? = "",
    val sound_effect: String? = "",
    val epg_id: Int,
    val tag_line: String? = "",
    @TypeConverters(ListConverter::class)
    val tags: List<Tags>?,
    val type: String? = "",
    val year: String? = "",
    var isCollect: Boolean = false, // 收藏
    var createdAt: Long = 0L,
    var relevant: String? = "",
    var category: String? = "",
    var image_logo: String? = "",
    var image_poster: String? = "",
    var image_backdrop: String? = "",
) {
    /**
     * These three flags are reset to their defaults whenever a Cell is loaded from Room or decoded
     * from JSON.
     */
    @Ignore // ROOM框架不持久化此字段
    @Transient // 不参与 JSON 序列化和反序列化
    var restricted_access: Boolean = false // 是否屏蔽访问

    @Ignore // ROOM框架不持久化此字段
    @Transient // 不参与 JSON 序列化和反序列化
    var isPlaying: Boolean = false // 是否正在播放

    @Ignore // ROOM框架不持久化此字段
    @Transient // 不参与 JSON 序列化和反序列化
    var searchString: String = ""

    /**
     * These four properties are stored by Room and written to JSON, and they default to null.
     */
    var playTimes: Int? = null // 播放次数

    var totalDuration: Long? = null
    var currentPosition: Long? = null
    var currentSeries: Int? = null

    /**
     * These functions have native bodies, so calling them before their library is loaded throws
     * UnsatisfiedLinkError.
     */
    external fun setSelectedSource(selectIndex: Int = 0)
    private external fun formatSeasonName(title: String): String
    private external fun getSeasons(): Int
    external fun transToSeriesGroup(): Pair<List<SeasonBean>, SeasonBean>

    companion object {
        // This runs once, when the companion object is first initialized.
        init {
            NativeUtil.classes3Init0(45)
        }
    }
}
