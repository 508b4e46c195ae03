/*
 * Serializable block entry of a Service: a required block string and a required int id.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Keep
@Serializable
data class Block(
    val block: String,
    val id: Int
) {
    companion object {
        fun `write$Self`(self: Block, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.block)
            output.encodeIntElement(serialDesc, 1, self.id)
        }
    }
}
