/*
 * Converts a LoginResponse to and from a structure of two nested objects, service and user, each
 * read and written by its own serializer. deserialize collects both objects into locals along with
 * a two-bit mask of which ones were read. It then builds the response in one constructor call with
 * the mask first. serialize wraps LoginResponse.`write$Self` between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.welbenix.android.data.LoginResponse
import org.welbenix.android.data.Service
import org.welbenix.android.data.User

object LoginResponseSerializer : GeneratedSerializer<LoginResponse> {

    /**
     * Both elements are marked required. Their indices 0 and 1 must match the order in
     * childSerializers and in the decode branches.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.welbenix.android.data.LoginResponse", this, 2).apply {
            addElement("service", false)
            addElement("user", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ServiceSerializer, UserSerializer)
    }

    override fun deserialize(decoder: Decoder): LoginResponse {
        var decoding = true
        // bitmask of the elements present in the input
        var seenMask = 0
        var service: Service? = null
        var user: User? = null
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // With sequential decoding both objects arrive in order, and the mask is set to 3 (bits 1
        // and 2 together).
        if (composite.decodeSequentially()) {
            service = composite.decodeSerializableElement(descriptor, 0, ServiceSerializer, null)
            user = composite.decodeSerializableElement(descriptor, 1, UserSerializer, null)
            seenMask = 3
        } else {
            while (decoding) {
                when (val index =
                    composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // The earlier service is handed back in, so a repeated service key is
                        // decoded against it instead of starting from null.
                        service = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ServiceSerializer,
                            service
                        )
                        // For example, input holding only user leaves the mask at 2, and service
                        // stays null in the constructor call.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        user = composite.decodeSerializableElement(descriptor, 1, UserSerializer, user)
                        seenMask = seenMask or 2
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask goes first, then the two decoded objects in descriptor order.
        return LoginResponse(seenMask, service, user, null)
    }

    override fun serialize(encoder: Encoder, value: LoginResponse) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        LoginResponse.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
