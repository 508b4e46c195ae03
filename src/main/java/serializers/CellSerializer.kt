/*
 * Converts Cell objects to and from any kotlinx.serialization format by treating each one as a
 * structure of 28 indexed elements. The descriptor built in init fixes each element's serial name,
 * index and optional flag. childSerializers lists one serializer per index in that same order, and
 * deserialize and serialize both depend on those indexes lining up. Decoding fills one local per
 * element, records in a bit mask which indexes arrived, and passes the values and the mask to the
 * Cell constructor. Encoding is handed to Cell's own write method between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.welbenix.android.data.Cell
import org.welbenix.android.data.Extra

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * marked as internal kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
object CellSerializer : GeneratedSerializer<Cell> {
    /**
     * Assigned once in init. The order of its elements sets the index numbers used everywhere else
     * in this object, so reordering or inserting an element shifts every index after it.
     */
    override val descriptor: SerialDescriptor

    init {
        // The serial name is Cell's fully qualified class name, and 28 is the element count, which
        // must equal the number of addElement calls below. Passing this lets the descriptor look
        // up element descriptors from childSerializers.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.Cell", this, 28)
        // The second argument is isOptional. Passing false marks an element the descriptor reports
        // as required: chid, extra, sources, epg_id and tags. Of these, extra, sources and tags
        // are nullable, yet they are still flagged as required rather than omittable.
        pluginDescriptor.addElement("chid", false)
        pluginDescriptor.addElement("backdrop_path", true)
        pluginDescriptor.addElement("extra", false)
        pluginDescriptor.addElement("name", true)
        pluginDescriptor.addElement("sources", false)
        pluginDescriptor.addElement("area", true)
        pluginDescriptor.addElement("codec", true)
        pluginDescriptor.addElement("description", true)
        pluginDescriptor.addElement("duration", true)
        pluginDescriptor.addElement("rating", true)
        pluginDescriptor.addElement("resolution", true)
        pluginDescriptor.addElement("sound_effect", true)
        pluginDescriptor.addElement("epg_id", false)
        pluginDescriptor.addElement("tag_line", true)
        pluginDescriptor.addElement("tags", false)
        pluginDescriptor.addElement("type", true)
        pluginDescriptor.addElement("year", true)
        // Serial names are matched literally, so the keys mix styles. isCollect and createdAt are
        // camelCase, while the image_ keys below are snake_case.
        pluginDescriptor.addElement("isCollect", true)
        pluginDescriptor.addElement("createdAt", true)
        pluginDescriptor.addElement("relevant", true)
        pluginDescriptor.addElement("category", true)
        pluginDescriptor.addElement("image_logo", true)
        pluginDescriptor.addElement("image_poster", true)
        pluginDescriptor.addElement("image_backdrop", true)
        pluginDescriptor.addElement("playTimes", true)
        pluginDescriptor.addElement("totalDuration", true)
        pluginDescriptor.addElement("currentPosition", true)
        pluginDescriptor.addElement("currentSeries", true)
        descriptor = pluginDescriptor
    }

    /**
     * Returns one serializer per element index, in descriptor order; a serializer in the wrong
     * position would decode a key as the wrong type. chid, epg_id, isCollect and createdAt get
     * serializers without .nullable, so those elements cannot hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // An array of lazily created serializers held by Cell. Only slots 4 and 14 are read here,
        // matching the element indexes of sources and tags.
        val lazySerializers = Cell.`$childSerializers`
        return arrayOf(
            Int.serializer(),
            String.serializer().nullable,
            ExtraSerializer.nullable,
            String.serializer().nullable,
            lazySerializers[4].value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            String.serializer().nullable,
            lazySerializers[14].value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable
        )
    }

    /**
     * Decodes a Cell by one of two paths, chosen by decodeSequentially. One reads all 28 elements
     * in index order. The other loops on decodeElementIndex and accepts keys in any order and any
     * subset. On both paths the locals start at null, zero or false, and seenMask tells the
     * constructor which ones were actually read.
     */
    override fun deserialize(decoder: Decoder): Cell {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once so that both branches reuse the same lazy list serializers for sources and
        // tags.
        val lazySerializers = Cell.`$childSerializers`
        // Each bit marks an element index that was present in the input
        var seenMask = 0
        // These starting values stand for elements that never appear in the input. The Cell
        // constructor also receives seenMask, so it can tell an unread element from one decoded as
        // zero or null.
        var chid = 0
        var backdrop_path: String? = null
        var extra: Extra? = null
        var name: String? = null
        // sources and tags are held as List<*> because their serializers come from Cell's lazy
        // array and are cast to a list strategy.
        var sources: List<*>? = null
        var area: String? = null
        var codec: String? = null
        var description: String? = null
        var duration: String? = null
        var rating: String? = null
        var resolution: String? = null
        var sound_effect: String? = null
        var epg_id = 0
        var tag_line: String? = null
        var tags: List<*>? = null
        var type: String? = null
        var year: String? = null
        var isCollect = false
        var createdAt = 0L
        var relevant: String? = null
        var category: String? = null
        var image_logo: String? = null
        var image_poster: String? = null
        var image_backdrop: String? = null
        var playTimes: Int? = null
        var totalDuration: Long? = null
        var currentPosition: Long? = null
        var currentSeries: Int? = null

        // decodeSequentially returns true only for formats that promise every element in index
        // order; JSON returns false and uses the loop below. In this branch the optional elements
        // are read too, one call for each index from 0 through 27.
        if (composite.decodeSequentially()) {
            chid = composite.decodeIntElement(descriptor, 0)
            // Each serializer is created once here and reused for every element of that type,
            // whereas the loop branch calls String.serializer() separately for each element.
            val stringSerializer = String.serializer()
            backdrop_path = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            extra = composite.decodeNullableSerializableElement(descriptor, 2, ExtraSerializer, null)
            name = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
            // The lazy serializer from slot 4 is cast to a list strategy. Whatever it returns is
            // stored as List<*>, without further checks on the element types at this point.
            sources = composite.decodeNullableSerializableElement(descriptor, 4, lazySerializers[4].value as DeserializationStrategy<List<*>>, null)
            area = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
            codec = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
            description = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
            duration = composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
            rating = composite.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
            resolution = composite.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
            sound_effect = composite.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
            epg_id = composite.decodeIntElement(descriptor, 12)
            tag_line = composite.decodeNullableSerializableElement(descriptor, 13, stringSerializer, null)
            tags = composite.decodeNullableSerializableElement(descriptor, 14, lazySerializers[14].value as DeserializationStrategy<List<*>>, null)
            type = composite.decodeNullableSerializableElement(descriptor, 15, stringSerializer, null)
            year = composite.decodeNullableSerializableElement(descriptor, 16, stringSerializer, null)
            isCollect = composite.decodeBooleanElement(descriptor, 17)
            createdAt = composite.decodeLongElement(descriptor, 18)
            relevant = composite.decodeNullableSerializableElement(descriptor, 19, stringSerializer, null)
            category = composite.decodeNullableSerializableElement(descriptor, 20, stringSerializer, null)
            image_logo = composite.decodeNullableSerializableElement(descriptor, 21, stringSerializer, null)
            image_poster = composite.decodeNullableSerializableElement(descriptor, 22, stringSerializer, null)
            image_backdrop = composite.decodeNullableSerializableElement(descriptor, 23, stringSerializer, null)
            val intSerializer = Int.serializer()
            playTimes = composite.decodeNullableSerializableElement(descriptor, 24, intSerializer, null)
            val longSerializer = Long.serializer()
            totalDuration = composite.decodeNullableSerializableElement(descriptor, 25, longSerializer, null)
            currentPosition = composite.decodeNullableSerializableElement(descriptor, 26, longSerializer, null)
            currentSeries = composite.decodeNullableSerializableElement(descriptor, 27, intSerializer, null)
            // 268435455 is 0x0FFFFFFF, with the low 28 bits set: one bit for each element index
            // from 0 through 27, because every element was read.
            seenMask = 268435455
        } else {
            // Loops until decodeElementIndex reports DECODE_DONE, the end of the structure. Each
            // index decodes its element and sets bit 1 shl index in seenMask; for example, index
            // 12 (epg_id) sets 0x1000.
            var decoding = true
            while (decoding) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        chid = composite.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        // The current value is passed as previousValue, so a key that appears
                        // twice hands its earlier result to the decoder. For plain strings the
                        // later value simply replaces it.
                        backdrop_path = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), backdrop_path)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        extra = composite.decodeNullableSerializableElement(descriptor, 2, ExtraSerializer, extra)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        name = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), name)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        // Uses the same cast of lazy slot 4 as the sequential branch, so sources
                        // is decoded the same way whichever path the format takes.
                        sources = composite.decodeNullableSerializableElement(descriptor, 4, lazySerializers[4].value as DeserializationStrategy<List<*>>, sources)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        area = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), area)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        codec = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), codec)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        description = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), description)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        duration = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), duration)
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        rating = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), rating)
                        seenMask = seenMask or 0x200
                    }
                    10 -> {
                        resolution = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), resolution)
                        seenMask = seenMask or 0x400
                    }
                    11 -> {
                        sound_effect = composite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), sound_effect)
                        seenMask = seenMask or 0x800
                    }
                    12 -> {
                        epg_id = composite.decodeIntElement(descriptor, 12)
                        seenMask = seenMask or 0x1000
                    }
                    13 -> {
                        tag_line = composite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), tag_line)
                        seenMask = seenMask or 0x2000
                    }
                    14 -> {
                        tags = composite.decodeNullableSerializableElement(descriptor, 14, lazySerializers[14].value as DeserializationStrategy<List<*>>, tags)
                        seenMask = seenMask or 0x4000
                    }
                    15 -> {
                        type = composite.decodeNullableSerializableElement(descriptor, 15, String.serializer(), type)
                        seenMask = seenMask or 0x8000
                    }
                    16 -> {
                        year = composite.decodeNullableSerializableElement(descriptor, 16, String.serializer(), year)
                        seenMask = seenMask or 0x10000
                    }
                    17 -> {
                        isCollect = composite.decodeBooleanElement(descriptor, 17)
                        seenMask = seenMask or 0x20000
                    }
                    18 -> {
                        createdAt = composite.decodeLongElement(descriptor, 18)
                        seenMask = seenMask or 0x40000
                    }
                    19 -> {
                        relevant = composite.decodeNullableSerializableElement(descriptor, 19, String.serializer(), relevant)
                        seenMask = seenMask or 0x80000
                    }
                    20 -> {
                        category = composite.decodeNullableSerializableElement(descriptor, 20, String.serializer(), category)
                        seenMask = seenMask or 0x100000
                    }
                    21 -> {
                        image_logo = composite.decodeNullableSerializableElement(descriptor, 21, String.serializer(), image_logo)
                        seenMask = seenMask or 0x200000
                    }
                    22 -> {
                        image_poster = composite.decodeNullableSerializableElement(descriptor, 22, String.serializer(), image_poster)
                        seenMask = seenMask or 0x400000
                    }
                    23 -> {
                        image_backdrop = composite.decodeNullableSerializableElement(descriptor, 23, String.serializer(), image_backdrop)
                        seenMask = seenMask or 0x800000
                    }
                    24 -> {
                        playTimes = composite.decodeNullableSerializableElement(descriptor, 24, Int.serializer(), playTimes)
                        seenMask = seenMask or 0x1000000
                    }
                    25 -> {
                        totalDuration = composite.decodeNullableSerializableElement(descriptor, 25, Long.serializer(), totalDuration)
                        seenMask = seenMask or 0x2000000
                    }
                    26 -> {
                        currentPosition = composite.decodeNullableSerializableElement(descriptor, 26, Long.serializer(), currentPosition)
                        seenMask = seenMask or 0x4000000
                    }
                    27 -> {
                        currentSeries = composite.decodeNullableSerializableElement(descriptor, 27, Int.serializer(), currentSeries)
                        seenMask = seenMask or 0x8000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs after both branches, once the last element has been read, so the decoder closes the
        // structure before the Cell is built.
        composite.endStructure(descriptor)
        // Arguments follow descriptor order, with seenMask first. A new element needs a slot here,
        // an entry in childSerializers, a case in both decode branches and its own mask bit, which
        // also changes the full-mask constant.
        return Cell(
            seenMask,
            chid,
            backdrop_path,
            extra,
            name,
            sources,
            area,
            codec,
            description,
            duration,
            rating,
            resolution,
            sound_effect,
            epg_id,
            tag_line,
            tags,
            type,
            year,
            isCollect,
            createdAt,
            relevant,
            category,
            image_logo,
            image_poster,
            image_backdrop,
            playTimes,
            totalDuration,
            currentPosition,
            currentSeries,
            null
        )
    }

    /**
     * Cell takes no type parameters, so this defers to the interface default.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * The elements are written by Cell.write$Self$tv_nekoRelease, using this descriptor's indexes.
     * This method only opens the structure before that call and closes it afterwards.
     */
    override fun serialize(encoder: Encoder, value: Cell) {
        val descriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Cell.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
