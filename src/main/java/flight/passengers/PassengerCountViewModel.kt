/*
 * Keeps observable adult, child and infant counts and their total, starting from the traveller
 * details saved in preferences. onPassengerAction turns each button into a call to adjustCount,
 * which checks the limits: at most maxPassengers people in all, at least one adult, no negative
 * children or infants, and no more infants than adults. An add that breaks a limit leaves the
 * counts as they are and posts a string resource id to errors. Every change goes through
 * setCounts, which works out the total again.
 */
package flight.passengers

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.Preferences
import com.zennoto.rentalcars.R

class PassengerCountViewModel(val preferences: Preferences) : ViewModel() {

    /**
     * Cap on adults, children and infants together; once 9 is reached, any add posts
     * error_max_passengers.
     */
    val maxPassengers = 9
    private val _errors = MutableLiveData<Int>()
    val errors: MutableLiveData<Int> = _errors

    val adults = ObservableField<Int>(0)
    val children = ObservableField<Int>(0)
    val infants = ObservableField<Int>(0)
    val total = ObservableField<Int>(0)

    /**
     * The saved counts fill the fields before any button action runs.
     */
    init {
        val tripDetails = preferences.getTravellerDetails()

        setCounts(
            tripDetails.adult,
            tripDetails.children,
            tripDetails.infants
        )
    }

    fun onPassengerAction(item: PassengerAction) {
        when (item) {
            PassengerAction.INCREASE_ADULT -> adjustCount("a", true)
            PassengerAction.DECREASE_ADULT -> adjustCount("a", false)

            PassengerAction.INCREASE_CHILD -> adjustCount("c", true)
            PassengerAction.DECREASE_CHILD -> adjustCount("c", false)

            PassengerAction.INCREASE_INFANT -> adjustCount("i", true)
            PassengerAction.DECREASE_INFANT -> adjustCount("i", false)
        }
    }


    /**
     * A null argument leaves that count as it is; the total is always worked out again from all
     * three fields, so adults 2, children 1 and infants 0 gives 3.
     */
    fun setCounts(adults: Int? = null, children: Int? = null, infants: Int? = null) {
        adults?.let {
            this.adults.set(it)
        }

        children?.let {
            this.children.set(it)
        }

        infants?.let {
            this.infants.set(it)
        }

        val ad = this.adults.get() ?: 1
        val ch = this.children.get() ?: 0
        val inf = this.infants.get() ?: 0

        total.set(ad + ch + inf)
    }

    fun adjustCount(value: String, isAdd: Boolean) {

        // This is the total before the change, so 8 lets one more be added, making 9, and the next
        // add is refused.
        val total = this.adults.get()?.let {
            it + this.children.get()!! + this.infants.get()!!
        }

        when (value) {
            "a" -> {
                if (isAdd) {
                    if (total!! < maxPassengers)
                        setCounts(adults = this.adults.get()?.plus(1))
                    else
                        _errors.value = R.string.error_max_passengers
                } else {
                    // Adults never drop below one, and a decrease at one is ignored without an
                    // error.
                    if (adults.get()!! > 1)
                        // This keeps infants no more than adults: with 2 adults and 2 infants,
                        // removing an adult leaves 1 and 1.
                        if ((infants.get()!!) < (adults.get()!!))
                            setCounts(adults = this.adults.get()?.minus(1))
                        else {
                            setCounts(adults = this.adults.get()?.minus(1))
                            setCounts(infants = this.infants.get()?.minus(1))
                        }

                }
            }

            "c" -> {
                if (isAdd) {
                    if (total!! < maxPassengers)
                        setCounts(children = this.children.get()?.plus(1))
                    else
                        _errors.value = R.string.error_max_passengers
                } else {
                    if (children.get()!! > 0)
                        setCounts(children = this.children.get()?.minus(1))

                }
            }

            "i" -> {

                if (isAdd) {
                    if (total!! < maxPassengers) {
                        // An infant can be added only while there are fewer infants than adults,
                        // so 2 adults and 2 infants gives infants_equal_to_error.
                        if (infants.get()!! < adults.get()!!) {
                            setCounts(infants = infants.get()?.plus(1))
                        } else
                            _errors.value = R.string.infants_equal_to_error
                    } else
                        _errors.value = R.string.error_max_passengers
                } else {
                    // A decrease at zero is ignored, and a key other than "a", "c" or "i" changes
                    // nothing.
                    if (infants.get()!! > 0)
                        setCounts(infants = infants.get()?.minus(1))

                }
            }
        }
    }
}
