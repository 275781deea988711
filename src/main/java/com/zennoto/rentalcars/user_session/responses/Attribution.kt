package com.zennoto.rentalcars.user_session.responses

/**
 * The install's attribution as the user service reports it; saved as is and sent back with each
 * session start.
 */
data class Attribution(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
)
