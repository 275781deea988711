/*
 * Startup step whose run suspends until carRental.fetchAppSetId() returns.
 */
package app.startup

import com.zennoto.rentalcars.online.CarRentalBase

class CarRentalStartup(val carRental: CarRentalBase) {

    suspend fun run() {
        carRental.fetchAppSetId()
    }
}
