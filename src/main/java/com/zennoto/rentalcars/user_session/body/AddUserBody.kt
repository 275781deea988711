/*
 * Request body for adding a user; every field is optional and defaults to null.
 */
package com.zennoto.rentalcars.user_session.body

data class AddUserBody(
    val device_id: String? = null,
    val device_id_type: String? = null,
    val app : String? = null,
    val vendor_id : String? = null,
    val pseudo_id : String? = null,
    val acquired_route : String? = null,
    val referrer_url : String? = null
)
