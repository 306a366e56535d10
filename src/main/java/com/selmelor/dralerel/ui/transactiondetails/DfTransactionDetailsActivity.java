/*
 * Shows one card transaction's details: header, amount, cashback, category, comment, map location,
 * related-transaction history and an instalment-plan panel. The view model's LiveData drives
 * almost every view through observers set in onInitData, while click handlers call back into the
 * view model, whose later emissions open the comment or category screen for a result.
 * onActivityResult hands those results back to the view model. The map loads asynchronously:
 * showMap requests it, onMapReady stores it in googleMap and places the marker, and cashback
 * updates redraw the marker only after that. setupViews must run before the other hooks because
 * they all use the fields it fills.
 */
package com.selmelor.dralerel.ui.transactiondetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.DfAddCommentActivity;
import com.selmelor.dralerel.ui.DfChangeCategoryActivity;
import com.selmelor.dralerel.ui.DfTransactionLocationActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.util.CategoriesUtil;
import com.bridenix.ui.AnimationEndListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;

import app.transactiondetails.TransactionAdapter;
import app.transactiondetails.TransactionDetailsViewModel;

import java.util.Objects;

import app.constants.ViewUtils;

import lib.ibm.utils.ui.AmountTextView;

import app.flow2.LocaleUtils;

import app.core2.ToggleState;
import app.core2.BitmapResources;
import app.core2.StickyHeaderDecoration;

/**
 * Acts as its own map-ready, marker-click and map-click listener; the two click listeners are
 * registered in onMapReady, so clicks before the map is ready go nowhere.
 */
