/*
 * Shows the card offers the view model supplies as a vertical list and passes the tapped position
 * back to it. The list arrives through LiveData, and each emission builds a new adapter. Back
 * presses are handed only to the view model's cancelPending. The enclosing scroll view returns to
 * the top whenever the screen resumes.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import app.constants.ViewUtils;

import cardcontent.CardOffer;

public class CardSelectionActivity<E extends BaseViewModel> extends BaseActivity<CardListViewModel> {

    public RecyclerView cardList;
    public ImageView backImage;
    public CardAdapter cardAdapter;
    public NestedScrollView scrollView;

    @Override
    public void onRegisterListeners() {
        cardList = findViewById(R.id.rv_card_selection);
        // titleText is not declared in this class; it is assigned here before its text is set.
        titleText = findViewById(R.id.text_header);
        backImage = findViewById(R.id.image_back);
        titleText.setText(getString(R.string.select_a_card));

        // This step hides the progress bar used by the other onboarding screens.
        findViewById(R.id.rel_progress_bar).setVisibility(View.GONE);
        scrollView = findViewById(R.id.scroolview);
    }

    @Override
    public void onInitData() {
        viewModel.getCardsLive().observe(this, this::setupCardList);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(backImage, v -> onBackPressed());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_selection;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.select_a_card);
    }

    @Override
    public CardListViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardListViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour does not run; what happens is up to
        // cancelPending.
        viewModel.cancelPending();
    }

    private void setupCardList(List cards) {
        // Each new list replaces the adapter rather than updating the existing one.
        cardAdapter = new CardAdapter(cards, this::onCardSelected, this);

        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardList.setAdapter(cardAdapter);
        // Nested scrolling is off so that the outer NestedScrollView handles scrolling.
        cardList.setNestedScrollingEnabled(false);
    }

    private void onCardSelected(int position, CardOffer cardOffer) {
        // Only the position is forwarded; the offer object passed in is not used.
        viewModel.onCardSelected(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // scrollView is assigned in onRegisterListeners, so it can still be null here.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
