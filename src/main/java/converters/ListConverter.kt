/*
 * Room type converters that store a Cell's sources and tags as JSON text, through their
 * serializers; null stays null both ways.
 */
package converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.welbenix.android.data.Source
import org.welbenix.android.data.Tags
import serializers.SourceSerializer
import serializers.TagsSerializer

class ListConverter {
    @TypeConverter
    fun fromSources(sources: List<Source>?): String? =
        sources?.let { Json.encodeToString(ListSerializer(SourceSerializer), it) }

    @TypeConverter
    fun toSources(json: String?): List<Source>? =
        json?.let { Json.decodeFromString(ListSerializer(SourceSerializer), it) }

    @TypeConverter
    fun fromTags(tags: List<Tags>?): String? =
        tags?.let { Json.encodeToString(ListSerializer(TagsSerializer), it) }

    @TypeConverter
    fun toTags(json: String?): List<Tags>? =
        json?.let { Json.decodeFromString(ListSerializer(TagsSerializer), it) }
}