public class DfTransactionDetailsActivity extends BaseActivity<TransactionDetailsViewModel> implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    public static final String TRANSACTION_ID_EXTRA = "transaction.details.transaction.id";
    public static final String ACCOUNT_NUMBER_EXTRA = "transaction.details.account.number";
    public static final String TRANSACTION_LOGO_EXTRA = "transaction.details.transaction.logo";
    /**
     * Request codes that onActivityResult uses to tell the category-screen result from the
     * comment-screen result.
     */
    public static final int CATEGORY_REQUEST_CODE = 40;
    public static final int COMMENT_REQUEST_CODE = 41;
    public View staticContentView;
    public TextView staticTitleLabel;
    public AppBarLayout appBarLayout;
    public View toolbar;
    public View headerView;
    public View subHeaderView;
    public TextView transactionDateLabel;
    public View iconView;
    public ImageView categoryIcon;
    public TextView merchantNameLabel;
    public AmountTextView transactionValue;
    public View cashbackView;
    public TextView cashbackValueLabel;
    public TextView cashbackPercentageLabel;
    public TextView categorySpinnerLabel;
    public View categorySpinnerLayout;
    public ImageView categorySpinnerArrow;
    public View addCommentButton;
    public TextView addEditCommentLabel;
    public ImageView dotImage;
    public View transactionLocationView;
    public View mapContainer;
    public TextView addressLabel;
    public TextView historyTitleLabel;
    public RecyclerView transactionHistoryList;
    public MapFragment mapFragment;
    /**
     * Null until onMapReady runs; updateMapMarker checks it so marker redraws before then are
     * skipped.
     */
    public GoogleMap googleMap;
    public TransactionAdapter historyAdapter;
    /**
     * One instance is kept so toggleHistoryDecoration can remove exactly the decoration it added.
     */
    public StickyHeaderDecoration itemDecoration;
    /**
     * Holds the latest share text from the view model; onMenuAction sends whatever is here, which
     * is null if nothing has been emitted yet.
     */
    public String shareText;
    public View instalmentEligibleView;
    public View instalmentOthersView;
    public TextView instalmentDescriptionLabel;
    public ImageView instalmentIcon;
    public Button choosePlanButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details_new;
    }

    @Override
    public String getScreenName() {
        return "transaction_details";
    }

    /**
     * Binds every view field; onRegisterListeners, onInitData and onInitObservers all dereference
     * these, so this must run first.
     */
    @Override
    public void setupViews() {
        appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(com.cyrizo.fab.R.id.toolbar);
        headerView = findViewById(R.id.v_header);
        subHeaderView = findViewById(R.id.v_sub_header);
        transactionDateLabel = findViewById(R.id.lbl_transaction_date);
        iconView = findViewById(R.id.v_icon);
        categoryIcon = findViewById(R.id.category_icon);
        merchantNameLabel = findViewById(R.id.merchant_name);
        transactionValue = findViewById(R.id.transaction_value);

        cashbackView = findViewById(R.id.v_cashback);
        cashbackValueLabel = findViewById(R.id.tv_cashback_value);
        cashbackPercentageLabel = findViewById(R.id.tv_cashback_percentage);

        categorySpinnerLabel = findViewById(R.id.transaction_category_spinner_label);
        categorySpinnerLayout = findViewById(R.id.transaction_category_spinner_layout);
        categorySpinnerArrow = findViewById(R.id.transaction_category_spinner_arrow);

        addCommentButton = findViewById(R.id.add_comment_button);
        addEditCommentLabel = findViewById(R.id.add_edit_comment);
        dotImage = findViewById(R.id.image_dot);

        transactionLocationView = findViewById(R.id.transaction_location);
        mapContainer = findViewById(R.id.map_container);
        addressLabel = findViewById(R.id.lbl_address);

        historyTitleLabel = findViewById(R.id.lbl_history_title);
        transactionHistoryList = findViewById(R.id.merchant_transaction_history);

        instalmentEligibleView = findViewById(R.id.instalment_plan_eligible);
        instalmentOthersView = findViewById(R.id.instalment_plan_others);
        instalmentDescriptionLabel = findViewById(R.id.instalment_plan_description);
        instalmentIcon = findViewById(R.id.ic_instalment_plan);
        choosePlanButton = findViewById(R.id.btn_choose_plan);

        staticContentView = findViewById(R.id.lnr_static_content);
        staticTitleLabel = findViewById(R.id.tv_statictitle);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    /**
     * Sets up the toolbar icons, the history list and its sticky-header decoration, and the
     * instalment title with an inline icon.
     */
    @Override
    public void onRegisterListeners() {
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(2131232129);
        setBackIcon(2131231049);
        // Must exist before onInitData, because the bound reference historyAdapter::setItems
        // evaluates its receiver then and would throw on null.
        historyAdapter = new TransactionAdapter();
        transactionHistoryList.setAdapter(historyAdapter);
        transactionHistoryList.setLayoutManager(new LinearLayoutManager(this));
        // Created but not attached; toggleHistoryDecoration attaches it only when related
        // transactions are visible.
        itemDecoration = new StickyHeaderDecoration(historyAdapter);

        // dim choose plan button when the service is off
        updateChooseButtonState();
        // Two trailing spaces are added because the image span replaces only the last character:
        // for a 4-character text the string is 6 long, the span covers index 5 to 6, and the space
        // at index 4 separates text from icon.
        String labelText = getString(R.string.slicepay_view_your_payment) + "  ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(labelText);
        ImageSpan imageSpan = new ImageSpan(this, 2131232137);
        ssb.setSpan(imageSpan, labelText.length() - 1, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        staticTitleLabel.setText(ssb);
    }

    /**
     * Any language other than "en", including a null result, counts as non-English, which reverses
     * the horizontal slide of the merchant name in onAppBarOffsetChanged.
     */
    public final boolean isEnglishLocale() {
        String currentLanguage = LocaleUtils.getLanguage(this);
        return "en".equals(currentLanguage);
    }

    /**
     * Each LiveData feeds one view setter or helper; because observers are bound to this
     * activity's lifecycle, updates arrive only while it is at least started, and the latest value
     * is redelivered on return.
     */
    @Override
    public void onInitData() {
        viewModel.getAppBarHeight().observe(this, this::setAppBarHeight);
        viewModel.getToolbarHeight().observe(this, this::setToolbarHeight);
        viewModel.getTimeZoneText().observe(this, transactionDateLabel::setText);
        viewModel.getMerchantName().observe(this, merchantNameLabel::setText);
        viewModel.getAmount().observe(this, transactionValue::setAmount);
        viewModel.getAmountPositive().observe(this, this::playAmountAnimation);
        viewModel.getCurrencyName().observe(this, transactionValue::setCurrency);
        viewModel.getCashbackLayoutVisibility().observe(this, cashbackView::setVisibility);
        viewModel.getCashbackText().observe(this, cashbackValueLabel::setText);
        viewModel.getCashbackVisibility().observe(this, cashbackPercentageLabel::setVisibility);
        viewModel.getCashbackRate().observe(this, cashbackPercentageLabel::setText);
        // Only the cashback percentage label takes this alpha; the other cashback views keep full
        // opacity.
        viewModel.getContentAlpha().observe(this, cashbackPercentageLabel::setAlpha);
        viewModel.getCategoryIcon().observe(this, categoryIcon::setImageBitmap);
        // The emitted integer is used directly as a colour for the icon, the spinner border, arrow
        // and label text.
        viewModel.getCategoryIconRes().observe(this, this::applyCategoryColor);
        viewModel.getCategoryColorRes().observe(this, this::applyCategoryGradient);
        viewModel.getCategoryName().observe(this, categorySpinnerLabel::setText);
        // The boolean itself is ignored; any emission simply redraws the marker if the map is
        // ready.
        viewModel.getCashbackAvailable().observe(this, this::updateMapMarker);
        viewModel.getMapVisibility().observe(this, transactionLocationView::setVisibility);
        viewModel.getPlanActiveVisibility().observe(this,staticContentView::setVisibility);
        // Every emission re-runs showMap, which asks the map fragment for the map again.
        viewModel.getMapContainerVisibility().observe(this, this::showMap);
        viewModel.getAddressBarVisibility().observe(this, addressLabel::setVisibility);
        viewModel.getAddressText().observe(this, addressLabel::setText);
        viewModel.getCommentLabel().observe(this, addEditCommentLabel::setText);
        viewModel.getCommentVisibility().observe(this, dotImage::setVisibility);
        // Emitting a comment or category value opens the matching screen for a result; the click
        // handlers ask the view model for this rather than opening screens themselves.
        viewModel.getCommentText().observe(this, this::openCommentScreen);
        viewModel.getCategoryText().observe(this, this::openCategoryScreen);
        viewModel.getRelatedVisibility().observe(this, this::toggleHistoryDecoration);
        viewModel.getEmptyStateVisibility().observe(this, historyTitleLabel::setVisibility);
        viewModel.getTransactionItems().observe(this, historyAdapter::setItems);
        viewModel.getShareText().observe(this, this::setShareText);
        viewModel.getPlanStatusText().observe(this, instalmentDescriptionLabel::setText);
        viewModel.getPlanStatusColor().observe(this, this::tintInstalmentIcon);
        viewModel.getInstallmentsEnabled().observe(this, this::setInstalmentEligibleVisible);
        viewModel.getPlanVisible().observe(this, this::setInstalmentOthersVisible);
        // Messages from getErrorMessage get the non-error icon and those from getNoPlansMessage
        // get the error icon, as chosen by the boolean passed to showDialog.
        viewModel.getErrorMessage().observe(this, this::showInfoDialog);
        viewModel.getNoPlansMessage().observe(this, this::showErrorDialog);
        viewModel.getErrorCode().observe(this, this::logEppFlow);
    }

    @Override
    public TransactionDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransactionDetailsViewModel.class);
    }

    /**
     * The float height is truncated, not rounded, when applied: 180.7 becomes 180 pixels.
     */
    private void setAppBarHeight(Float height) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        params.height = height.intValue();
        appBarLayout.setLayoutParams(params);
    }

    private void setToolbarHeight(Float height) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = height.intValue();
        toolbar.setLayoutParams(params);
    }

    private void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * SRC_IN keeps the icon's shape and replaces its pixels with the given colour.
     */
    private void tintInstalmentIcon(Integer color) {
        instalmentIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void setInstalmentEligibleVisible(Boolean active) {
        instalmentEligibleView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void setInstalmentOthersVisible(Boolean active) {
        instalmentOthersView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void showInfoDialog(String message) {
        showDialog(message, false);
    }

    private void showErrorDialog(String message) {
        showDialog(message, true);
    }

    private void logEppFlow(String event) {
        logEvent2(event, "flow_epp");
    }

    @Override
    public void onInitObservers() {
        // Recomputes the collapse fade and the merchant-name slide on every app bar scroll step.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        ViewUtils.setOnClick(categorySpinnerLayout, this::onCategoryClick);
        ViewUtils.setOnClick(addCommentButton, this::onAddCommentClick);
        ViewUtils.setOnClick(choosePlanButton, this::onChoosePlanClick);
    }

    /**
     * Only true shows the sign; false leaves the amount view as it was.
     */
    private void playAmountAnimation(Boolean positive) {
        if (positive) {
            transactionValue.showWithSign();
        }
    }

    /**
     * Builds a white rounded box with a thin border in the category colour; with displayDensity 3
     * the radius is 15 px and the stroke 3 px. MULTIPLY tints the icon and arrow by that colour.
     */
    private void applyCategoryColor(Integer integer) {
        categoryIcon.setColorFilter(integer, PorterDuff.Mode.MULTIPLY);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColor(R.color.white));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((int) (5 * displayDensity));
        drawable.setStroke((int) (1 * displayDensity), integer);

        categorySpinnerLayout.setBackground(drawable);
        categorySpinnerArrow.setColorFilter(integer, PorterDuff.Mode.MULTIPLY);
        categorySpinnerLabel.setTextColor(integer);
    }

    /**
     * Fills the sub-header with a vertical fade from the category colour at the bottom to white at
     * the top.
     */
    private void applyCategoryGradient(Integer color) {
        categoryIcon.setBackgroundColor(color);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, getColor(R.color.white)});
        gradient.setCornerRadius(0);
        subHeaderView.setBackground(gradient);
    }

    /**
     * Reads coordinates from the view model's current transaction rather than from the argument.
     */
    private void updateMapMarker(Boolean cashbackAvailable) {
        if (googleMap != null) {
            addLocationMarker(googleMap,
                    viewModel.getTransaction().getAddress().getLatitude(),
                    viewModel.getTransaction().getAddress().getLongitude(),
                    createMarkerIcon());
        }
    }

    /**
     * The fragment is looked up on each call, and getMapAsync delivers onMapReady later, so the
     * marker is not placed by the time this returns.
     */
    private void showMap(Integer visibility) {
        mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapContainer.setVisibility(visibility);
    }

    private void openCommentScreen(String comment) {
        Intent commentIntent = new Intent(this, DfAddCommentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("tag.comment", comment);
        commentIntent.putExtras(extras);
        startActivityForResult(commentIntent, COMMENT_REQUEST_CODE);
    }

    private void openCategoryScreen(String category) {
        Bundle extras = new Bundle();
        extras.putString("tag.category", category);
        Intent categoryIntent = new Intent(this, DfChangeCategoryActivity.class);
        categoryIntent.putExtras(extras);
        startActivityForResult(categoryIntent, CATEGORY_REQUEST_CODE);
        logEvent2("user_changes_category", "flow_transaction_details");
    }

    /**
     * The count check keeps the decoration from being added twice when true arrives repeatedly;
     * note that it also skips adding if any other decoration is present.
     */
    private void toggleHistoryDecoration(Boolean visible) {
        if (visible) {
            if (transactionHistoryList.getItemDecorationCount() == 0){
                transactionHistoryList.addItemDecoration(itemDecoration);
            }
        } else {
            transactionHistoryList.removeItemDecoration(itemDecoration);
        }
    }

    /**
     * Turns the collapse into a fraction from 0 to 1. For example, offset -100 with scroll range
     * 200 gives 0.5, so the header views fade to alpha 0.5. With name half-width 100, app bar
     * half-width 540 and margin 48, offsetDiff is 48-440 = -392, so the name shifts -196 px in
     * English and +196 px otherwise, and rises toward the back button. A zero scroll range gives 0
     * instead of dividing by zero.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offset = -verticalOffset;
        int scrollRange = appBarLayout.getTotalScrollRange();
        float percentage = scrollRange == 0 ? 0 : (float) offset / (float) scrollRange;

        categoryIcon.setAlpha(1 - percentage * 1);
        iconView.setAlpha(1 - percentage * 1);
        headerView.setAlpha(1 - percentage * 1);

        int nameWidth = merchantNameLabel.getMeasuredWidth() / 2;
        int appBarWidth = appBarLayout.getMeasuredWidth() / 2;
        int margin = (int) getResources().getDimension(R.dimen.name_horizontal_margin);
        int offsetDiff = margin - (appBarWidth - nameWidth);
        merchantNameLabel.setTranslationX(offsetDiff * percentage * (isEnglishLocale() ? 1 : -1));
        merchantNameLabel.setTranslationY(-(backButton.getY() + backButton.getMeasuredHeight() / 4.0f) * percentage);
    }

    private void onCategoryClick(View view) {
        viewModel.showCategoryName();
    }

    private void onAddCommentClick(View view) {
        viewModel.showComment();
    }

    /**
     * The toggle is read at click time, so a service switched off after setup still shows the
     * unavailable message.
     */
    private void onChoosePlanClick(View view) {
        if (!isServiceAvailable()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            viewModel.openDestination();
        }
    }

    /**
     * Fades the content layout from 0 to 0.8 alpha and holds it there, while the dialog view
     * slides in from the bottom at 0.6 alpha and snaps to full opacity when the slide ends.
     */
    private void animateDialogIn(View contentView, View dimView, DialogInterface dialogInterface) {
        AlphaAnimation fadeIn = new AlphaAnimation(0, 0.8f);
        fadeIn.setDuration(mediumAnimTime);
        fadeIn.setFillAfter(true);
        contentView.startAnimation(fadeIn);

        Animation slideInAndMove = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInAndMove.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                dimView.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                dimView.setAlpha(0.6f);
            }
        });

        dimView.startAnimation(slideInAndMove);
    }

    private void dismissDialogNow(Dialog dialog, View dialogRef, View contentView) {
        dismissDialog(dialog, dialogRef, contentView);
    }

    /**
     * Posts the dismissal to the UI thread because it starts view animations; the button argument
     * is not used.
     */
    private void dismissDialogOnUiThread(Dialog dialog, View dialogRef, View contentView, View button) {
        runOnUiThread(() -> dismissDialog(dialog, dialogRef, contentView));
    }

    /**
     * The fade-out from 0.8 to 0 drives the order: its start triggers the dialog view's slide out,
     * and only when the fade ends is the dialog view hidden and the dialog dismissed, so dismissal
     * waits one medium animation time.
     */
    public final void dismissDialog(Dialog dialog, View dialogRef, View contentView) {
        Animation dialogFadeOut = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0f);
        dialogFadeOut.setDuration(mediumAnimTime);
        dialogFadeOut.setFillAfter(true);
        dialogFadeOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dialogRef.findViewById(R.id.v_dialog).setAlpha(0);
                dialog.dismiss();
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Animation topBottomAnimation = AnimationUtils.loadAnimation(DfTransactionDetailsActivity.this, R.anim.slide_out_bottom);
                dialogRef.findViewById(R.id.v_dialog).startAnimation(topBottomAnimation);
            }
        });
        contentView.startAnimation(dialogFadeOut);
    }

    /**
     * Opens the full-screen location view for this transaction, identified by the view model's
     * account number and transaction id.
     */
    public final void openTransactionLocation() {
        Intent intent = new Intent(this, DfTransactionLocationActivity.class);
        intent.putExtra("account.number", viewModel.getAccountNumber());
        intent.putExtra("transaction.id", viewModel.getTransactionId());
        startActivity(intent);
    }

    /**
     * A coordinate of positive infinity means no location: no marker is added and the camera does
     * not move. Otherwise it adds the marker, zooms to level 15 on it and hides the map toolbar.
     */
    public void addLocationMarker(GoogleMap map, double latitude, double longitude, BitmapDescriptor descriptor) {
        if (latitude != Double.POSITIVE_INFINITY && longitude != Double.POSITIVE_INFINITY) {
            LatLng location = new LatLng(latitude, longitude);
            map.addMarker(new MarkerOptions().position(location).icon(descriptor));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            map.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * Clears every marker on googleMap first, so it needs the map set. In the calls shown it is
     * evaluated as an argument before addLocationMarker adds the new marker, leaving exactly one
     * marker. With displayDensity 2 the canvas is 100 px square, the icon is scaled to 50 px, the
     * centre is x=50, y=40, the circle radius is 40, and the triangle's tip reaches y=100. A null
     * category bitmap falls back to a fixed bitmap.
     */
    public final BitmapDescriptor createMarkerIcon() {
        googleMap.clear();
        int width = (int) (50 * displayDensity);
        int height = (int) (50 * displayDensity);
        Bitmap bitmap = CategoriesUtil.getBitmap(viewModel.getTransaction().getCategory());

        if (bitmap == null) {
            return BitmapDescriptorFactory.fromBitmap(BitmapResources.loadBitmap(this, 2131231891));
        }

        Bitmap smallerBitmap = Bitmap.createScaledBitmap(bitmap, width / 2, height / 2, true);
        // The new canvas bitmap reuses the category bitmap's pixel config.
        bitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);

        int center = width / 2;
        int y = (int) (height / 2 - 5 * displayDensity);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(DfCategoriesUtil.getDfCategory(viewModel.getTransaction().getCategory()).getForegroundColor());

        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path = new Path();
        path.moveTo(center, y + 30 * displayDensity);
        path.lineTo(center + 15 * displayDensity, y);
        path.lineTo(center - 15 * displayDensity, y);
        path.close();
        canvas.drawCircle(center, y, y, backgroundPaint);
        canvas.drawPath(path, backgroundPaint);
        canvas.drawBitmap(smallerBitmap, center - smallerBitmap.getWidth() / 2f, y - smallerBitmap.getHeight() / 2f, null);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Reads the instalment-plan toggle from the shared ToggleState each time it is called.
     */
    public boolean isServiceAvailable() {
        return ToggleState.getInstance(this).getEpp();
    }

    /**
     * Only dims the button and never restores its alpha, so a toggle that turns on later leaves it
     * dimmed until the screen is rebuilt.
     */
    public final void updateChooseButtonState() {
        if (!ToggleState.getInstance(this).getEpp()) {
            choosePlanButton.setAlpha(0.4f);
        }
    }

    /**
     * Builds a one-button alert whose dialog view starts fully transparent and is animated in when
     * shown; the message icon depends on the error flag and the cancel button is hidden.
     */
    public final void showDialog(String message, boolean error) {
        Dialog dialog = new Dialog(this,R.style.DialogTheme);
        Window window = dialog.getWindow();
        // Fails at once with a NullPointerException if the dialog has no window, rather than at
        // the setFlags call.
        Objects.requireNonNull(window);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen insets.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View topLayout = dialogView.findViewById(R.id.cnt_main);
        View contentView = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0f);

        dialog.setOnShowListener(dialogInterface -> animateDialogIn(topLayout, contentView, dialogInterface));

        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource((error ? 2131231824 : 2131232116));
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button okButton = dialog.findViewById(R.id.btn_confirm);
        okButton.setText(getString(R.string.ok));
        // The OK button dismisses through the animated path instead of calling dismiss directly.
        ViewUtils.setOnClick(okButton, button -> dismissDialogOnUiThread(dialog, dialogView, topLayout, button));

        // hidden
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Only RESULT_OK is acted on; a cancelled screen or unknown request code changes nothing. On
     * success, data is expected to carry the edited value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CATEGORY_REQUEST_CODE:
                    viewModel.updateCategory(data.getStringExtra("tag.category"));
                    break;
                case COMMENT_REQUEST_CODE:
                    viewModel.saveNotes(data.getStringExtra("tag.comment"));
                    break;
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        openTransactionLocation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        addLocationMarker(googleMap,
                viewModel.getTransaction().getAddress().getLatitude(),
                viewModel.getTransaction().getAddress().getLongitude(),
                createMarkerIcon());
        // The click listeners are set after the first marker, so every later tap on the map or
        // marker opens the location screen.
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        openTransactionLocation();
        // Returning true consumes the click, so the map's default marker behaviour of centring and
        // showing an info window does not run.
        return true;
    }

    /**
     * Shares shareText as plain text through the system chooser.
     */
    @Override
    public void onMenuAction() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
