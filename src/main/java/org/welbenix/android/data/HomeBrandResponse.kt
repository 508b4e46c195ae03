/*
 * Brand entry in which every field is required; it also implements java.io.Serializable for Java
 * serialization.
 */
package org.welbenix.android.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HomeBrandResponse(
    val id: Int,
    val name: String,
    val image: String,
    val image_logo: String,
    val href: String
):java.io.Serializable
