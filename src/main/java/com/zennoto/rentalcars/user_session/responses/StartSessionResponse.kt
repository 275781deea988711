package com.zennoto.rentalcars.user_session.responses

/**
 * Reply of users/session/; nothing of it is read.
 */
class StartSessionResponse
