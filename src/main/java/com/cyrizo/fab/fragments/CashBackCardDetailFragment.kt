/*
 * Runs a cashback goal-setting screen where the user picks a category, a goal amount and a
 * duration, then submits the goal. The fragment shares an activity-scoped CashBackCardViewModel:
 * click and text listeners call into it, and LiveData observers update the arrows, amount
 * controls, error messages, goal date and duration buttons. On confirmation it uploads the typed
 * amount with a package name from shared preferences. When fabGoalData then arrives with a
 * category, updateNow runs on the IO dispatcher; on success, after 500 ms, it clears cached alert
 * dates, stores a "-cached" copy of the card's database content and finishes the activity. Several
 * observers set disableActions, which stops keyboard and plus/minus handling.
 */
package com.cyrizo.fab.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.constants.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.h_2
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.utils.getGlideImageTarget
import com.cyrizo.fab.R
import com.cyrizo.fab.helper.biDiFormattedString
import com.cyrizo.fab.helper.changeAmountIntervalButtonState
import com.cyrizo.fab.helper.getDataAsJson
import com.cyrizo.fab.helper.removeGoalAlertDateFromCache
import com.cyrizo.fab.helper.setAmountControlsState
import com.cyrizo.fab.helper.setErrorMessageState
import com.cyrizo.fab.helper.setMinusAndPlusControlsState
import com.cyrizo.fab.helper.showActionGoalErrorPrompt
import com.cyrizo.fab.models.ContextValues
import com.cyrizo.fab.models.FabGoalData
import com.cyrizo.fab.viewmodel.CashBackCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashBackCardDetailFragment : Fragment() {
    /**
     * Scoped to the activity through requireActivity, so other fragments of the same activity get
     * this same instance. Being lazy, the first access must come after the fragment is attached,
     * or requireActivity throws.
     */
    internal val cashBackCardViewModel: CashBackCardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CashBackCardViewModel::class.java)
    }
    /**
     * These views are kept as fields, unlike the locals in onViewCreated, because the helper
     * methods below also read them.
     */
    private var cashBackCategoryImg: ImageView? = null
    private var cashBackCategoryImgBg: ImageView? = null
    private var cashBackCategoryName: TextView? = null
    private var setGoalConfirmation: Button? = null
    /**
     * Assigned in onViewCreated, so showProgressBar and hideProgressBar throw if they run before
     * that.
     */
    private lateinit var progressLoader: ProgressBar
    private lateinit var progressBarFadeBackground: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.cyrizo_con_cashback_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.appendTag("FabCardDetailsTag").d("onViewCreated called.")
        val closeIcon: ImageView? = view.findViewById(R.id.cyrizo_cashback_detail_close_icon)
        cashBackCategoryImg = view.findViewById(R.id.cyrizo_cashback_detail_image)
        cashBackCategoryImgBg = view.findViewById(R.id.cyrizo_cashback_detail_image_bg)
        // The cast to a non-null TextView makes a missing view throw here, while the other lookups
        // stay nullable.
        cashBackCategoryName = view.findViewById<View>(R.id.cyrizo_cashback_detail_category) as TextView
        val categoriesContainer: View? = view.findViewById(R.id.cyrizo_cashback_categories)
        val durationsContainer: View? = view.findViewById(R.id.cyrizo_cashback_durations)
        val goalAmountEdit: EditText? = view.findViewById(R.id.cyrizo_cashback_detail_goalamount_edit)
        val categoryRightArrow: ImageView? = view.findViewById(R.id.cyrizo_cashback_detail_category_right_arrow)
        val categoryLeftArrow: ImageView? = view.findViewById(R.id.cyrizo_cashback_detail_category_left_arrow)
        val durationOne: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_duration_one)
        val durationTwo: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_duration_two)
        val durationThree: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_duration_three)
        setGoalConfirmation = view.findViewById(R.id.cyrizo_cashback_detail_set_goal_btn)
        val minusAmountImage: ImageView? = view.findViewById(R.id.cyrizo_cashback_detail_minus_goalamount_image)
        val plusAmountImage: ImageView? = view.findViewById(R.id.cyrizo_cashback_detail_plus_goalamount_image)
        val amountUnit: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_goalamount_unit)
        val goalTime: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_goal_time)
        progressLoader = view.findViewById(R.id.cyrizo_cashback_detail_loader)
        progressBarFadeBackground = view.findViewById(R.id.progressBar_fadeBackground)
        val amountWithinMessage: TextView? = view.findViewById(R.id.cyrizo_cashback_detail_amount_within_message)
        val categoryMessage: TextView? = view.findViewById(R.id.cyrizo_cashback_category_message)
        val durationsMessage: TextView? = view.findViewById(R.id.cyrizo_cashback_durations_message)
        resources.getDimensionPixelSize(R.dimen.cyrizo_cashback_detail_goalamount_edit_size)

        goalAmountEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(amount: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(amount: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is ignored, so clearing the field does not trigger validation. Once
                // disableActions is set, typed values are no longer validated.
                if (amount.isNotEmpty() && !cashBackCardViewModel.disableActions) {
                    cashBackCardViewModel.validateEnteredAmountFromKeyboard(amount.toString())
                }
            }
            override fun afterTextChanged(amount: Editable) {}
        })

        //set the cashBackCard Category image and title at position 0
        cashBackCardViewModel.getCategoryInfoIndex(0)
        // Uses the default index 0 and attaches the observers that draw the category image and
        // name.
        setCashBackCategoriesImage()
        cashBackCardViewModel.validateAmount()
        // Each new index re-runs the image and name setup for that category.
        cashBackCardViewModel.chosenCategoryIndex.observe(viewLifecycleOwner, Observer {
            setCashBackCategoriesImage(it)
        })
        cashBackCardViewModel.disableDecreaseButton.observe(viewLifecycleOwner, Observer { disable ->
            changeAmountIntervalButtonState(minusAmountImage, disable)
        })
        cashBackCardViewModel.disableIncreaseButton.observe(viewLifecycleOwner, Observer { disable ->
            changeAmountIntervalButtonState(plusAmountImage, disable)
        })
        // The confirm button is enabled only while the view model reports the amount as in range.
        cashBackCardViewModel.isAmountInTheValidRange.observe(viewLifecycleOwner, Observer { isValid ->
            setGoalConfirmation?.isEnabled = isValid
        })
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift on the
        // first or last category.
        cashBackCardViewModel.isTheFirst.observe(viewLifecycleOwner, Observer { isFirst ->
            when (isFirst) {
                false -> categoryLeftArrow?.visibility = View.VISIBLE
                true -> categoryLeftArrow?.visibility = View.INVISIBLE
            }
        })
        cashBackCardViewModel.isTheLast.observe(viewLifecycleOwner, Observer { isLast ->
            when (isLast) {
                false -> categoryRightArrow?.visibility = View.VISIBLE
                true -> categoryRightArrow?.visibility = View.INVISIBLE
            }
        })
        // The arrows only step the index in the view model; the chosenCategoryIndex observer then
        // redraws the category.
        if (categoryRightArrow != null) ViewUtils.bindClick(categoryRightArrow) { cashBackCardViewModel.getNextCategoryIndex() }
        if (categoryLeftArrow != null) ViewUtils.bindClick(categoryLeftArrow) { cashBackCardViewModel.getPreviousCategoryIndex() }
        cashBackCardViewModel.selectedAmount.observe(viewLifecycleOwner, Observer {
            // The filter caps the field at 18 characters. The setText call below also fires the
            // TextWatcher, which validates any non-empty value unless actions are disabled.
            goalAmountEdit?.filters = arrayOf(InputFilter.LengthFilter(18))
            goalAmountEdit?.setText(it?.toString())
        })
        cashBackCardViewModel.setSelectedAmount()
        // The extension itself calls verifyAmountSet when Done is pressed; the empty callback adds
        // nothing more.
        goalAmountEdit?.onDone {

        }
        // Minus passes the current text with isPlusClick = false. Plus passes the same text and
        // leaves that parameter at its default. Both calls call hideKeyboard first and do nothing
        // once disableActions is set.
        if (minusAmountImage != null) ViewUtils.bindClick(minusAmountImage) { decreaseView ->
            if (!cashBackCardViewModel.disableActions) {
                decreaseView.hideKeyboard()
                goalAmountEdit?.text?.toString()?.let { cashBackCardViewModel.validateAmountOnAction(it, isPlusClick = false) }
            }
        }
        if (plusAmountImage != null) ViewUtils.bindClick(plusAmountImage) { increaseView ->
            if (!cashBackCardViewModel.disableActions) {
                increaseView.hideKeyboard()
                goalAmountEdit?.text?.toString()?.let { cashBackCardViewModel.validateAmountOnAction(it) }
            }
        }
        cashBackCardViewModel.getGoalCurrency()
        cashBackCardViewModel.goalCurrency.observe(viewLifecycleOwner, Observer {
            amountUnit?.text = it
        })
        cashBackCardViewModel.amountWithinMessage.observe(viewLifecycleOwner, Observer {
            when(it) {
                true -> {
                    // The current min, max and currency values are formatted into the message
                    // before the error state is shown. A false value restores the normal state.
                    amountWithinMessage?.text = resources.getString(R.string.cyrizo_cashback_amount_within, cashBackCardViewModel.minGoalAmount.value.toString(), cashBackCardViewModel.maxGoalAmount.value.toString(), cashBackCardViewModel.goalCurrency.value.toString())
                    setErrorMessageState(amountWithinMessage, amountUnit, goalAmountEdit, requireContext(), true)
                }
                else -> setErrorMessageState(amountWithinMessage, amountUnit, goalAmountEdit, requireContext(), false)
            }
        })
        // Computed once here for the starting duration; changeDurationState asks for it again on
        // every duration selection.
        cashBackCardViewModel.getCalculatedDate(requireContext())
        cashBackCardViewModel.calculatedDate.observe(viewLifecycleOwner, Observer {
            // The text is bidi-formatted first and then parsed as compact HTML.
            goalTime?.text = Html.fromHtml(biDiFormattedString(it), Html.FROM_HTML_MODE_COMPACT)
        })

        // Closing finishes the activity without uploading anything.
        if (closeIcon != null) ViewUtils.bindClick(closeIcon) {
            Logger.appendTag("FabCardDetailsTag").d("Goal Setting Cancelled.")
            activity?.finish()
        }
        if (setGoalConfirmation != null) ViewUtils.bindClick(setGoalConfirmation) {
            if (goalAmountEdit != null) {
                // The progress bar also makes the button non-clickable, so repeated taps cannot
                // start a second upload while one is pending.
                showProgressBar()
                // Package key stored in shared preferences, defaulting to this app's package name
                val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("cyrizo_sharepref", Context.MODE_PRIVATE)
                // A stored PACKAGE_KEY wins; otherwise the current package name is used, and the
                // value is null if there is no context.
                val packageName = sharedPreferences?.getString("PACKAGE_KEY", context?.packageName)
                cashBackCardViewModel.uploadContext(goalAmountEdit.text.toString(), packageName)
            }
        }
        // A result without a category only hides the loader. A result with a category is pushed
        // through updateNow, and the callback decides what happens next.
        cashBackCardViewModel.fabGoalData.observe(viewLifecycleOwner, Observer {
            if (it.category == null) hideProgressBar()
            else {
                // The callback is built on the Main dispatcher, and updateNow runs on IO.
                CoroutineScope(Dispatchers.Main).launch {
                    val basicResultCallback = object: BasicResultCallback {
                        override fun onSuccess() {
                            (Handler()).postDelayed({
                                // The isAdded check skips UI work if the fragment was removed
                                // during the 500 ms delay, since requireContext would throw then.
                                if (!isAdded) return@postDelayed
                                hideProgressBar()
                                // Both cached alert-date keys are cleared, so a saved goal does
                                // not keep old alert state.
                                removeGoalAlertDateFromCache(requireContext(), "cachedGoalAlertDate", "engagedWithGoalAlertDate")
                                CoroutineScope(Dispatchers.Main).launch {
                                    // Here it is the FabGoalData delivered to the observer. The
                                    // activity finishes only after the suspending cache write
                                    // returns.
                                    cacheUserEnteredContent(context, cashBackCardViewModel.cardId, it)
                                    activity?.finish()
                                }
                            }, 500)
                        }

                        // On failure the screen stays open: the loader is hidden, which makes the
                        // button clickable again, and an error prompt lets the user retry.
                        override fun onException(exception: CyrizoException) {
                            (Handler()).postDelayed({
                                if (!isAdded) return@postDelayed
                                hideProgressBar()
                                showActionGoalErrorPrompt(requireContext())
                            }, 500)
                        }
                    }
                    // When the fragment has no context, updateNow is skipped and the loader stays
                    // visible.
                    withContext(Dispatchers.IO) {
                        context?.let { context ->
                            it?.updateNow(context, basicResultCallback) }
                    }
                }
            }
        })
        // When max exceeds min, the error is cleared and confirm is enabled; plus and minus are
        // enabled unless both are blocked. Otherwise an invalid message is shown, every control is
        // disabled and blockOperations is called.
        cashBackCardViewModel.isMaxBiggerMin.observe(viewLifecycleOwner, Observer { isMaxBiggerMin ->
            if (isMaxBiggerMin) {
                setErrorMessageState(amountWithinMessage, amountUnit, goalAmountEdit, requireContext(), false)
                setAmountControlsState(setGoalConfirmation, true)
                when {
                    cashBackCardViewModel.minusBlocked && cashBackCardViewModel.plusBlocked -> {
                        setMinusAndPlusControlsState(plusAmountImage, minusAmountImage, false)
                    }
                    else -> setMinusAndPlusControlsState(plusAmountImage, minusAmountImage, true)
                }
            } else {
                amountWithinMessage?.text = resources.getString(R.string.cyrizo_cashback_amount_invalid)
                setErrorMessageState(amountWithinMessage, amountUnit, goalAmountEdit, requireContext(), true)
                setAmountControlsState(setGoalConfirmation, false)
                setMinusAndPlusControlsState(plusAmountImage, minusAmountImage, false)
                cashBackCardViewModel.blockOperations()
            }
        })
        // Triggered after the observer is registered, and it decides whether the amount controls
        // start enabled.
        cashBackCardViewModel.validateMaxBiggerThenMin()
        cashBackCardViewModel.verifyTotalCategories()
        // With a single category both arrows are hidden. A false value leaves them as the
        // first/last observers set them.
        cashBackCardViewModel.isTotalCategoriesOne.observe(viewLifecycleOwner, Observer {
            if (it) {
                categoryRightArrow?.visibility = View.INVISIBLE
                categoryLeftArrow?.visibility = View.INVISIBLE
            }
        })
        // With no category the picker is replaced by a message, confirm is disabled, and
        // disableActions stops the text and plus/minus handlers.
        cashBackCardViewModel.isCategoryAvailable.observe(viewLifecycleOwner, Observer {
            if (!it) {
                categoriesContainer?.visibility = View.GONE
                categoryMessage?.visibility = View.VISIBLE
                setGoalConfirmation?.isEnabled = false
                cashBackCardViewModel.disableActions = true
            }
        })
        cashBackCardViewModel.getDurations()
        cashBackCardViewModel.durations.observe(viewLifecycleOwner, Observer {
            // A null or empty list is handled like missing durations: the section is hidden and
            // actions are disabled.
            if (it == null || it.isEmpty()) changeVisibility(durationsContainer, durationsMessage)
            else {
                if (durationOne != null) {
                    // The first duration is preselected and highlighted, and changeDurationState
                    // also recomputes the goal date for it.
                    val durationValues = it[0]
                    durationOne.visibility = View.VISIBLE
                    durationOne.text = biDiFormattedString(durationValues.txtGoalDuration?.value.toString())
                    cashBackCardViewModel.setSelectedDuration(durationValues.numGoalDuration)
                    changeDurationState(durationOne, durationTwo, durationThree)
                    ViewUtils.bindClick(durationOne) {
                        cashBackCardViewModel.setSelectedDuration(durationValues.numGoalDuration)
                        changeDurationState(durationOne, durationTwo, durationThree)
                    }
                }
                it.let {
                    // The second and third options appear only when the list is long enough;
                    // entries past the third are never shown. Each click selects its value and
                    // highlights that view while dimming the other two.
                    if (durationTwo != null && it.size > 1) {
                        val durationValues = it[1]
                        durationTwo.visibility = View.VISIBLE
                        durationTwo.text = biDiFormattedString(durationValues.txtGoalDuration?.value.toString())
                        ViewUtils.bindClick(durationTwo) {
                            cashBackCardViewModel.setSelectedDuration(durationValues.numGoalDuration)
                            changeDurationState(durationTwo, durationOne, durationThree)
                        }
                    }
                    if (durationThree != null && it.size > 2) {
                        val durationValues = it[2]
                        durationThree.visibility = View.VISIBLE
                        durationThree.text = biDiFormattedString(durationValues.txtGoalDuration?.value.toString())
                        ViewUtils.bindClick(durationThree) {
                            cashBackCardViewModel.setSelectedDuration(durationValues.numGoalDuration)
                            changeDurationState(durationThree, durationOne, durationTwo)
                        }
                    }
                }
                // If the layout has no third duration view, the whole section is replaced by the
                // message and actions are disabled, even when options one and two were filled.
                if (durationThree == null) changeVisibility(durationsContainer, durationsMessage)
            }
        })
    }
    /**
     * Sets both off views to the unselected style and background and the on view to the selected
     * ones. It then calls getCalculatedDate, whose result reaches goalTime through the
     * calculatedDate observer.
     */
    private fun changeDurationState(onStateText: TextView?, offStateText: TextView?, offStateText2: TextView?) {
        offStateText2?.setTextAppearance(R.style.Concierge_CashBack_GoalDetail_MonthOption)
        offStateText2?.setBackgroundResource(R.drawable.cyrizo_cashback_bg_goal_month)
        offStateText?.setTextAppearance(R.style.Concierge_CashBack_GoalDetail_MonthOption)
        offStateText?.setBackgroundResource(R.drawable.cyrizo_cashback_bg_goal_month)
        onStateText?.setTextAppearance(R.style.Concierge_CashBack_GoalDetail_MonthOption_Selected)
        onStateText?.setBackgroundResource(R.drawable.cyrizo_cashback_bg_goal_month_selected)
        cashBackCardViewModel.getCalculatedDate(requireContext())
    }

    /**
     * Hides a section in favour of its message, disables confirm and sets disableActions, so later
     * amount input is ignored.
     */
    private fun changeVisibility(container: View?, message: TextView?) {
        container?.visibility = View.GONE
        message?.visibility = View.VISIBLE
        setGoalConfirmation?.isEnabled = false
        cashBackCardViewModel.disableActions = true
    }
    /**
     * Undoes showProgressBar: the loader and fade background are hidden, and the button returns to
     * full opacity and accepts clicks.
     */
    internal fun hideProgressBar() {
        progressLoader.visibility = View.GONE
        progressBarFadeBackground.visibility = View.GONE
        setGoalConfirmation?.alpha = 1f
        setGoalConfirmation?.isClickable = true
    }
    /**
     * Returning false leaves the editor action unconsumed, so the system's default Done handling
     * still runs after verifyAmountSet.
     */
    private fun EditText.onDone(callback: () -> Unit) {
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                cashBackCardViewModel.verifyAmountSet(text.toString())
                callback.invoke()
            }
            false
        }
    }
    /**
     * Loads the category info at the given index, then observes the selected image and name. The
     * image is loaded with Glide into the target returned by getGlideImageTarget.
     */
    private fun setCashBackCategoriesImage(index: Int = 0) {
        cashBackCardViewModel.getCategoryInfoIndex(index)
        cashBackCategoryImg?.let { image -> cashBackCardViewModel.selectedCategoryImage.observe(viewLifecycleOwner, Observer {
            Glide.with(image).load(it).apply(h_2().l()).into(image.getGlideImageTarget("FabCardDetailsTag"))
        })}
        cashBackCategoryName?.let { categoryName -> cashBackCardViewModel.selectedCategory.observe(viewLifecycleOwner, Observer {
            categoryName.text = it
        })}
    }

    /**
     * The fade background animates to half opacity. The confirm button is dimmed to 0.5 and stops
     * taking clicks until hideProgressBar runs.
     */
    private fun showProgressBar() {
        progressLoader.visibility = View.VISIBLE
        progressBarFadeBackground.visibility = View.VISIBLE
        progressBarFadeBackground.animate().alpha(0.5f)
        setGoalConfirmation?.alpha = 0.5f
        setGoalConfirmation?.isClickable = false
    }
    /**
     * Runs on IO and does nothing when the context is null or the id is null or empty. It reads
     * the stored content for the id and copies its fields into a new Content whose id gets a
     * "-cached" suffix: "abc" becomes "abc-cached". The contextual data is replaced with JSON
     * built from the goal's amount, end date, start date, category and isSet values. That single
     * item is then inserted as a one-element list.
     */
    suspend fun cacheUserEnteredContent(context: Context?, dbContentId: String?, fabGoalData: FabGoalData) {
        withContext(Dispatchers.IO) {
            context?.let {
                if (!dbContentId.isNullOrEmpty()) {
                    val oldContent = KernelDatabase.getDatabase(it).contentDao().getById(dbContentId)
                    val contextualValues = ContextValues(
                        fabGoalData.amount.toString() ,fabGoalData.endDate.toString(),fabGoalData.startDate.toString(),
                        fabGoalData.category.toString(),"0", fabGoalData.isSet.toString()
                    )
                    val content = Content("${oldContent.id}-cached", oldContent.templateId, oldContent.icon,
                        oldContent.nameObject.entityDefaultLanguage, oldContent.nameObject.deviceLanguage, oldContent.createdAt, oldContent.modifiedAt, oldContent.evaluatedAt,
                        contextualValues.getDataAsJson(), oldContent.labels, oldContent.type
                    )
                    val newContentLIst: MutableList<Content> = ArrayList()
                    newContentLIst.add(content)
                    KernelDatabase.getDatabase(it).contentDao().insert(newContentLIst)
                }
            }
        }
    }
    companion object {
        /**
         * JvmStatic lets Java code call newInstance without going through Companion. No arguments
         * Bundle is set on the fragment.
         */
        @JvmStatic
        fun newInstance(): CashBackCardDetailFragment {
            return CashBackCardDetailFragment()
        }
    }
}
