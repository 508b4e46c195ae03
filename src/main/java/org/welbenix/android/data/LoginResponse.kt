/*
 * Serializable reply to a login: the Service the account may use and the User, both required.
 */
@file:OptIn(InternalSerializationApi::class)

package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.LoginResponseSerializer
import serializers.ServiceSerializer
import serializers.UserSerializer

@Keep
@Serializable
data class LoginResponse(
    val service: Service,
    val user: User
) {
    companion object {
        /**
         * Builds a LoginResponse from decoded values, failing when either element was absent.
         */
        operator fun invoke(seen: Int, service: Service?, user: User?, marker: Any?): LoginResponse {
            if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, LoginResponseSerializer.descriptor)
            return LoginResponse(service!!, user!!)
        }

        fun `write$Self`(self: LoginResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, ServiceSerializer, self.service)
            output.encodeSerializableElement(serialDesc, 1, UserSerializer, self.user)
        }
    }
}
