/*
 * Room type converter that stores a Cell's Extra as JSON text, through ExtraSerializer; null stays
 * null both ways.
 */
package typeconverters

import androidx.room.TypeConverter
import kotlinx.serialization.json.Json
import org.welbenix.android.data.Extra
import serializers.ExtraSerializer

class ExtraConverter {
    @TypeConverter
    fun fromExtra(extra: Extra?): String? =
        extra?.let { Json.encodeToString(ExtraSerializer, it) }

    @TypeConverter
    fun toExtra(json: String?): Extra? =
        json?.let { Json.decodeFromString(ExtraSerializer, it) }
}
