/*
 * Serializable wrapper that holds a list of Cell items under list.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HomeBrandData(
    val list: List<Cell>
)
