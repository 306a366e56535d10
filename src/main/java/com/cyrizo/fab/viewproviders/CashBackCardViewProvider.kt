/*
 * Shows a cash-back savings goal card in one of several states. It also decides whether to render
 * the stored content or the server content. getContentToBindAndRender compares the two payloads
 * and keeps a copy of the server content under the server id plus "-cached", a row that
 * updateFabCache later rewrites after a goal is deleted. Each bind goes to configureView, which
 * hides every state container and shows the one picked by the first passing goal check. The
 * alert-continue and delete actions show a blocking progress dialog and run their request in a new
 * coroutine. On success they redraw the card on the main thread; on failure they only close the
 * dialog.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.utils.getGlideImageTarget
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.cyrizo.fab.R
import com.cyrizo.fab.helper.calculateAmountPercentage
import com.cyrizo.fab.helper.compareDates
import com.cyrizo.fab.helper.convertSecondsToDate
import com.cyrizo.fab.helper.getDifferenceInDays
import com.cyrizo.fab.helper.getTenantName
import com.cyrizo.fab.helper.isErrorState
import com.cyrizo.fab.helper.isValidActiveGoal
import com.cyrizo.fab.helper.isValidCreateGoal
import com.cyrizo.fab.helper.isValidExpiredGoal
import com.cyrizo.fab.helper.isValidGoalAlert
import com.cyrizo.fab.helper.isValidMetGoal
import com.cyrizo.fab.helper.removeGoalAlertDateFromCache
import com.cyrizo.fab.helper.replaceWithLocaleNumbers
import com.cyrizo.fab.models.CashBackCard
import com.cyrizo.fab.models.FabGoalAlertData
import com.cyrizo.fab.models.FabGoalData
import com.cyrizo.fab.viewactionhandlers.CashBackCardUserActionHandler
import com.bumptech.glide.Glide
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.constants.ViewUtils

/**
 * Same string as the literal passed to getGlideImageTarget in the image loads below; being
 * internal, it is visible to the rest of this module.
 */
internal const val CASH_BACK_CARD_PROVIDER_TAG = "FabCardProviderTag"

/**
 * The constructor values live as long as the provider and are handed unchanged to every view
 * holder it creates; contentLayoutId defaults to -1 and packageName to an empty string when a
 * caller leaves them out.
 */
