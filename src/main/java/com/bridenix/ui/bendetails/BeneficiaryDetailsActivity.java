/*
 * Shows one beneficiary's details and transaction history. onInitData binds view model fields to
 * the header views and the list, and bindBeneficiary writes new beneficiary values back into those
 * fields. Action buttons and the crop result start flows by executing actionUseCase with a
 * FlowState code, and getPicturePath returns the cropped image's path. The app bar offset listener
 * stores scrollOffset and calls applyScrollAnimation, which shrinks and slides the avatar and
 * title as the header collapses; bindBeneficiary replays that from the stored offset. Transactions
 * are grouped by day, and a date header fades to the top row's date while scrolling.
 */
package com.bridenix.ui.bendetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpayment.callback.BillPaymentContracts;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.billpayment.callback.ValidationContracts;
import androidx.core.content.ContextCompat;
import app.core2.DateTimeUtils;
import app.beneficiary.BeneficiaryViewModel;
import app.beneficiary.BeneficiaryTransactionsAdapter;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.view.PaymentViews;
import injection.ActivityInjector;
import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.dep.ui.BeneficiaryComponent;
import com.bridenix.dep.ui.MainComponentImpl;
import com.bridenix.dep.ui.TransferModule;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.HomeTransaction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Transaction;

import org.apache.commons.lang3.StringUtils;

