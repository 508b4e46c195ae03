/*
 * Converts `Service` to and from an eleven-element kotlinx.serialization structure. It holds nine
 * plain strings, a list of untyped blocks at index 1 and a nullable upgrade string at index 10.
 * deserialize reads the elements either in fixed order or by asking the decoder for each index,
 * tracks which ones arrived in an 11-bit mask, and passes the mask and values to the `Service`
 * constructor. serialize wraps `Service.write$Self$tv_nekoRelease` in begin and end structure
 * calls. The descriptor's element order must match both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import org.welbenix.android.data.Service

object ServiceSerializer : GeneratedSerializer<Service> {

    /**
     * Elements are registered in index order 0 to 10, from auth_url_sdk to upgrade. The count of
     * 11 must equal the number of addElement calls, and every index and bit shift in deserialize
     * follows this list.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.welbenix.android.data.Service", this, 11)
        .apply {
            addElement("auth_url_sdk", false)
            addElement("blocks", false)
            addElement("epgs", false)
            addElement("search_id", false)
            addElement("search_movies", false)
            addElement("search_series", false)
            addElement("events", false)
            addElement("brands", false)
            addElement("telephone", false)
            addElement("token", false)
            addElement("upgrade", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor order. blocks takes entry 1 of `Service.$childSerializers`,
        // and upgrade is wrapped with nullable because it is the only element decoded as possibly
        // null.
        return arrayOf(
            StringSerializer,
            Service.`$childSerializers`[1].value,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Service {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = Service.`$childSerializers`
        var auth: String? = null
        var blocks: List<Any?>? = null
        var epgs: String? = null
        var searchId: String? = null
        var movies: String? = null
        var series: String? = null
        var events: String? = null
        var brands: String? = null
        var telephone: String? = null
        var token: String? = null
        var upgrade: String? = null
        // Bit n of seenMask is set once element n has been read. Both branches assign it before it
        // reaches the constructor.
        var seenMask: Int
        // Sequential decoders deliver every element in order, so each one is read by fixed index.
        // seenMask becomes (1 shl 11) - 1 = 2047, with all eleven bits set.
        if (composite.decodeSequentially()) {
            auth = composite.decodeStringElement(descriptor, 0)
            // No earlier value exists in this branch, so blocks, still null, is passed as the
            // previous value.
            blocks = composite.decodeSerializableElement(descriptor, 1, childSerializers[1].value as DeserializationStrategy<List<Any?>>, blocks)
            epgs = composite.decodeStringElement(descriptor, 2)
            searchId = composite.decodeStringElement(descriptor, 3)
            movies = composite.decodeStringElement(descriptor, 4)
            series = composite.decodeStringElement(descriptor, 5)
            events = composite.decodeStringElement(descriptor, 6)
            brands = composite.decodeStringElement(descriptor, 7)
            telephone = composite.decodeStringElement(descriptor, 8)
            token = composite.decodeStringElement(descriptor, 9)
            upgrade = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
            seenMask = (1 shl 11) - 1
        } else {
            seenMask = 0
            var continueProcessing = true
            // Without sequential mode, the decoder names each next element, in any order, until
            // DECODE_DONE. Elements it never names stay null and keep their bit clear. For
            // example, input carrying only auth_url_sdk and token gives seenMask 1 or 512 = 513.
            while (continueProcessing) {
                val index = composite.decodeElementIndex(descriptor)
                // An index with no case here, anything outside 0 to 10, ends decoding with
                // UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> continueProcessing = false
                    0 -> {
                        seenMask = seenMask or (1 shl 0)
                        auth = composite.decodeStringElement(descriptor, index)
                    }
                    1 -> {
                        seenMask = seenMask or (1 shl 1)
                        // The current blocks value is passed as the previous value, so a repeated
                        // blocks element is decoded with the earlier list available to the
                        // decoder.
                        blocks = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            childSerializers[index].value as DeserializationStrategy<List<Any?>>,
                            blocks
                        )
                    }
                    2 -> {
                        seenMask = seenMask or (1 shl 2)
                        epgs = composite.decodeStringElement(descriptor, index)
                    }
                    3 -> {
                        seenMask = seenMask or (1 shl 3)
                        searchId = composite.decodeStringElement(descriptor, index)
                    }
                    4 -> {
                        seenMask = seenMask or (1 shl 4)
                        movies = composite.decodeStringElement(descriptor, index)
                    }
                    5 -> {
                        seenMask = seenMask or (1 shl 5)
                        series = composite.decodeStringElement(descriptor, index)
                    }
                    6 -> {
                        seenMask = seenMask or (1 shl 6)
                        events = composite.decodeStringElement(descriptor, index)
                    }
                    7 -> {
                        seenMask = seenMask or (1 shl 7)
                        brands = composite.decodeStringElement(descriptor, index)
                    }
                    8 -> {
                        seenMask = seenMask or (1 shl 8)
                        telephone = composite.decodeStringElement(descriptor, index)
                    }
                    9 -> {
                        seenMask = seenMask or (1 shl 9)
                        token = composite.decodeStringElement(descriptor, index)
                    }
                    10 -> {
                        seenMask = seenMask or (1 shl 10)
                        upgrade = composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            upgrade
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Runs only after DECODE_DONE or the sequential reads, so the format finishes the
        // structure before `Service` is built.
        composite.endStructure(descriptor)

        // After the mask, the arguments follow descriptor order, and the last argument is always
        // null.
        return Service(
            seenMask,
            auth,
            blocks,
            epgs,
            searchId,
            movies,
            series,
            events,
            brands,
            telephone,
            token,
            upgrade,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: Service) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Element output is delegated entirely; this method only opens and closes the structure
        // around it.
        Service.`write$Self$tv_nekoRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