class CashBackCardViewProvider(
    private val context: Context,
    private val contentAnalytics: ContentAnalytics?,
    private val experienceContentAnalytics: ExperienceContentAnalytics?,
    private val pushContentAnalytics: PushContentAnalytics?,
    private val userActionHandler: UserActionHandler<CashBackCard>,
    private val contentLayoutId: Int = -1,
    private val packageName: String = ""
) : CyrizoViewProvider<CashBackCard> {

    /**
     * Opened lazily, so the preferences file is touched only when the package-name constructor
     * stores a value. The alert and delete flows read the same file name and PACKAGE_KEY again as
     * string literals, so those names must stay in step with this block.
     */
    val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences("cyrizo_sharepref", Context.MODE_PRIVATE)
    }

    /**
     * Only this constructor stores the package name. A non-blank value is written under
     * PACKAGE_KEY, and the goal requests later read it back to build their context key, falling
     * back to the app's own package name when nothing was stored.
     */
    constructor(context: Context, packageName: String = "") : this(
        context,
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        CashBackCardUserActionHandler(),
        packageName = packageName
    ) {
        // apply writes asynchronously; a blank name leaves any earlier stored value in place
        // rather than clearing it.
        if (packageName.isNotBlank()) {
            val editor = sharedPref.edit()
            editor.putString("PACKAGE_KEY", packageName)
            editor.apply()
        }
    }

    /**
     * Lets a caller supply its own click handler; the analytics objects are built fresh from the
     * context and contentLayoutId stays at -1.
     */
    constructor(context: Context, userActionHandler: UserActionHandler<CashBackCard>) : this(
        context,
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        userActionHandler
    )

    /**
     * Keeps the default CashBackCardUserActionHandler but takes a caller-chosen layout id.
     */
    constructor(context: Context, contentLayoutId: Int) : this(
        context,
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        CashBackCardUserActionHandler(),
        contentLayoutId
    )

    /**
     * Takes both a custom handler and a layout id; the three analytics objects are still created
     * here from the context.
     */
    constructor(
        context: Context,
        userActionHandler: UserActionHandler<CashBackCard>,
        contentLayoutId: Int
    ) : this(
        context,
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        userActionHandler,
        contentLayoutId
    )

    override fun getContentType(): String {
        return CONTENT_TYPE
    }

    /**
     * Chooses the content the card renders and keeps the cached copy in step. With stored content,
     * both payloads are parsed as CashBackCard and their goal start dates go to compareDates. A
     * false result returns the stored content untouched. Otherwise the server content is written
     * over the row "<server id>-cached" and returned. Any exception returns the server content.
     * Without stored content, a server copy is inserted as the cached row. With neither input,
     * null is returned.
     */
    override fun getContentToBindAndRender(contentFromDB: Content?, contentFromServer: Content?): Content? {
        Logger.appendTag(CASH_BACK_CARD_TAG).d("Content bind and rendered.")
        // Looked up before any branch, so the database is reached even when both inputs are null.
        val contentDao = KernelDatabase.getDatabase(context).contentDao()

        if (contentFromDB != null) {
            try {
                // Parsed inside the try, so a payload that fails to parse lands in the catch and
                // the server content is returned.
                val cashBackContentData: CashBackCard? = contentFromDB.getData(
                    context,
                    CashBackCard::class.java
                )

                // Null when there is no server content, so compareDates then receives a null
                // second date.
                val cashBackContentDataFromServer: CashBackCard? = contentFromServer?.getData(
                    context,
                    CashBackCard::class.java
                )

                // Either start date is null when its payload, its contextValues or the field
                // itself is missing; compareDates receives both as they are.
                val goalStartFromDb =
                    cashBackContentData?.contextValues?.cvGoalStartDate
                val goalStartFromServer =
                    cashBackContentDataFromServer?.contextValues?.cvGoalStartDate

                // Keep the DB content unless compareDates picks the server's goal start date.
                return if (!compareDates(goalStartFromDb, goalStartFromServer)) {
                    Logger.appendTag(CASH_BACK_CARD_TAG).d("Content from db retrieved.")
                    contentFromDB
                } else {
                    Logger.appendTag(CASH_BACK_CARD_TAG).d("Content from server retrieved.")

                    // If this branch is reached without server content, nothing is written and
                    // null is returned.
                    if (contentFromServer != null) {
                        // A field-for-field copy of the server content whose id gets the "-cached"
                        // suffix; that id is the one updateFabCache looks up to reset the goal
                        // data after a deletion.
                        contentDao.update(
                            Content(
                                contentFromServer.id + "-cached",
                                contentFromServer.templateId,
                                contentFromServer.icon,
                                contentFromServer.nameObject.entityDefaultLanguage,
                                contentFromServer.nameObject.deviceLanguage,
                                contentFromServer.createdAt,
                                contentFromServer.modifiedAt,
                                contentFromServer.evaluatedAt,
                                contentFromServer.dataAsJson,
                                contentFromServer.labels,
                                contentFromServer.type
                            )
                        )
                    }

                    contentFromServer
                }
            } catch (ex: Exception) {
                // Any failure from parsing, comparing or the cache write ends here, and the server
                // content is returned even when it is null.
                return contentFromServer
            }
        } else if (contentFromServer != null) {
            // If content from DB is null and content from server is not null
            // insert the new content in DB and return the contentFromServer
            Logger.appendTag(CASH_BACK_CARD_TAG).d("Content from server retrieved and content from db is empty.")

            // Same field-for-field copy as the update branch, with the "-cached" id, passed as a
            // one-element list.
            contentDao.insert(
                listOf(
                    Content(
                        contentFromServer.id + "-cached",
                        contentFromServer.templateId,
                        contentFromServer.icon,
                        contentFromServer.nameObject.entityDefaultLanguage,
                        contentFromServer.nameObject.deviceLanguage,
                        contentFromServer.createdAt,
                        contentFromServer.modifiedAt,
                        contentFromServer.evaluatedAt,
                        contentFromServer.dataAsJson,
                        contentFromServer.labels,
                        contentFromServer.type
                    )
                )
            )
        }

        // Reached when there was no stored content; if the server content is also null, the caller
        // receives null.
        return contentFromServer
    }

    /**
     * Inflated with attachToRoot false, so the parent only supplies layout parameters. Every
     * holder shares this provider's analytics objects, handler and layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<CashBackCard> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cyrizo_con_cashback_card, parent, false)
        return CashBackCardViewHolder(
            view,
            contentAnalytics,
            experienceContentAnalytics,
            pushContentAnalytics,
            userActionHandler,
            contentLayoutId
        )
    }

    /**
     * Holds the inflated card and the provider's collaborators. All drawing goes through
     * configureView in the companion, so the async success callbacks can redraw the same view
     * without a holder.
     */
    class CashBackCardViewHolder(
        private val view: View,
        private val contentAnalytics: ContentAnalytics?,
        private val experienceContentAnalytics: ExperienceContentAnalytics?,
        private val pushContentAnalytics: PushContentAnalytics?,
        private val userActionHandler: UserActionHandler<CashBackCard>,
        private val contentLayoutId: Int = -1
    ) : CyrizoViewHolder<CashBackCard>(view) {
        /**
         * Each bind redraws from scratch, because configureView resets the state containers before
         * choosing one.
         */
        override fun bindData(
            data: CashBackCard,
            cyrizoNavigator: CyrizoNavigator
        ) {
            configureView(
                data,
                view,
                userActionHandler,
                cyrizoNavigator,
                contentAnalytics,
                experienceContentAnalytics,
                pushContentAnalytics,
                contentLayoutId
            )
        }
    }

    /**
     * Opening a push for this card does nothing in this provider.
     */
    override fun onPushOpened(
        model: CashBackCard,
        cyrizoNavigator: CyrizoNavigator
    ) {
    }

    override fun getClassType(): Class<CashBackCard> {
        return CashBackCard::class.java
    }

    override fun shouldCompareContent(): Boolean {
        Logger.appendTag(CASH_BACK_CARD_TAG).d("Content caching enabled.")
        return true
    }

    /**
     * Keeps the render logic static so it can run without a provider instance: from the holder on
     * bind, and again from the alert and delete success callbacks.
     */
    companion object {
        const val CONTENT_TYPE = "goal-setting"
        private const val CASH_BACK_CARD_TAG = "CashBackTag"

        /**
         * Draws one state of the card into view. With no goal-set title, only the empty text is
         * shown and the state containers keep their current visibility. With no context values,
         * the method returns before any container changes. Otherwise every container is hidden and
         * exactly one branch of the when runs: the first check that passes.
         */
        internal fun configureView(
            data: CashBackCard,
            view: View,
            userActionHandler: UserActionHandler<CashBackCard>,
            cyrizoNavigator: CyrizoNavigator,
            contentAnalytics: ContentAnalytics?,
            experienceContentAnalytics: ExperienceContentAnalytics?,
            pushContentAnalytics: PushContentAnalytics?,
            contentLayoutId: Int
        ) {
            // Hidden up front, so a card that once lacked a title does not keep showing the empty
            // text after a title arrives.
            val emptyText = view.findViewById<View>(R.id.cyrizo_con_cashback_card_emptyTxt)
            emptyText?.visibility = View.GONE
            val title = data.goalSet?.txtGoalSetTitle?.value
            if (title == null) {
                emptyText?.visibility = View.VISIBLE
            } else {
                val contextValues = data.contextValues
                if (contextValues == null) {
                    return
                } else {
                    val goalSetView = view.findViewById<View>(R.id.goal_set)
                    val goalProgressView = view.findViewById<View>(R.id.goal_progress)
                    val goalAlertView = view.findViewById<View>(R.id.goal_alert)
                    val goalMetView = view.findViewById<View>(R.id.goal_met)
                    val goalErrorView = view.findViewById<View>(R.id.goal_error)
                    val goalExpiredView = view.findViewById<View>(R.id.goal_expired)

                    // Hide all views first
                    goalSetView?.visibility = View.GONE
                    goalAlertView?.visibility = View.GONE
                    goalProgressView?.visibility = View.GONE
                    goalMetView?.visibility = View.GONE
                    goalErrorView?.visibility = View.GONE
                    goalExpiredView?.visibility = View.GONE

                    // The branch order is the priority. Context values that satisfy both
                    // isValidActiveGoal and isValidMetGoal draw the progress view and never the
                    // met view. An error state beats everything below it.
                    when {
                        // Error condition
                        contextValues.isErrorState(data.defaults) -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal error state.")
                            configureSetErrorView(goalErrorView)
                        }
                        // Alert goal state
                        contextValues.isValidGoalAlert(data.defaults, view.context) -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal alert state.")
                            configureGoalAlertView(
                                data,
                                view,
                                goalAlertView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                        // User did not set their goal yet and no goals has been set yet
                        contextValues.isValidCreateGoal() -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal create state.")
                            configureSetGoalView(
                                data,
                                goalSetView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                        // Goal is currently active
                        contextValues.isValidActiveGoal() -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal active state.")
                            configureGoalProgressView(
                                data,
                                view,
                                goalProgressView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                        // Goal failed and should show as failed
                        contextValues.isValidExpiredGoal(data.defaults?.numGoalFailedDurationMessage) -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal expired state.")
                            configureGoalExpiredView(
                                data,
                                goalExpiredView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                        // Goal reached and user achieved goal
                        contextValues.isValidMetGoal(data.defaults?.numGoalMetDurationMessage) -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal achieved state.")
                            configureGoalMetView(
                                data,
                                goalMetView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                        else -> {
                            Logger.appendTag(CASH_BACK_CARD_TAG).d("Goal create state.")
                            configureSetGoalView(
                                data,
                                goalSetView,
                                userActionHandler,
                                cyrizoNavigator,
                                contentAnalytics,
                                experienceContentAnalytics,
                                pushContentAnalytics
                            )
                        }
                    }
                }
            }
        }

        /**
         * Configures view for users who have not set or previously set a goal.
         * Think of this view as our initial screen.
         * */
        private fun configureSetGoalView(data: CashBackCard, goalSetContainer: View?,
                                         userActionHandler: UserActionHandler<CashBackCard>,
                                         cyrizoNavigator: CyrizoNavigator,
                                         contentAnalytics: ContentAnalytics?,
                                         experienceContentAnalytics: ExperienceContentAnalytics?,
                                         pushContentAnalytics: PushContentAnalytics?)
        {
            // A null container turns every step below into a no-op through the safe calls, so
            // nothing on the card changes.
            goalSetContainer?.visibility = View.VISIBLE
            val title = goalSetContainer?.findViewById<TextView>(R.id.cyrizo_cashback_card_set_goal_title)
            val description = goalSetContainer?.findViewById<TextView>(R.id.cyrizo_cashback_card_set_goal_description)
            val setGoalButton = goalSetContainer?.findViewById<Button>(R.id.cyrizo_cashback_card_set_goal_button)
            val imageTarget = goalSetContainer?.findViewById<ImageView>(R.id.cyrizo_cashback_card_set_goal_target_image)

            title?.text = data.goalSet?.txtGoalSetTitle?.value
            description?.text = data.goalSet?.txtGoalSetDesc?.value

            val imgSet = data.goalSet?.imgGoalSet?.value
            // The image view is made visible only when both an image URL and the view exist;
            // otherwise its visibility is left as it was.
            imgSet?.let { img ->
                imageTarget?.let {
                    it.visibility = View.VISIBLE
                    Glide.with(it.context).load(img)
                        .apply(RequestOptions().l())
                        .into(getGlideImageTarget(it, "FabCardProviderTag"))
                }
            }

            setGoalButton?.text = data.goalSet?.btnGoalSet?.value
            // Sends action code 0 with the whole card. The alert, expired and met buttons send the
            // same code, so the handler cannot tell those screens apart by the code alone.
            if (setGoalButton != null) ViewUtils.setOnClick(setGoalButton) {
                userActionHandler.onUserAction(0, data, cyrizoNavigator)
            }
        }

        /**
         * Configures the view for context users getting alerted about a goal
         * */
        private fun configureGoalAlertView(data: CashBackCard,
                                           view: View,
                                           goalAlertContainer: View?,
                                           userActionHandler: UserActionHandler<CashBackCard>,
                                           cyrizoNavigator: CyrizoNavigator,
                                           contentAnalytics: ContentAnalytics?,
                                           experienceContentAnalytics: ExperienceContentAnalytics?,
                                           pushContentAnalytics: PushContentAnalytics?)
        {
            // Same null-container behaviour as the set-goal view: with no container, every lookup
            // and assignment below is skipped.
            goalAlertContainer?.visibility = View.VISIBLE
            val title = goalAlertContainer?.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_alert_title)
            val description = goalAlertContainer?.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_alert_description)
            val setNewGoalButton = goalAlertContainer?.findViewById<Button>(R.id.cyrizo_cashback_card_set_new_goal_button)
            val continueCurrentGoalButton = goalAlertContainer?.findViewById<Button>(R.id.cyrizo_cashback_card_continue_current_goal_button)
            val imageTarget = goalAlertContainer?.findViewById<ImageView>(R.id.cyrizo_cashback_card_goal_alert_image)

            title?.text = data.goalAlert?.txtGoalAlertTitle?.value
            description?.text = data.goalAlert?.txtGoalAlertDesc?.value

            val imgAlert = data.goalAlert?.imgGoalAlert?.value
            imgAlert?.let {
                imageTarget?.let { img ->
                    img.visibility = View.VISIBLE
                    Glide.with(img.context).load(it)
                        .apply(RequestOptions().l())
                        .into(getGlideImageTarget(img, "FabCardProviderTag"))
                }
            }

            setNewGoalButton?.text = data.goalAlert?.btnGoalAlertSetGoal?.value
            // Choosing a new goal goes through the handler like the set-goal button; only the
            // continue button runs a background task in this method.
            if (setNewGoalButton != null) ViewUtils.setOnClick(setNewGoalButton) {
                userActionHandler.onUserAction(0, data, cyrizoNavigator)
            }

            continueCurrentGoalButton?.text = data.goalAlert?.btnGoalAlertContinueGoal?.value
            // The cached alert dates are removed before the request starts, so they stay removed
            // even when the request later fails.
            if (continueCurrentGoalButton != null) ViewUtils.setOnClick(continueCurrentGoalButton) {
                // Remove the cached goal alert dates
                removeGoalAlertDateFromCache(it.context, "cachedGoalAlertDate", "engagedWithGoalAlertDate")

                // Shown before the coroutine starts and closed in both callback branches below.
                val fullscreenProgress = showProgress(it.context)
                // A new scope is created on each click and is not tied to the view, so leaving the
                // screen does not cancel the request.
                CoroutineScope(Dispatchers.IO).launch {
                    // Grab contextual data
                    val currentTimestamp = Calendar.getInstance().timeInMillis / 1000
                    // Uses the package stored under PACKAGE_KEY by the provider's constructor, or
                    // the app's own package name when none was stored.
                    val pkgName =
                        it.context.getSharedPreferences("cyrizo_sharepref", Context.MODE_PRIVATE)
                            ?.getString("PACKAGE_KEY", it.context.packageName) ?: ""
                    // The context key has the form "ctx.<tenant>.goalsetting", with the tenant
                    // taken from the package name by getTenantName.
                    val goalAlertData = FabGoalAlertData(
                        "ctx.${pkgName.getTenantName()}.goalsetting",
                        currentTimestamp
                    )
                    // The redraw is posted to the view, so it runs on the main thread whatever
                    // thread goalAlertTask reports from.
                    val basicResultCallback = object : BasicResultCallback {
                        override fun onSuccess() {
                            fullscreenProgress.dismiss()
                            view.post {
                                // Redraws with the same data object, passing -1 as the layout id;
                                // nothing in this callback replaces the card data.
                                configureView(
                                    data,
                                    view,
                                    userActionHandler,
                                    cyrizoNavigator,
                                    contentAnalytics,
                                    experienceContentAnalytics,
                                    pushContentAnalytics,
                                    -1
                                )
                            }
                        }

                        // On failure only the dialog closes: the alert view stays, and the cached
                        // dates removed before the request are not restored.
                        override fun onException(exception: CyrizoException) {
                            fullscreenProgress.dismiss()
                        }
                    }

                    // Execute the task
                    withContext(Dispatchers.Default) {
                        goalAlertTask(
                            goalAlertData,
                            it.context,
                            basicResultCallback
                        )
                    }
                }
            }
        }

        /**
         * Draws the failed-goal state. Its texts fall back to empty strings, its ring is tinted
         * with the ended-goal colour and filled to the saved percentage, and its button sends
         * action 0. A null container returns before anything changes.
         */
        private fun configureGoalExpiredView(data: CashBackCard,
                                             goalExpiredContainer: View?,
                                             userActionHandler: UserActionHandler<CashBackCard>,
                                             cyrizoNavigator: CyrizoNavigator,
                                             contentAnalytics: ContentAnalytics?,
                                             experienceContentAnalytics: ExperienceContentAnalytics?,
                                             pushContentAnalytics: PushContentAnalytics?)
        {
            if (goalExpiredContainer == null) return
            goalExpiredContainer.visibility = View.VISIBLE
            val title = goalExpiredContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_expired_title)
            val description = goalExpiredContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_expired_description)
            val status = goalExpiredContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_expired_status)
            val setGoalButton = goalExpiredContainer.findViewById<Button>(R.id.cyrizo_cashback_card_set_goal_button)
            val progressBar = goalExpiredContainer.findViewById<ProgressBar>(R.id.progress_bar)
            val progressText = goalExpiredContainer.findViewById<TextView>(R.id.progress_text)
            val progressImage = goalExpiredContainer.findViewById<ImageView>(R.id.progress_image)
            // The layout must give the bar a LayerDrawable whose layer with id progress is a
            // RotateDrawable; a drawable of another type makes these casts throw
            // ClassCastException.
            val progress = progressBar?.progressDrawable as LayerDrawable?
            val progressDrawable =
                progress?.findDrawableByLayerId(R.id.progress) as RotateDrawable?

            title?.text = data.goalFailed?.txtGoalFailedTitle?.value ?: ""
            description?.text = data.goalFailed?.txtGoalFailedDesc?.value ?: ""
            status?.text = data.goalFailed?.txtGoalFailedProgressText?.value ?: ""

            val currentAmount = data.contextValues?.cvGoalCurrentAmount
            val enteredAmount = data.contextValues?.cvGoalEnteredAmount

            // Only the fill layer is tinted; the progress view tints the same layer with the
            // active-goal colour instead.
            progressDrawable?.setTint(ContextCompat.getColor(goalExpiredContainer.context, R.color.cyrizo_con_fab_expired_goal_ended))
            progressText?.visibility = View.VISIBLE
            progressImage?.visibility = View.GONE

            // Computed once and used for both the bar and its label, so the two always show the
            // same number.
            val percentage = calculateAmountPercentage(currentAmount, enteredAmount)

            progressBar?.progress = percentage
            progressText?.text = goalExpiredContainer.context.resources.getString(
                R.string.cyrizo_cashback_goal_progress_percent,
                percentage
            ).replaceWithLocaleNumbers()

            setGoalButton?.text = data.goalFailed?.btnGoalFailed?.value
            if (setGoalButton != null) ViewUtils.setOnClick(setGoalButton) {
                userActionHandler.onUserAction(0, data, cyrizoNavigator)
            }
        }

        /**
         * Draws the goal-met state: the title, a message and image chosen by matching the entered
         * category, and a button that sends action 0. With no category list, the description and
         * image keep whatever they showed before.
         */
        private fun configureGoalMetView(data: CashBackCard,
                                         goalMetContainer: View?,
                                         userActionHandler: UserActionHandler<CashBackCard>,
                                         cyrizoNavigator: CyrizoNavigator,
                                         contentAnalytics: ContentAnalytics?,
                                         experienceContentAnalytics: ExperienceContentAnalytics?,
                                         pushContentAnalytics: PushContentAnalytics?)
        {
            if (goalMetContainer == null) return
            goalMetContainer.visibility = View.VISIBLE
            val title = goalMetContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_met_title)
            val description = goalMetContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_met_description)
            val replayLoopButton = goalMetContainer.findViewById<Button>(R.id.cyrizo_cashback_card_goal_met_button)
            val imageTarget = goalMetContainer.findViewById<ImageView>(R.id.cyrizo_cashback_card_goal_met_balloons_image)

            title?.text = data.goalMet?.txtGoalMetTitle?.value

            // Set the category details from the server
            data.goalSetCategories?.list?.run {
                // The description is the message of the category whose id matches the entered
                // category, and empty when none matches. The image is loaded only for that
                // category; ids match ignoring case, e.g. "Travel" matches "travel".
                description?.text = firstOrNull { it.txtCategoryID.equals(data.contextValues?.cvGoalEnteredCategory, true) }?.txtCategoryGoalMet?.value
                // Every entry is checked, not only the first match. Each non-matching id writes a
                // log line, and each matching one starts an image load into the same image view,
                // so duplicate ids load more than once.
                this.forEach {categories ->
                    // If the goal met category matches the categories array
                    if (categories.txtCategoryID.equals(data.contextValues?.cvGoalEnteredCategory, true)) {
                        val categoryImage = categories.imgCategoryGoalMet?.value
                        // The image view becomes visible only when a matching category has an
                        // image URL.
                        imageTarget?.let {
                            categoryImage?.let { img ->
                                it.visibility = View.VISIBLE
                                Glide.with(it.context).load(img)
                                    .apply(RequestOptions().l())
                                    .into(getGlideImageTarget(it, "FabCardProviderTag"))
                            }
                        }
                    } else {
                        Logger.appendTag(CASH_BACK_CARD_TAG).d("CashBackContentData goalCategories and contextValues category not match")
                    }
                }
            }

            replayLoopButton?.text = data.goalMet?.btnGoalMet?.value
            if (replayLoopButton != null) ViewUtils.setOnClick(replayLoopButton) {
                userActionHandler.onUserAction(0, data, cyrizoNavigator)
            }
        }

        /**
         * Sets detailed views on the progress of the saving goal.
         * */
        private fun configureGoalProgressView(data: CashBackCard,
                                              view: View,
                                              goalProgressContainer: View?,
                                              userActionHandler: UserActionHandler<CashBackCard>,
                                              cyrizoNavigator: CyrizoNavigator,
                                              contentAnalytics: ContentAnalytics?,
                                              experienceContentAnalytics: ExperienceContentAnalytics?,
                                              pushContentAnalytics: PushContentAnalytics?)
        {
            // A null container returns before anything changes; otherwise the container is shown
            // before its children are filled.
            if (goalProgressContainer == null) return
            goalProgressContainer.visibility = View.VISIBLE
            val description = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_description)
            val disclaimerImage = goalProgressContainer.findViewById<ImageView>(R.id.cyrizo_cashback_card_goal_progress_disclaimer_icon)
            val disclaimerText = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_disclaimer)
            val amountEarned = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_amount_earned)
            val currency = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_currency)
            val subDescription = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_sub_description)
            val amountSet = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_amount_set)
            val daysLeft = goalProgressContainer.findViewById<TextView>(R.id.cyrizo_cashback_card_goal_progress_days_left)
            val progressBar = goalProgressContainer.findViewById<ProgressBar>(R.id.progress_bar)
            val progressText = goalProgressContainer.findViewById<TextView>(R.id.progress_text)
            val progressImage = goalProgressContainer.findViewById<ImageView>(R.id.progress_image)
            // Same drawable requirement as the expired view: a LayerDrawable holding a
            // RotateDrawable layer with id progress, or the casts throw.
            val progress = progressBar?.progressDrawable as LayerDrawable?
            val progressDrawable =
                progress?.findDrawableByLayerId(R.id.progress) as RotateDrawable?
            val trashImage = goalProgressContainer.findViewById<ImageView>(R.id.cyrizo_cashback_card_goal_progress_trash_icon)

            val startDate = data.contextValues?.cvGoalStartDate
            // The format receives the goal progress text and the start date as converted by
            // convertSecondsToDate; the result then goes through replaceWithLocaleNumbers.
            description?.text = goalProgressContainer.context.resources.getString(
                R.string.cyrizo_cashback_goal_progress_description,
                data.goalProgress?.txtGoalProgress?.value,
                startDate.convertSecondsToDate()
            ).replaceWithLocaleNumbers()

            disclaimerText?.text = data.goalProgress?.txtGoalProgressDisclaimer?.value ?: ""
            // Tapping the icon toggles the disclaimer between VISIBLE and GONE; any other state,
            // such as INVISIBLE, counts as hidden and becomes VISIBLE.
            if (disclaimerImage != null) ViewUtils.setOnClick(disclaimerImage) {
                disclaimerText?.let {
                    val visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    it.visibility = visibility
                }
            }

            val currentAmount = data.contextValues?.cvGoalCurrentAmount
            // The elvis is applied before the comparison, so a null or unparsable amount is
            // compared as 0. The raw string is shown only when it parses as a whole number above
            // zero: null, "12.5", "-3" and "0" all show "0", while "120" shows "120".
            amountEarned?.text = if (currentAmount?.toLongOrNull() ?: 0L <= 0) {
                "0"
            } else {
                currentAmount
            }

            // Null when defaults or its localized currency is missing, which leaves the currency
            // view with empty text.
            currency?.text = data.defaults?.currencyLocalized?.value

            val enteredAmount = data.contextValues?.cvGoalEnteredAmount
            subDescription?.text = data.goalProgress?.txtGoalProgressDesc?.value

            // Both format arguments are used as stored: the raw entered amount and the localized
            // currency.
            amountSet?.text = goalProgressContainer.context.resources.getString(
                R.string.cyrizo_cashback_goal_progress_amount_set,
                enteredAmount,
                data.defaults?.currencyLocalized?.value
            )

            // Adds one to the helper's day difference, so 0 reads as 1 day left and 6 as 7. The
            // same number picks the plural form and fills it.
            val daysRemaining = data.contextValues?.cvGoalEndDate.getDifferenceInDays(false) + 1
            daysLeft?.text = goalProgressContainer.context.resources.getQuantityString(
                R.plurals.numberOfDaysLeft,
                daysRemaining,
                daysRemaining
            ).replaceWithLocaleNumbers()

            // The fill layer gets the active-goal colour here instead of the expired colour.
            progressDrawable?.setTint(ContextCompat.getColor(goalProgressContainer.context, R.color.cyrizo_con_fab_progress_goal))
            progressText?.visibility = View.VISIBLE
            progressImage?.visibility = View.GONE

            val percentage = calculateAmountPercentage(currentAmount, enteredAmount)

            progressBar?.progress = percentage
            progressText?.text = goalProgressContainer.context.resources.getString(
                R.string.cyrizo_cashback_goal_progress_percent,
                percentage
            ).replaceWithLocaleNumbers()

            // The whole card view is passed on, not just this container, so a successful delete
            // can redraw whichever state comes next.
            if (trashImage != null) ViewUtils.setOnClick(trashImage) {
                showDeleteGoalPrompt(
                    goalProgressContainer.context,
                    data,
                    view,
                    userActionHandler,
                    cyrizoNavigator,
                    contentAnalytics,
                    experienceContentAnalytics,
                    pushContentAnalytics
                )
            }
        }

        /**
         * Shows the goal error container.
         * */
        private fun configureSetErrorView(goalErrorContainer: View?)
        {
            // Only reveals the container; the error state sets no text and no click handlers.
            goalErrorContainer?.visibility = View.VISIBLE
        }

        //region Goal Deletion
        private fun showDeleteGoalPrompt(context: Context,
                                         data: CashBackCard,
                                         view: View,
                                         userActionHandler: UserActionHandler<CashBackCard>,
                                         cyrizoNavigator: CyrizoNavigator,
                                         contentAnalytics: ContentAnalytics?,
                                         experienceContentAnalytics: ExperienceContentAnalytics?,
                                         pushContentAnalytics: PushContentAnalytics?): MaterialDialog =
            MaterialDialog.Builder(context)
                .customView(R.layout.cyrizo_con_cashback_card_delete_goal_prompt, false)
                .W0(R.string.cyrizo_cashback_goal_delete_goal_prompt_delete)
                .E0(R.string.cyrizo_cashback_goal_delete_goal_prompt_cancel)
                .R0(
                    ContextCompat.getColor(
                        context,
                        R.color.cyrizo_cashback_goal_delete_goal_prompt_positive
                    )
                )
                .z0(
                    ContextCompat.getColor(
                        context,
                        R.color.cyrizo_cashback_goal_delete_goal_prompt_negative
                    )
                )
                .Q0 { _, _ ->
                    val fullscreenProgress = showProgress(context)
                    // The prompt uses the delete-prompt layout with the delete, cancel and colour
                    // resources, and this lambda performs the deletion. The progress dialog is
                    // already up, and the cached alert dates are cleared before the request, so
                    // they stay cleared even if the delete fails.
                    removeGoalAlertDateFromCache(context, "cachedGoalAlertDate", "engagedWithGoalAlertDate")
                    // As in the alert flow, the coroutine gets its own scope and is not cancelled
                    // when the card leaves the screen.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Grab contextual data
                        val currentTimestamp = Calendar.getInstance().timeInMillis / 1000
                        val pkgName =
                            context.getSharedPreferences("cyrizo_sharepref", Context.MODE_PRIVATE)
                                ?.getString("PACKAGE_KEY", context.packageName) ?: ""
                        // The first four values are an empty string, 0, 0L and false. The last two
                        // are the context key and the seconds timestamp, built exactly as in the
                        // alert flow.
                        val goalData = FabGoalData(
                            "",
                            0,
                            0L,
                            false,
                            "ctx.${pkgName.getTenantName()}.goalsetting",
                            currentTimestamp
                        )
                        val basicResultCallback = object : BasicResultCallback {
                            override fun onSuccess() {
                                fullscreenProgress.dismiss()
                                // This re-renders on the main thread after a successful delete,
                                // with the data updateFabCache returns and a layout id of -1.
                                CoroutineScope(Dispatchers.Main).launch {
                                    // updateFabCache runs inside this Main coroutine but switches
                                    // to Dispatchers.Default, so the database rewrite stays off
                                    // the main thread while the redraw happens on it.
                                    configureView(
                                        updateFabCache(data, context),
                                        view,
                                        userActionHandler,
                                        cyrizoNavigator,
                                        contentAnalytics,
                                        experienceContentAnalytics,
                                        pushContentAnalytics,
                                        -1
                                    )
                                }
                            }

                            // A failed delete only closes the dialog; the card keeps the progress
                            // view, although the alert dates were already cleared.
                            override fun onException(exception: CyrizoException) {
                                fullscreenProgress.dismiss()
                            }
                        }

                        // Execute the task
                        withContext(Dispatchers.Default) {
                            // withContext suspends until deleteGoalTask returns; the redraw or
                            // dismissal happens only through the callback.
                            deleteGoalTask(
                                goalData,
                                context,
                                basicResultCallback
                            )
                        }
                    }
                }
                .show()

        /**
         * Returns a dialog that is already showing. Both async flows keep this handle and dismiss
         * it in each callback branch; no other code in this file closes it.
         */
        private fun showProgress(context: Context): MaterialDialog =
            MaterialDialog.Builder(context)
                .customView(
                    R.layout.cyrizo_con_cashback_card_fullscreen_progress,
                    false
                )
                .t(false)
                .e(false)
                .f(
                    ContextCompat.getColor(
                        context,
                        R.color.cyrizo_cashback_goal_set_transparent
                    )
                )
                .show()
        //endregion

        /**
         * Returns the card data to show after a successful API call.
         * */
        internal suspend fun updateFabCache(fabData: CashBackCard, context: Context): CashBackCard {
            // This switches to Dispatchers.Default and returns the card with its goal context reset,
            // as the cached row is.
            return withContext(Dispatchers.Default) {
                // Resolves to the one-argument CashBackCard extension, not to this two-argument
                // function, so the call does not recurse.
                fabData.updateFabCache(context)
            }
        }
    }
}
