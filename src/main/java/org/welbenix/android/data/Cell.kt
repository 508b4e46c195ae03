/*
 * Cell is a channel or title record that Room stores as a table row and kotlinx.serialization
 * reads and writes as JSON, keyed by chid. Its list fields go through converters, its Extra fields
 * are flattened into its columns, and a few runtime flags are kept out of both storage and JSON.
 */
@file:OptIn(InternalSerializationApi::class)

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
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.CellSerializer
import serializers.ExtraSerializer
import serializers.SourceSerializer
import serializers.TagsSerializer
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
     * These functions group the sources into seasons. A source's season is the number after the S
     * of an S<n>E<m> mark in its short_title, or season 1 when it has no such mark.
     */
    fun setSelectedSource(selectIndex: Int = 0) {
        currentSeries = selectIndex
    }

    private fun formatSeasonName(title: String): String {
        val number = SEASON_MARK.find(title)?.groupValues?.get(1) ?: "1"
        return "Season ${number.trimStart('0').ifEmpty { "0" }}"
    }

    private fun getSeasons(): Int = sources.orEmpty().map { formatSeasonName(it.short_title) }.distinct().size

    /**
     * Returns the seasons in the order they first appear, each with its sources in their given
     * order, and the selected season: the one holding the source at currentSeries, or at 0 when
     * currentSeries is null or outside sources.
     */
    fun transToSeriesGroup(): Pair<List<SeasonBean>, SeasonBean> {
        val list = sources.orEmpty()
        if (getSeasons() == 0) return Pair(emptyList(), SeasonBean("", true, emptyList()))
        val selected = formatSeasonName(list[currentSeries?.takeIf { it in list.indices } ?: 0].short_title)
        val seasons = list.groupBy { formatSeasonName(it.short_title) }
            .map { (name, group) -> SeasonBean(name, name == selected, group) }
        return Pair(seasons, seasons.first { it.isSelected })
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        // This runs once, when the companion object is first initialized.
        init {
            NativeUtil.classes3Init0(45)
        }

        // The S<n>E<m> mark of a source's short_title, compiled once for every formatSeasonName call.
        private val SEASON_MARK = Regex("[Ss](\\d+)[Ee]\\d+")

        /**
         * Entries 4 and 14 are the list serializers of sources and tags; every other entry is its
         * element's own.
         */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = Array(28) { index ->
            lazy {
                when (index) {
                    4 -> ListSerializer(SourceSerializer)
                    14 -> ListSerializer(TagsSerializer)
                    else -> CellSerializer.childSerializers()[index]
                } as KSerializer<Any>
            }
        }

        /**
         * Builds a Cell from decoded values in descriptor order. A required element whose bit in
         * seen is clear fails the decoding; an optional one takes its default.
         */
        operator fun invoke(
            seen: Int,
            chid: Int,
            backdrop_path: String?,
            extra: Extra?,
            name: String?,
            sources: List<*>?,
            area: String?,
            codec: String?,
            description: String?,
            duration: String?,
            rating: String?,
            resolution: String?,
            sound_effect: String?,
            epg_id: Int,
            tag_line: String?,
            tags: List<*>?,
            type: String?,
            year: String?,
            isCollect: Boolean,
            createdAt: Long,
            relevant: String?,
            category: String?,
            image_logo: String?,
            image_poster: String?,
            image_backdrop: String?,
            playTimes: Int?,
            totalDuration: Long?,
            currentPosition: Long?,
            currentSeries: Int?,
            marker: Any?
        ): Cell {
            if (seen and 0x5015 != 0x5015) throwMissingFieldException(seen, 0x5015, CellSerializer.descriptor)
            return Cell(
                chid,
                if (seen and 0x2 != 0) backdrop_path else "",
                extra,
                if (seen and 0x8 != 0) name else "",
                sources as List<Source>?,
                if (seen and 0x20 != 0) area else "",
                if (seen and 0x40 != 0) codec else "",
                if (seen and 0x80 != 0) description else "",
                if (seen and 0x100 != 0) duration else "",
                if (seen and 0x200 != 0) rating else "",
                if (seen and 0x400 != 0) resolution else "",
                if (seen and 0x800 != 0) sound_effect else "",
                epg_id,
                if (seen and 0x2000 != 0) tag_line else "",
                tags as List<Tags>?,
                if (seen and 0x8000 != 0) type else "",
                if (seen and 0x10000 != 0) year else "",
                if (seen and 0x20000 != 0) isCollect else false,
                if (seen and 0x40000 != 0) createdAt else 0L,
                if (seen and 0x80000 != 0) relevant else "",
                if (seen and 0x100000 != 0) category else "",
                if (seen and 0x200000 != 0) image_logo else "",
                if (seen and 0x400000 != 0) image_poster else "",
                if (seen and 0x800000 != 0) image_backdrop else ""
            ).apply {
                this.playTimes = if (seen and 0x1000000 != 0) playTimes else null
                this.totalDuration = if (seen and 0x2000000 != 0) totalDuration else null
                this.currentPosition = if (seen and 0x4000000 != 0) currentPosition else null
                this.currentSeries = if (seen and 0x8000000 != 0) currentSeries else null
            }
        }

        /**
         * Writes the 28 elements in descriptor order, leaving out an optional one that holds its
         * default unless the format asks for defaults. The three @Transient flags are not written.
         */
        fun `write$Self$tv_nekoRelease`(self: Cell, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val string = String.serializer()
            output.encodeIntElement(serialDesc, 0, self.chid)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.backdrop_path != "") output.encodeNullableSerializableElement(serialDesc, 1, string, self.backdrop_path)
            output.encodeNullableSerializableElement(serialDesc, 2, ExtraSerializer, self.extra)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.name != "") output.encodeNullableSerializableElement(serialDesc, 3, string, self.name)
            output.encodeNullableSerializableElement(serialDesc, 4, `$childSerializers`[4].value, self.sources)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.area != "") output.encodeNullableSerializableElement(serialDesc, 5, string, self.area)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.codec != "") output.encodeNullableSerializableElement(serialDesc, 6, string, self.codec)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.description != "") output.encodeNullableSerializableElement(serialDesc, 7, string, self.description)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.duration != "") output.encodeNullableSerializableElement(serialDesc, 8, string, self.duration)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.rating != "") output.encodeNullableSerializableElement(serialDesc, 9, string, self.rating)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.resolution != "") output.encodeNullableSerializableElement(serialDesc, 10, string, self.resolution)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.sound_effect != "") output.encodeNullableSerializableElement(serialDesc, 11, string, self.sound_effect)
            output.encodeIntElement(serialDesc, 12, self.epg_id)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.tag_line != "") output.encodeNullableSerializableElement(serialDesc, 13, string, self.tag_line)
            output.encodeNullableSerializableElement(serialDesc, 14, `$childSerializers`[14].value, self.tags)
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.type != "") output.encodeNullableSerializableElement(serialDesc, 15, string, self.type)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.year != "") output.encodeNullableSerializableElement(serialDesc, 16, string, self.year)
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.isCollect) output.encodeBooleanElement(serialDesc, 17, self.isCollect)
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.createdAt != 0L) output.encodeLongElement(serialDesc, 18, self.createdAt)
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.relevant != "") output.encodeNullableSerializableElement(serialDesc, 19, string, self.relevant)
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.category != "") output.encodeNullableSerializableElement(serialDesc, 20, string, self.category)
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.image_logo != "") output.encodeNullableSerializableElement(serialDesc, 21, string, self.image_logo)
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.image_poster != "") output.encodeNullableSerializableElement(serialDesc, 22, string, self.image_poster)
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.image_backdrop != "") output.encodeNullableSerializableElement(serialDesc, 23, string, self.image_backdrop)
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.playTimes != null) output.encodeNullableSerializableElement(serialDesc, 24, Int.serializer(), self.playTimes)
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.totalDuration != null) output.encodeNullableSerializableElement(serialDesc, 25, Long.serializer(), self.totalDuration)
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.currentPosition != null) output.encodeNullableSerializableElement(serialDesc, 26, Long.serializer(), self.currentPosition)
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.currentSeries != null) output.encodeNullableSerializableElement(serialDesc, 27, Int.serializer(), self.currentSeries)
        }
    }
}
