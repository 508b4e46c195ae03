/*
 * Serializable pair of optional strings that default to empty when the key is missing.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Extra(
    val detail :String? ="",
    val epg :String?=""
)
