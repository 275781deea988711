/*
 * Carries the single nullable sid field of a session reply.
 */
package com.zennoto.rentalcars.dataprovider

data class SessionResponse(
    val sid: String?,
)
