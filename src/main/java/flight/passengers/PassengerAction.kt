/*
 * Six values, an increase and a decrease for each of adult, child and infant.
 */
package flight.passengers

/** A +/- tap on the passengers screen, handed to PassengerCountViewModel.onPassengerAction. */
enum class PassengerAction {
    INCREASE_ADULT,
    DECREASE_ADULT,
    INCREASE_CHILD,
    DECREASE_CHILD,
    INCREASE_INFANT,
    DECREASE_INFANT
}
