/*
 * Holds the filter screen's state as LiveData: the selected passenger and bag values, whether each
 * sits at the first or last entry of the model's list, a price line, and the class and option
 * selection flags. Assigning filterModel reruns initSelection, which seeds the selections from the
 * model and then calls updateNavigationState, so the first/last flags follow the newest model.
 * Code that writes selectedPassengers or selectedBags must call updateNavigationState afterwards.
 * The class and option flags change only when the screen passes a list to updateClassFilterState
 * or updateOptionFilterState.
 */
package app.filter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FilterViewModel(context: Application) : ViewModel() {

    val application: Application = context

    /**
     * Every assignment, including null, resets both selections and the price line from the new
     * model, so any earlier pick is replaced.
     */
    var filterModel: FilterModel? = null
        set(value) {
            field = value
            initSelection()
        }
    private val viewModelJob = Job()
    private val scope = CoroutineScope(viewModelJob + Dispatchers.IO)

    // --- LiveData properties for filter state ---
    private val _passengerCount = MutableLiveData<Int>()
    val passengerCount: LiveData<Int> = _passengerCount

    private val _classFilterListNotEmptyLiveData = MutableLiveData<Boolean>()
    val classFilterListNotEmptyLiveData: LiveData<Boolean> get() = _classFilterListNotEmptyLiveData
    private val _classObservableAnySelected = MutableLiveData<Boolean>()
    val classObservableAnySelected: LiveData<Boolean> get() = _classObservableAnySelected

    private val _optionObservableAnySelected = MutableLiveData<Boolean>()
    val optionObservableAnySelected: LiveData<Boolean> get() = _optionObservableAnySelected
    private val _optionListNotEmptyLiveData = MutableLiveData<Boolean>()
    val optionListNotEmptyLiveData: LiveData<Boolean> get() = _optionListNotEmptyLiveData

    // --- Navigation state LiveData ---
    private val _selectedPassengers = MutableLiveData<Int>() // Default: 1
    /**
     * Exposed as MutableLiveData, so the screen can write it directly; the first/last flags change
     * only when updateNavigationState runs afterwards.
     */
    val selectedPassengers: MutableLiveData<Int> get() = _selectedPassengers

    private val _selectedBags = MutableLiveData<Int>() // Default: 1
    val selectedBags: MutableLiveData<Int> get() = _selectedBags

    // --- Summary LiveData (for UI summary text) ---
    private val _classSummaryText = MutableLiveData<String>()
    val classSummaryText: LiveData<String> get() = _classSummaryText

    private val _isFirstPassenger = MutableLiveData<Boolean>()
    val isFirstPassenger: LiveData<Boolean> get() = _isFirstPassenger
    private val _isLastPassenger = MutableLiveData<Boolean>()
    val isLastPassenger: LiveData<Boolean> get() = _isLastPassenger
    private val _isLastBag = MutableLiveData<Boolean>()
    val isLastBag: LiveData<Boolean> get() = _isLastBag
    private val _isFirstBag = MutableLiveData<Boolean>()
    val isFirstBag: LiveData<Boolean> get() = _isFirstBag

    // --- Price summary ---
    private val _priceSummaryText = MutableLiveData<String>()
    val priceSummaryText: LiveData<String> get() = _priceSummaryText

    init {
        // At construction filterModel is still null, so both selections start at 1, the price text
        // is empty and the navigation flags come from empty lists.
        initSelection()
    }

    /** Start values from filterModel, run again when the screen hands the model over. */
    private fun initSelection() {
        _classSummaryText.value = ""
        // Initialize selected values from filterModel or defaults
        val initialPassengers = filterModel?.passengers?.selectedVal ?: -1
        val initialBags = filterModel?.bags?.selectedVal ?: -1
        _selectedPassengers.value = if (initialPassengers != -1) initialPassengers else (filterModel?.passengers?.values?.firstOrNull() ?: 1)
        _selectedBags.value = if (initialBags != -1) initialBags else (filterModel?.bags?.values?.firstOrNull() ?: 1)
        // Initialize price summary from model if available
        val averagePriceText = filterModel?.prices?.formattedAveragePrice ?: ""
        // The line is a fixed string resource, then a space and the formatted average. It is empty
        // when the model gives no average.
        _priceSummaryText.value = if (averagePriceText.isNotEmpty()) application.getString(2131951676) + " $averagePriceText" else ""
        updateNavigationState()
    }

    override fun onCleared() {
        // Cancelling the job stops any coroutine started in scope, because the job is part of its
        // context.
        viewModelJob.cancel()
    }

    /**
     * Derives the four flags from where each selection sits in the model's value lists. For
     * example, values [1, 2, 4] with 4 selected give first false and last true. A selection
     * missing from a non-empty list gives both false. With an empty list the index -1 equals size
     * - 1, so last is true and first is false.
     */
    fun updateNavigationState() {
        try {
            val pList = filterModel?.passengers?.values ?: emptyList()
            val bList = filterModel?.bags?.values ?: emptyList()
            val p = _selectedPassengers.value ?: 1
            val b = _selectedBags.value ?: 1
            val pIdx = pList.indexOf(p)
            val bIdx = bList.indexOf(b)
            _isFirstPassenger.value = pIdx == 0
            _isLastPassenger.value = pIdx == pList.size - 1
            _isFirstBag.value = bIdx == 0
            _isLastBag.value = bIdx == bList.size - 1
        } catch (e: Exception) {
            e.printStackTrace()
            _isFirstPassenger.value = false
            _isLastPassenger.value = false
            _isLastBag.value = false
            _isFirstBag.value = false
        }
    }

    fun setPassengerCount(count: Int) {
        _passengerCount.value = count
    }

    fun updateClassFilterState(carclass: List<OptionModel>) {
        _classFilterListNotEmptyLiveData.value = carclass.isNotEmpty()
        // Counts every entry, so a selected class beyond the third still sets this flag, even
        // though the summary below ignores it.
        _classObservableAnySelected.value = carclass.count { it.selected == true } != 0

        // Summary counts selections among the first three classes only
        val selectedClassCount = carclass.take(3).count { it.selected == true }
        // For example, [selected, unselected, selected, selected] gives the label followed by "
        // (2)". No selection among a non-empty first three gives the bare label, and an empty list
        // gives "".
        _classSummaryText.value = when {
            selectedClassCount == 0 -> if (carclass.take(3).isEmpty()) "" else application.getString(R.string.classc)
            else -> "${application.getString(R.string.classc)} ($selectedClassCount)"
        }
    }

    fun updateOptionFilterState(carclass : List<OptionModel>) {
        _optionListNotEmptyLiveData.value = carclass.isNotEmpty()
        _optionObservableAnySelected.value = carclass.count { it.selected == true } != 0
    }
}
