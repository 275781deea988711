package com.zennoto.rentalcars.user_session.responses

/**
 * Reply of the add-user call: the user's id and the install's attribution.
 */
data class AddUserResponse(
    val user_id: Int?,
    val attribution: Attribution?,
)