public class BeneficiaryDetailsActivity extends BaseActivity<BeneficiaryViewModel> implements
        PaymentViews.BillPaymentView,
        BillPaymentContracts.BillResultCallback,
        ReceiptContracts.ReceiptView,
        ValidationContracts.ValidationView,
        TransferContracts.TransferFailureCallback {

    /**
     * The cropper is started with this request code and onActivityResult matches on it. For any
     * other request code that method does nothing at all, not even calling super.
     */
    public static final int CROP_REQUEST_CODE = 555;

    /**
     * Set from the cropper's result on success and cleared when the cropper returns result code
     * 206. getPicturePath reads it.
     */
    public Uri imageUri;

    /**
     * Message text the validation step reads; nothing on this screen sets it.
     */
    public String message;

    /**
     * These pixel sizes come from dimension resources in onRegisterListeners and stay 0 until that
     * hook runs. applyScrollAnimation interpolates the avatar between the max and min sizes and
     * also uses the gap and offset.
     */
    public int maxAvatarSize;
    public int minAvatarSize;
    public int avatarGap;
    public int avatarOffset;

    public TextView dateText;
    public TextView balanceText;
    public TextView nameText;
    public TextView typeText;
    public ImageView pictureView;

    public TextView accountText;
    public View titleView;
    public View photoFrame;
    public View overlayView;
    public View emptyStateView;
    public TextView emptyMessageView;
    public View contentView;
    public ImageView avatarView;
    public AppBarLayout appBar;
    public View transferButton;
    public View topUpButton;
    public View editButton;
    public View removeButton;

    public RecyclerView transactionList;
    public BeneficiaryTransactionsAdapter transactionAdapter;

    public TextView dateLabel;
    public View headerView;

    /**
     * Adapter position of the topmost visible row, as last seen by the scroll listener. The new
     * position minus this value gives the signed direction passed to animateTransactionAt.
     */
    public int currentPosition;
    /**
     * buildTransactionList clears and refills this same list object on every build, then hands it
     * to the adapter. animateTransactionAt indexes into it.
     */
    public List<HomeTransaction> transactions;

    /**
     * The injected fields are filled by AppRegistry.beneficiaryToaster in onInitViews, or again in
     * onNewIntent. They are null until one of those runs.
     */
    @Inject
    public UseCase2<FlowState> actionUseCase;
    @Inject
    public ActivityInjector sessionTracker;
    @Inject
    public ReceiptContracts.ReceiptPresenter undoHandler;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_beneficiary_details;
    }

    /**
     * scrollOffset starts at 0, the fully expanded app bar. An empty adapter exists from the start
     * so bindBeneficiary can call notifyDataSetChanged before any transactions arrive.
     */
    public BeneficiaryDetailsActivity() {
        transactions = new ArrayList<>();
        scrollOffset = 0;
        transactionAdapter = new BeneficiaryTransactionsAdapter();
    }

    @Override
    public void onRegisterListeners() {
        setBackIcon(AppResources.Drawable.ic_back);

        maxAvatarSize = getResources().getDimensionPixelSize(AppResources.Dimen.avatar_max_size);
        minAvatarSize = getResources().getDimensionPixelSize(AppResources.Dimen.avatar_min_size);
        avatarGap = getResources().getDimensionPixelSize(AppResources.Dimen.avatar_gap);
        avatarOffset = getResources().getDimensionPixelSize(AppResources.Dimen.avatar_offset);
    }

    @Override
    public void setupViews() {
        appBar = findViewById(AppResources.Id.app_bar);
        titleView = findViewById(AppResources.Id.title_container);
        // The field names differ from the ids. nameText is reference_text and shows the reference,
        // balanceText is name_text and shows the name, dateText is address_text and shows the
        // address, and typeText is subtitle_text.
        nameText = findViewById(AppResources.Id.reference_text);
        balanceText = findViewById(AppResources.Id.name_text);
        dateText = findViewById(AppResources.Id.address_text);
        typeText = findViewById(AppResources.Id.subtitle_text);
        transferButton = findViewById(AppResources.Id.transfer_button);
        editButton = findViewById(AppResources.Id.edit_button);
        removeButton = findViewById(AppResources.Id.delete_button);
        topUpButton = findViewById(AppResources.Id.top_up_button);
        avatarView = findViewById(AppResources.Id.favorite_icon);
        photoFrame = findViewById(AppResources.Id.avatar_frame);
        transactionList = findViewById(AppResources.Id.transaction_list);
        headerView = findViewById(AppResources.Id.date_header);
        dateLabel = findViewById(AppResources.Id.date_label);
        contentView = findViewById(AppResources.Id.transactions_layout);
        emptyStateView = findViewById(AppResources.Id.empty_layout);
        emptyMessageView = findViewById(AppResources.Id.empty_message);
        accountText = findViewById(AppResources.Id.account_text);
        pictureView = findViewById(AppResources.Id.picture);
        overlayView = findViewById(AppResources.Id.overlay);
    }

    @Override
    public void onInitViews() {
        // Injection has to come first, because the next line calls sessionTracker, which is one of
        // the fields this injection fills. This dispatch passes the view model, while onNewIntent
        // passes the activity itself.
        AppRegistry.beneficiaryToaster.inject(this);
        sessionTracker.dispatch(this, viewModel);
    }

    @Override
    public void onInitData() {
        // Each view model field drives one view. bindBeneficiary sets the reference, photo uri and
        // both photo flags through setValue, which makes these observers update the header.
        viewModel.getHasPhotoLiveData().observeNonNull(this, this::setPictureVisible);
        viewModel.getNoAddressLiveData().observeNonNull(this, this::setAccountVisible);
        viewModel.getHasReferenceLiveData().observeNonNull(this, this::setNameVisible);
        // Every value this field delivers, false included, launches the image cropper through
        // openImageCropper.
        viewModel.getImageVisibleLiveData().observeNonNull(this, this::openImageCropper);
        viewModel.getPhotoUriLiveData().observe(this, this::setPictureUri);
        viewModel.getIdentifierLiveData().observeNonNull(this, this::updateAvatarState);
        viewModel.getDisplayTitleLiveData().observe(this, accountText::setText);
        viewModel.getNameLiveData().observe(this, balanceText::setText);
        viewModel.getReferenceLiveData().observe(this, this::setNameText);
        viewModel.getSubtitleLiveData().observe(this, typeText::setText);
        viewModel.getAddressLiveData().observe(this, dateText::setText);
        // showTransactions only uses the set to decide between the list and the empty state. It
        // rebuilds the rows from the field's current value.
        viewModel.getTransactionsLiveData().observe(this, this::showTransactions);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(transferButton, this::onTransferClicked);
        ViewUtils.bindClick(topUpButton, this::onTopUpClicked);
        ViewUtils.bindClick(editButton, this::onEditClicked);
        ViewUtils.bindClick(removeButton, this::onRemoveClicked);
        // The app bar listener drives the collapse animation on every offset change. Tapping the
        // photo frame calls updateImageVisibility on the view model.
        appBar.addOnOffsetChangedListener(offsetListener);
        ViewUtils.bindClick(photoFrame, this::onRefreshClicked);
    }

    @Override
    public BeneficiaryViewModel createViewModel() {
        return new ViewModelProvider(this).get(BeneficiaryViewModel.class);
    }

    @Override
    public Beneficiary getCurrentBeneficiary() {
        return viewModel.getBeneficiary();
    }

    /**
     * The beneficiary is stored on the calling thread first, and the view binding is posted to the
     * UI thread. This lets the callback arrive from any thread.
     */
    @Override
    public void onBeneficiaryChanged(Beneficiary beneficiary) {
        viewModel.setBeneficiary(beneficiary);
        runOnUiThread(() -> bindBeneficiary(beneficiary));
    }

    @Override
    public void onBeneficiaryUpdated(Beneficiary beneficiary) {
        // Unlike onBeneficiaryChanged, this does not store the beneficiary; it only shows the
        // snackbar on the UI thread.
        runOnUiThread(() -> showBeneficiary(beneficiary));
    }

    @Override
    public String getPicturePath() {
        // Returns null when nothing has been cropped yet or after the cropper returned 206.
        return imageUri == null ? null : imageUri.getPath();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.beneficiary_details);
    }

    @Override
    public Beneficiary getBeneficiary() {
        // getCurrentBeneficiary, getBeneficiary and getSelectedBeneficiary all return the same
        // view model beneficiary.
        return viewModel.getBeneficiary();
    }

    @Override
    public Beneficiary getSelectedBeneficiary() {
        return viewModel.getBeneficiary();
    }

    @Override
    public void onBeneficiaryChosen(Beneficiary beneficiary) {
        viewModel.setBeneficiary(beneficiary);
    }

    @Override
    public void showReceipt(Beneficiary beneficiary) {
        // The receipt step reuses onBeneficiaryChanged, so the beneficiary is stored and the
        // header is rebound.
        onBeneficiaryChanged(beneficiary);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError(Exception e) {
        onError2(e);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Fades the date header from full to half opacity and back: 200 ms each way with one repeat in
     * REVERSE mode, 400 ms in total. The label text changes in onAnimationRepeat, at the faded
     * midpoint, so the swap happens while the header is dim.
     */
    public final void startTransactionAnimation(HomeTransaction transaction) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(200L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                if (dateLabel != null) {
                    String date = DateTimeUtils.formatDayMonth(transaction.getDate());
                    // Adds one trailing space after the formatted day and month.
                    String sep = kotlin.jvm.internal.Intrinsics.stringPlus(date, " ");
                    dateLabel.setText(sep);
                }
            }
        });

        if (headerView != null)
            headerView.startAnimation(animation);
    }

    /**
     * Decides which date the header should show when the top row changes. Downward (positive
     * direction) animates if the new top row is flagged; upward checks the row below it. Example,
     * with A flagged, B not and C flagged: moving from 0 to 2 (direction +2) shows C's date.
     * Moving back from 2 to 1 (direction -1) finds row 2 flagged and shows B's date. An empty list
     * returns at once.
     */
    public final synchronized void animateTransactionAt(int position, int scrollDirection) {
        if (transactions.size() <= 0)
            return;

        if (position > transactions.size())
            position = 0;

        HomeTransaction transaction = transactions.get(position);
        if (scrollDirection > 0 && transaction.isFlagged())
            startTransactionAnimation(transaction);
        else if (scrollDirection < 0) {
            position += 1;
            // scrolling up: the top item's date is shown once the next item starts a new group
            if (position < transactions.size()) {
                if (transactions.get(position).isFlagged())
                    startTransactionAnimation(transaction);
            }
        }
    }

    /**
     * A null or empty set shows the empty layout. Otherwise the rows are rebuilt, a new adapter
     * and layout manager are set, and a scroll listener is added. buildTransactionList reads the
     * live data's current value, not this parameter.
     */
    private void showTransactions(NavigableSet<lib.ibm.model.Transaction> beneficiaries) {
        if (beneficiaries != null && beneficiaries.isEmpty() == false) {
            emptyStateView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            transactionAdapter = new BeneficiaryTransactionsAdapter(buildTransactionList());
            transactionAdapter.onClick(headerView);
            transactionList.setLayoutManager(new LinearLayoutManager(this));
            transactionList.setAdapter(transactionAdapter);
            transactionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int i = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                    // i >= 0 skips rows that report no adapter position. The inequality means each
                    // change of top row is handled once, with i minus currentPosition as a
                    // non-zero direction.
                    if (i >= 0 && currentPosition != i) {
                        animateTransactionAt(i, i - currentPosition);
                        currentPosition = i;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Shows the first row's date right away, treating it as a downward scroll so row 0
            // animates if it is flagged.
            animateTransactionAt(0, 1);
        } else {
            emptyStateView.setVisibility(View.VISIBLE);
            // The empty message formats the current name value into the no_transactions string.
            emptyMessageView.setText(getString(AppResources.StringRes.no_transactions, viewModel.getNameLiveData().getValue()));
            contentView.setVisibility(View.GONE);
        }
    }

    private void setPictureVisible(Boolean visible) {
        pictureView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAccountVisible(Boolean visible) {
        accountText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNameVisible(Boolean visible) {
        nameText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNameText(String name) {
        nameText.setText(name);
    }

    private void openImageCropper(Boolean show) {
        CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
        builder.options.guidelines = CropImageView.Guidelines.ON;
        // The Boolean from the observer goes straight to start. The cropper's result returns to
        // onActivityResult under CROP_REQUEST_CODE.
        builder.start(this, show, CROP_REQUEST_CODE);
    }

    private void setPictureUri(String uri) {
        pictureView.setImageURI(uri == null ? null : Uri.parse(uri));
    }

    private void onTransferClicked(View v) {
        // Each action button runs the same injected use case with its own FlowState code: 53 for
        // transfer, 48 for top-up, 45 for edit and 36 for remove.
        actionUseCase.execute(FlowState.of(53));
    }

    private void onTopUpClicked(View v) {
        actionUseCase.execute(FlowState.of(48));
    }

    private void onEditClicked(View v) {
        actionUseCase.execute(FlowState.of(45));
    }

    private void onRemoveClicked(View v) {
        actionUseCase.execute(FlowState.of(36));
    }

    private void onRefreshClicked(View v) {
        viewModel.updateImageVisibility();
    }

    private void updateHeaderOffset(float headerOffsetY, float translationY) {
        // The first argument arrives as the collapse fraction and the second as the translation.
        // Both are passed on together with the stored scrollOffset.
        applyScrollAnimation(scrollOffset, headerOffsetY, translationY);
    }

    private void updateAvatarState(Boolean savings) {
        avatarView.setImageDrawable(ContextCompat.getDrawable(this, savings ? AppResources.Drawable.ic_favorite_on : AppResources.Drawable.ic_favorite_off));
    }

    private void bindBeneficiary(Beneficiary beneficiary) {
        // A null or empty reference becomes an empty string; any other gets " - " appended, so
        // "ABC" becomes "ABC - ".
        viewModel.getReferenceLiveData().setValue(!StringUtils.isEmpty(beneficiary.getReference()) ? beneficiary.getReference() + " - " : "");

        // The favorite icon is set directly here. updateAvatarState also sets the same view from
        // the identifier field.
        avatarView.setImageDrawable(ContextCompat.getDrawable(this, beneficiary.isFavorite() ? AppResources.Drawable.ic_favorite_on : AppResources.Drawable.ic_favorite_off));

        viewModel.getPhotoUriLiveData().setValue(beneficiary.getPhotoUri());
        // The two flags are always opposites. With a photo uri the picture shows and the account
        // text hides; without one, the reverse.
        viewModel.getHasPhotoLiveData().setValue(beneficiary.getPhotoUri() != null);
        viewModel.getNoAddressLiveData().setValue(beneficiary.getPhotoUri() == null);

        transactionAdapter.notifyDataSetChanged();


        // The collapse state is recomputed from the stored offset. For example, an offset of 150
        // in a 300 px range gives fraction 0.5; with a 400 px app bar and a 100 px toolbar that
        // makes 0.5 × 300 = 150 px.
        int offset = appBar.getTotalScrollRange();
        float fraction = (float) scrollOffset / offset;
        float heightDiff = appBar.getHeight() - getResources().getDimensionPixelSize(AppResources.Dimen.toolbar_height);
        float headerOffsetY = fraction * heightDiff;
        // The no-argument Handler uses the current thread's looper. bindBeneficiary runs on the UI
        // thread, so the header update runs there 350 ms later.
        new Handler().postDelayed(() -> {
            updateHeaderOffset(fraction, headerOffsetY);
        }, 350);
    }

    public void showBeneficiary(Beneficiary beneficiary) {
        showUndoSnackbar(beneficiary);
    }

    /**
     * Builds a snackbar with empty text and a 10000 ms duration, then adds a custom view with a
     * message and undo and dismiss buttons. The message names the added or removed favorite
     * string, chosen by isFavorite.
     */
    public final void showUndoSnackbar(Beneficiary beneficiary) {
        String recipient = getString(beneficiary.isFavorite() ? AppResources.StringRes.favorite_added : AppResources.StringRes.favorite_removed);
        LinearLayout.LayoutParams layoutparams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Snackbar.make needs a parent it can attach to, found by walking up from dim_background.
        // This assumes the view exists in this activity's layout.
        Snackbar snackbar = Snackbar.make(findViewById(AppResources.Id.dim_background), "", 10000);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setPaddingRelative(
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbar_padding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbar_padding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbar_padding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbar_padding_bottom));

        layout.setBackgroundColor(getColor(AppResources.Color.snackbar_background));

        View view = getLayoutInflater().inflate(AppResources.Layout.view_undo_snackbar, null);
        ((TextView) view.findViewById(AppResources.Id.snackbar_message)).setText(getString(AppResources.StringRes.favorite_snackbar, recipient));
        ViewUtils.bindClick(view.findViewById(AppResources.Id.undo_button), v -> onUndoClicked(snackbar, v));
        ViewUtils.bindClick(view.findViewById(AppResources.Id.dismiss_button), v -> onDismissClicked(snackbar, v));

        layout.addView(view, layoutparams);
        // onDismissed runs on every dismissal: timeout, swipe, and the dismiss() calls made by
        // both buttons. Manual dismissals come from the buttons, which handle the change themselves,
        // or from the screen closing, which submits it.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // For example, tapping undo dismisses manually while the activity is alive, so
                // this callback skips submit and only load runs. A timeout or a swipe submits
                // here.
                if (event != DISMISS_EVENT_MANUAL || isDestroyed())
                    undoHandler.submit();
            }
        });
        snackbar.show();
    }

    private void onUndoClicked(Snackbar snackbar, View ignored) {
        snackbar.dismiss();
        undoHandler.load();
    }

    private void onDismissClicked(Snackbar snackbar, View ignored) {
        // submit is called directly because the manual dismissal just above does not reach submit
        // in the callback while the activity is alive.
        snackbar.dismiss();
        undoHandler.submit();
    }

    /**
     * Last collapse distance in pixels as a positive number, where 0 means expanded.
     * onOffsetChanged updates it and bindBeneficiary reads it.
     */
    public int scrollOffset;
    public AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset);

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // total scroll offset
        verticalOffset = -verticalOffset;
        int offset = appBarLayout.getTotalScrollRange();
        // current offset progress (float between 0 and 1)
        float fraction = (float) verticalOffset / offset;
        // heightDiff is how much taller the app bar is than the toolbar. For example, an offset of
        // -150 becomes 150; with a 300 px range that gives fraction 0.5, and with a 400 px bar and
        // a 100 px toolbar, translationY is 0.5 × 300 = 150.
        float heightDiff = appBarLayout.getHeight() - getResources().getDimensionPixelSize(AppResources.Dimen.toolbar_height);
        float translationY = fraction * heightDiff;

        // Work is skipped when the offset is unchanged. scrollOffset is updated only after the
        // animation has used the new value.
        if (verticalOffset != scrollOffset) {
            applyScrollAnimation(verticalOffset, fraction, translationY);
            // update previous offset
            scrollOffset = verticalOffset;
        }
    }

    /**
     * Lays out the avatar, title and texts for a collapse fraction from 0 (expanded) to 1
     * (collapsed). With max 100, min 40 and fraction 0.5, avatarSize is 0.5 × 60 + 40 = 70 and the
     * scale is 1 − 0.4 × 0.5 = 0.8. The overlay alpha falls from 1 to 0 over the first third of
     * the fraction.
     */
    public final void applyScrollAnimation(int verticalOffset, float fraction, float translationY) {
        int maxAvatarSize = this.maxAvatarSize;
        int minAvatarSize = this.minAvatarSize;
        // current avatar size
        float avatarSize = (1f - fraction) * (maxAvatarSize - minAvatarSize) + minAvatarSize;
        float titleWidth = titleView.getMeasuredWidth();
        int gap = avatarGap;
        float avatarWidth = gap + avatarSize + titleWidth;

        // This vertical shift is applied to the avatar, the title and both texts. An offset of 150
        // with a translation of 150 gives y = 0.
        float y = verticalOffset - translationY;
        // Moves left by half of the gap plus the title width, in proportion to fraction. With gap
        // 16, title 200 and fraction 0.5 this is −216 / 2 × 0.5 = −54.
        float x = -(avatarWidth - avatarSize) / 2 * fraction;
        // animate position of avatar view
        photoFrame.setTranslationX(x);
        photoFrame.setTranslationY(y);
        // current scale ratio
        float scale = 1 - ((float) minAvatarSize / maxAvatarSize) * fraction;
        photoFrame.setScaleX(scale);
        photoFrame.setScaleY(scale);

        // fade translucent layer in
        overlayView.setAlpha(1 - fraction * 3);

        // title animations
        float titleX = ((titleWidth - avatarWidth) / 2 + avatarSize + gap) * fraction;
        // A fixed lift of half the title height plus the max avatar size, plus avatarOffset. It is
        // applied in proportion to fraction and added to the shared y shift.
        float titleY = -(titleView.getMeasuredHeight() + maxAvatarSize) * 0.5f - avatarOffset;
        titleView.setTranslationX(titleX);
        titleView.setTranslationY(fraction * titleY + y);

        // additional translations
        dateText.setTranslationY(y);
        typeText.setTranslationY(y);
    }

    /**
     * Turns the view model's transactions into rows and starts a new group whenever a
     * transaction's start of day differs from the current group's. The first row of a group is
     * built with true and becomes holder; later rows of that day are built with false and are also
     * added to holder. For Mon, Mon, Tue this gives [Mon true, Mon false, Tue true]. The live data
     * value must be non-null, since the loop does not check it.
     */
    public final List<HomeTransaction> buildTransactionList() {
        long compare;
        Date today = DateTimeUtils.dayStart(new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS));
        HomeTransaction holder = new HomeTransaction(displayDensity, today);
        compare = DateTimeUtils.today().getTime();
        transactions.clear();
        for (lib.ibm.model.Transaction transaction : viewModel.getTransactionsLiveData().getValue()) {
            HomeTransaction homeTransaction;
            Date date = DateTimeUtils.dayStart(transaction.getDate());
            // The size check makes the first transaction always start a new group, whatever
            // compare holds.
            if (transactions.size() > 0 && compare == date.getTime()) {
                homeTransaction = new HomeTransaction(displayDensity, transaction, false);
                holder.addTransaction(transaction);
            } else {
                holder = new HomeTransaction(displayDensity, transaction, true);
                compare = date.getTime();
                homeTransaction = holder;
            }
            transactions.add(homeTransaction);
        }
        return transactions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CROP_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // Both success and result code 206 execute FlowState 51 after updating imageUri,
                // so getPicturePath then returns the new path or null. Other result codes go to
                // super.
                imageUri = CropImage.getActivityResult(data).uri;
                actionUseCase.execute(FlowState.of(51));
            } else if (resultCode == 206) {
                imageUri = null;
                actionUseCase.execute(FlowState.of(51));
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "transfer" extra is checked first. It builds a new component from the app component
        // and a new TransferModule, stores it as both loginSession and loginHelper, and re-injects
        // this activity. Otherwise, with "toggle" set, the drawer helper injects instead. In every
        // case dispatch runs afterwards, with the activity as both arguments.
        if (intent.getBooleanExtra("transfer", false)) {
            MainComponentImpl.Builder builder = MainComponentImpl.builder();
            AppComponent appComponent = AppRegistry.getComponent();
            builder.appComponent = appComponent;
            builder.transferModule = new TransferModule();
            BeneficiaryComponent session = builder.build();
            AppRegistry.loginSession = session;
            AppRegistry.loginHelper = session;
            session.inject(this);
        } else if (intent.getBooleanExtra("toggle", false))
            AppRegistry.getDrawerHelper().inject(this);
        sessionTracker.dispatch(this, this);
    }
}
