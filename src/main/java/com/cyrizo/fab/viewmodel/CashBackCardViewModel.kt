/*
 * Backs a cash-back goal-setting screen. It reads amount limits, a step increment, a default
 * amount, categories, durations and currency from the card configuration and publishes them as
 * LiveData for the UI to observe. Plus and minus steps, typed amounts and category paging all
 * update the same selected amount, button-disable flags and out-of-range message flag.
 * setSelectedAmount must run before any method that reads the min or max LiveData with `!!`, or
 * those reads throw. A valid amount finally becomes a FabGoalData through uploadContext.
 */
package com.cyrizo.fab.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrizo.fab.R
import com.cyrizo.fab.helper.getTenantName
import com.cyrizo.fab.helper.replaceWithLocaleNumbers
import com.cyrizo.fab.models.CashBackCard
import com.cyrizo.fab.models.FabGoalData
import com.cyrizo.fab.models.GoalDurations
import com.cyrizo.fab.models.GoalSetCategories
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * When cashBackCard is null, every configuration value falls back to zero, empty or null, so the
 * screen shows no categories and a zero amount range.
 */
class CashBackCardViewModel(
    private val cashBackCard: CashBackCard?,
    cardId: String?
) : ViewModel() {

    var disableActions: Boolean = false
    /**
     * validateAmount sets both of these when the increment is negative; while either is true,
     * typed amounts no longer recompute the button states.
     */
    var minusBlocked = false
    var plusBlocked = false
    var cardId: String? = cardId

    /**
     * Categories are deduplicated by upper-cased ID and the first occurrence is kept, so "abc" and
     * "ABC" count as one; all categories with a null ID also collapse into one.
     */
    private var listOfCategories: List<GoalSetCategories>? =
        cashBackCard?.goalSetCategories?.list
            ?.distinctBy {
                it.txtCategoryID?.uppercase(Locale.ROOT)
            }

    /**
     * Fixed at construction from the deduplicated list, and 0 when there is no card or list, so
     * later paging bounds never change.
     */
    private val totalCategories = listOfCategories?.size ?: 0

    private val _isCategoryAvailable = MutableLiveData<Boolean>()

    /**
     * Step used by plus and minus; validateAmount can reset it to 0.
     */
    private var gapGoalAmount: Long =
        cashBackCard?.goalSet?.goalSetEditor?.goalAmount?.numGoalAmountIncrement ?: 0L

    /**
     * Used as the initial amount when it lies strictly inside the range, and as the fallback for
     * rejected or empty entries.
     */
    private var defaultGoalAmount: Long =
        cashBackCard?.goalSet?.goalSetEditor?.goalAmount?.numGoalAmountDefault ?: 0L

    private val _selectedAmount = MutableLiveData<Long>()
    private val _isValidAmount = MutableLiveData<Boolean>()
    private val _maxGoalAmount = MutableLiveData<Long>()
    private val _minGoalAmount = MutableLiveData<Long>()
    private val _selectedCategory = MutableLiveData<String>()
    private val _selectedCategoryImage = MutableLiveData<String>()
    private val _selectedCategoryId = MutableLiveData<String>()
    private val _durations = MutableLiveData<List<GoalDurations?>?>()
    private val _goalCurrency = MutableLiveData<String>()
    private val _calculatedDate = MutableLiveData<String>()
    private val _chosenCategoryIndex = MutableLiveData<Int>()
    private val _selectedDuration = MutableLiveData<Int>()

    /**
     * True means the out-of-range message should be shown.
     */
    private var _amountWithinMessage = MutableLiveData<Boolean>()

    private var _disableDecreaseButton = MutableLiveData<Boolean>()
    private var _disableIncreaseButton = MutableLiveData<Boolean>()
    private var _isMaxBiggerThanMin = MutableLiveData<Boolean>()
    private var _isAmountInTheValidRange = MutableLiveData<Boolean>()
    /**
     * Starts false; once blockOperations sets it, both action validators ignore every call, and
     * nothing here sets it back.
     */
    private var isOperationsBlocked = MutableLiveData<Boolean>()

    /**
     * The first step that reaches a limit only clamps the amount; a second consecutive step at
     * that limit disables the button. A step in the opposite direction re-arms the other flag.
     */
    private var isPlusFirstAchieveMax = true
    private var isMinusFirstAchieveMin = true

    private val _isTotalCategoriesOne = MutableLiveData<Boolean>()
    private val _isTheFirst = MutableLiveData<Boolean>()
    private val _isTheLast = MutableLiveData<Boolean>()
    private val _fabGoalData = MutableLiveData<FabGoalData>()

    /**
     * Both values are needed because the validators test `== false` and the paging methods do
     * arithmetic on the index.
     */
    init {
        isOperationsBlocked.value = false
        _chosenCategoryIndex.value = 0
    }

    /** decrease goal amount value only if the amount is bigger than the min allowed. */
    private fun decreaseGoalAmount(amountEntered: Long) {
        isPlusFirstAchieveMax = true
        // Strictly greater, e.g. min 100 and gap 50: entering 160 gives 110, while 150 or 140
        // clamp to 100 and start limit tracking.
        if (amountEntered - gapGoalAmount > _minGoalAmount.value!!) {
            _selectedAmount.value = amountEntered - gapGoalAmount
            _amountWithinMessage.value = false
        } else {
            _selectedAmount.value = _minGoalAmount.value
            // On the first arrival at the minimum the button stays enabled; it is disabled only on
            // the next press.
            if(!isMinusFirstAchieveMin) {
                _disableDecreaseButton.value = true
            }
            isMinusFirstAchieveMin = false
        }
    }

    /** increase goal amount value only if the amount is less than the allowed max. */
    private fun increaseGoalAmount(amountEntered: Long) {
        isMinusFirstAchieveMin = true
        // With max 1000 and gap 50, 940 becomes 990, while 950 and above clamp to 1000.
        if (amountEntered + gapGoalAmount < _maxGoalAmount.value!!) {
            _selectedAmount.value = amountEntered + gapGoalAmount
            _amountWithinMessage.value = false
        } else {
            _selectedAmount.value = _maxGoalAmount.value
            if(!isPlusFirstAchieveMax) {
                _disableIncreaseButton.value = true
            }
            isPlusFirstAchieveMax = false
        }
    }

    /**
     * Throws NumberFormatException for a non-numeric string. Below the minimum, only minus is
     * disabled; above the maximum, only plus; inside the range, both are enabled and the message
     * is cleared.
     */
    private fun shouldDisableEnableButtons(amount: String) {
        if (amount.toLong() < _minGoalAmount.value!!) {
            _disableDecreaseButton.value = true
            _disableIncreaseButton.value = false
        } else if (amount.toLong() > _maxGoalAmount.value!!) {
            _disableIncreaseButton.value = true
            _disableDecreaseButton.value = false
        } else {
            _amountWithinMessage.value = false
            _disableIncreaseButton.value = false
            _disableDecreaseButton.value = false
        }
    }

    /**
     * The last check runs first, so with a single category, index 0 reports last rather than
     * first; with no categories, index 0 also reports last because the bound becomes -1.
     */
    private fun verifyFirstLastPosition() {
        if (_chosenCategoryIndex.value!! >= (totalCategories - 1)) {
            _isTheLast.value = true
            _isTheFirst.value = false
        } else if (_chosenCategoryIndex.value!! <= 0) {
            _isTheLast.value = false
            _isTheFirst.value = true
        } else {
            _isTheLast.value = false
            _isTheFirst.value = false
        }
    }

    fun blockOperations() {
        isOperationsBlocked.value = true
    }

    fun getAmountWithinMessage(): LiveData<Boolean> = _amountWithinMessage
    fun getCalculatedDate(): LiveData<String> = _calculatedDate

    /**
     * Only the upper bound is checked; an index at or past the end leaves the previous image, name
     * and ID in place.
     */
    fun getCategoryInfoIndex(index: Int = 0) {
        if (index < totalCategories) {
            _selectedCategoryImage.value = listOfCategories?.get(index)?.imgCategory?.value ?: ""
            _selectedCategory.value = listOfCategories?.get(index)?.txtCategory?.value ?: ""
            _selectedCategoryId.value = listOfCategories?.get(index)?.txtCategoryID ?: ""
        }
    }

    fun getChosenCategoryIndex(): LiveData<Int> = _chosenCategoryIndex
    fun getDisableDecreaseButton(): LiveData<Boolean> = _disableDecreaseButton
    fun getDisableIncreaseButton(): LiveData<Boolean> = _disableIncreaseButton
    fun getDurations(): LiveData<List<GoalDurations?>?> = _durations
    fun getFabGoalData(): LiveData<FabGoalData> = _fabGoalData
    fun getGoalCurrency(): LiveData<String> = _goalCurrency
    fun getMaxGoalAmount(): LiveData<Long> = _maxGoalAmount
    fun getMinGoalAmount(): LiveData<Long> = _minGoalAmount

    /**
     * Updates only the index and the first/last flags; getCategoryInfoIndex must be called to load
     * that category's fields.
     */
    fun getNextCategoryIndex() {
        _chosenCategoryIndex.value = _chosenCategoryIndex.value?.plus(1)
        verifyFirstLastPosition()
    }

    fun getPreviousCategoryIndex() {
        _chosenCategoryIndex.value = _chosenCategoryIndex.value?.minus(1)
        verifyFirstLastPosition()
    }

    fun getSelectedAmount(): LiveData<Long> = _selectedAmount
    fun getSelectedCategory(): LiveData<String> = _selectedCategory
    fun getSelectedCategoryImage(): LiveData<String> = _selectedCategoryImage
    fun isAmountInTheValidRange(): LiveData<Boolean> = _isAmountInTheValidRange
    fun isCategoryAvailable(): LiveData<Boolean> = _isCategoryAvailable
    fun isMaxBiggerMin(): LiveData<Boolean> = _isMaxBiggerThanMin
    fun isTheFirst(): LiveData<Boolean> = _isTheFirst
    fun isTheLast(): LiveData<Boolean> = _isTheLast
    fun isTotalCategoriesOne(): LiveData<Boolean> = _isTotalCategoriesOne

    /**
     * The default is used only when strictly between min and max, e.g. min 100, max 1000: a
     * default of 500 stays 500, while 100 or 1000 gives 100.
     */
    fun setSelectedAmount() {
        _maxGoalAmount.value =
            cashBackCard?.goalSet?.goalSetEditor?.goalAmount?.numGoalAmountMax ?: 0
        _minGoalAmount.value =
            cashBackCard?.goalSet?.goalSetEditor?.goalAmount?.numGoalAmountMin ?: 0

        _selectedAmount.value =
            if (defaultGoalAmount > _minGoalAmount.value!!
                && defaultGoalAmount < _maxGoalAmount.value!!) {
                defaultGoalAmount
            } else {
                _minGoalAmount.value
            }

        // The clamping below runs after the selected amount was chosen, so that choice used the
        // unclamped limits.
        if (_maxGoalAmount.value!! < 0) {
            _maxGoalAmount.value = 0
        }

        if (_minGoalAmount.value!! < 0) {
            _minGoalAmount.value = 0
        }
    }

    /**
     * Negative durations become 0, though observers first receive the negative value.
     */
    fun setSelectedDuration(duration: Int) {
        _selectedDuration.value = duration
        if (duration < 0) {
            _selectedDuration.value = 0
        }
    }

    /**
     * Validity is inclusive of both limits, and the message is set only for a non-empty amount
     * outside them.
     */
    fun uploadContext(currentAmount: String?, packageName: String?) {
        _isValidAmount.value =
            if (!currentAmount.isNullOrEmpty()) {
                currentAmount.toLong() >= _minGoalAmount.value!! &&
                        currentAmount.toLong() <= _maxGoalAmount.value!!
            } else false
        // the message is only shown for a non-empty amount outside the range
        _amountWithinMessage.value = !currentAmount.isNullOrEmpty() && _isValidAmount.value != true

        if (_isValidAmount.value == true && !currentAmount.isNullOrEmpty()) {
            // The context string is built from the tenant name of the package; an unset duration
            // is sent as 0.
            _fabGoalData.value =
                FabGoalData(
                    _selectedCategoryId.value,
                    _selectedDuration.value ?: 0,
                    currentAmount.toLong(),
                    true,
                    "ctx.${packageName?.getTenantName()}.goalsetting"
                )
        } else {
            // Any empty or invalid amount publishes an empty FabGoalData.
            _fabGoalData.value =
                FabGoalData()
        }
    }

    /**
     * A negative default or increment is set to 0; a negative increment also blocks
     * keyboard-driven button updates through both flags.
     */
    fun validateAmount() {
        if (defaultGoalAmount < 0) defaultGoalAmount = 0
        if (gapGoalAmount < 0) {
            gapGoalAmount = 0
            minusBlocked = true
            plusBlocked = true
        }
    }

    /**
     * An empty amount resets the selection to the minimum and stops. A non-empty amount is first
     * stored or replaced by verifyAmountSet, then, if in range, stepped, so 500 with gap 50
     * becomes 550 on increase.
     */
    fun validateAmountOnAction(amount: String?, isIncrease: Boolean = true) {
        if (isOperationsBlocked.value == false) {
            _isValidAmount.value = if (!amount.isNullOrEmpty()){
                verifyAmountSet(amount)
                amount.toLong() >= getMinGoalAmount().value!! &&
                        amount.toLong() <= getMaxGoalAmount().value!!
            } else {
                _selectedAmount.value = getMinGoalAmount().value
                false
            }
            if (_isValidAmount.value == true) {
                if (isIncrease) {
                    increaseGoalAmount(amount!!.toLong())
                } else {
                    decreaseGoalAmount(amount!!.toLong())
                }
            }
        }
    }

    /**
     * Out-of-range entries re-arm both first-hit flags, so the next step toward a limit only
     * clamps it.
     */
    fun validateEnteredAmountFromKeyboard(amount: String) {
        if (isOperationsBlocked.value == false) {
            if (amount.toLong() > _maxGoalAmount.value!! ||
                amount.toLong() < _minGoalAmount.value!!) {
                _isAmountInTheValidRange.value = false
                _amountWithinMessage.value = true
                isPlusFirstAchieveMax = true
                isMinusFirstAchieveMin = true
            } else {
                _isAmountInTheValidRange.value = true
                _amountWithinMessage.value = false
            }

            if(!minusBlocked && !plusBlocked){
                shouldDisableEnableButtons(amount)
            }
        }
    }

    /**
     * Strict comparison, so equal limits report false.
     */
    fun validateMaxBiggerThenMin() {
        _isMaxBiggerThanMin.value = _maxGoalAmount.value!! > _minGoalAmount.value!!
    }

    /** allow validated amount entries to be setted in the selectedAmount live data */
    fun verifyAmountSet(amountEntered: String) {
       // Nothing changes when an amount is typed but no selected amount was ever set.
       val currentLength = amountEntered.length
        if (currentLength > 0) {
            if (_selectedAmount.value != null) {
                val currentMinAmount = _minGoalAmount.value!!
                val currentMaxAmount = _maxGoalAmount.value!!
                if (currentMinAmount <= amountEntered.toLong() &&
                    amountEntered.toLong() <= currentMaxAmount) {
                    _selectedAmount.value = amountEntered.toLong()
                } else {
                    // Fallback order for out-of-range entries: maximum if plus is disabled,
                    // otherwise minimum if minus is disabled, otherwise the default.
                    _selectedAmount.value = if(_disableIncreaseButton.value == true) {
                        getMaxGoalAmount().value
                    } else if (_disableDecreaseButton.value == true) {
                        getMinGoalAmount().value
                    } else {
                        defaultGoalAmount
                    }
                }
            }
        } else {
            _selectedAmount.value = defaultGoalAmount
            _amountWithinMessage.value = true
        }
    }

    /**
     * Zero categories mark categories unavailable and the amount invalid; more than one starts
     * paging at the first position.
     */
    fun verifyTotalCategories() {
        _isTotalCategoriesOne.value = totalCategories <= 1
        if (totalCategories < 1) {
            _isCategoryAvailable.value = false
            _isAmountInTheValidRange.value = false
        }

        if (totalCategories > 1) {
            _isTheFirst.value = true
            _isTheLast.value = false
        }
    }

    /**
     * The device locale is used only when both it and the string resource say "ar"; otherwise the
     * resource value becomes the locale. The end date adds the selected duration in days to today,
     * and both dates are today when no duration is set.
     */
    fun getCalculatedDate(context: Context) {
        // add the selected duration in days to today's date
        val stringLocale =
            context.resources.getString(R.string.current_fab_sdk_string_res_locale)

        val simpleDateFormat: SimpleDateFormat =
            if (Locale.getDefault().language == "ar" && stringLocale == "ar") {
                SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            } else {
                SimpleDateFormat("dd MMM, yyyy", Locale(stringLocale))
            }

        val fromDate = simpleDateFormat.format(Calendar.getInstance().time)

        var toDate = Date()
        _selectedDuration.value?.let {
            val mCal = Calendar.getInstance()
            mCal.time = toDate
            mCal.add(Calendar.DATE, it)
            toDate = mCal.time
        }

        val finalDate = simpleDateFormat.format(toDate)

        _calculatedDate.value =
            context.getString(R.string.cyrizo_cashback_date_from_to,
                fromDate.toString(), finalDate.toString())
                .replaceWithLocaleNumbers()
    }

    /**
     * Published as configured, which may be null.
     */
    fun loadDurations() {
        _durations.value =
            cashBackCard?.goalSet?.goalSetEditor?.goalDurations
    }

    fun loadGoalCurrency() {
        // An empty string stands in when no localized currency exists.
        _goalCurrency.value = if (cashBackCard?.defaults?.currencyLocalized?.value == null) {
            ""
        } else {
            cashBackCard.defaults?.currencyLocalized?.value
        }
    }
}
