/*
 * Shows the beneficiary list screen. It supplies the title, layout, messages and a
 * BeneficiariesAdapter to the generic BeneficiaryListActivity, and adds a second RecyclerView,
 * beneficiaryList, that shows an IndexerAdapter beside the main list. setupViews looks up the
 * views, and onInitObservers hangs clicks and listeners on them, so it relies on those fields
 * being set. Scrolling the main list shows the index, and a list at rest hides it after a delay.
 * Touching an index row scrolls the main list to the category that row names.
 */
package com.bridenix.ui.beneficiaries;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryAdapter;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListActivity;
import com.bridenix.ui.basebeneficiaries.IndexerAdapter;
import com.bridenix.ui.basebeneficiaries.ListItem;

import java.util.List;

import app.constants.ViewUtils;

import lib.ibm.model.Beneficiary;

public class BeneficiariesActivity extends BeneficiaryListActivity<Beneficiary, BeneficiariesViewModel> {

   /**
    * Intent extra keys; the view model reads TRANSFER_KEY and DELETE_KEY from the intent it is
    * given.
    */
   public static final String TRANSFER_KEY = "transfer";
   public static final String ALIAS_KEY = "alias";
   public static final String IMAGE_KEY = "image";
   public static final String TOGGLE_KEY = "toggle";
   public static final String DELETE_KEY = "delete";

   public View addFab;
   public Button actionButton3;
   public RecyclerView beneficiaryList;
   /**
    * This adapter is attached to beneficiaryList only when showBeneficiaries runs; its getIndex
    * turns an index row position into a category label.
    */
   public IndexerAdapter indexerAdapter = new IndexerAdapter(this, 0);

   @Override
   public String getTitleString() {
      return getString(AppResources.StringRes.beneficiaries_title);
   }

   @Override
   public BeneficiariesViewModel createViewModel() {
      return new ViewModelProvider(this).get(BeneficiariesViewModel.class);
   }

   @Override
   public int getLayoutId() {
      return AppResources.Layout.activity_beneficiaries;
   }

   /**
    * Nothing to set up here, because setupViews finds the views.
    */
   @Override
   public void onInitViews() {
   }

   @Override
   public void onInitObservers() {
      super.onInitObservers();

      ViewUtils.setOnClick(actionButton3, this::onActionButtonClick);
      // Shows or hides the index according to the main list's scroll state. While dragging or
      // settling, the index is hidden when every item is fully on screen, since there is nowhere
      // to jump. Otherwise it is shown, unless search is open.
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged (@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
               case RecyclerView.SCROLL_STATE_SETTLING:
               case RecyclerView.SCROLL_STATE_DRAGGING: {
                  // The cast assumes the main list uses a LinearLayoutManager; any other manager
                  // type throws ClassCastException.
                  LinearLayoutManager linearLayoutManager = (LinearLayoutManager) BeneficiariesActivity.this.recyclerView.getLayoutManager();
                  int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                  int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                  // Example: with 5 items and positions 0 to 4 all fully visible, the index is
                  // hidden. With 0 items the first position is -1, not 0, so this test fails and
                  // the else branch applies.
                  if (firstVisibleItemPosition == 0 &&
                     lastVisibleItemPosition == adapter.getItemCount() - 1) {
                     beneficiaryList.setVisibility(View.GONE);
                  } else if (!searchOpen) {
                     beneficiaryList.setVisibility(View.VISIBLE);
                  }
                  break;
               }

               case RecyclerView.SCROLL_STATE_IDLE: {
                  if (!searchOpen) {
                     // Hides the index 3000 ms after the list comes to rest. The no-argument
                     // Handler posts to the calling thread's looper, which here is the main
                     // thread.
                     new Handler().postDelayed (this::hideBeneficiaryList, 3000);
                  }
                  break;
               }
            }
         }

         private void hideBeneficiaryList () {
            beneficiaryList.setVisibility(View.GONE);
         }
      });

      // Both touch callbacks do the same lookup. The row under the finger gives an index label,
      // findCategoryPosition turns it into a position in the main list, and -1 means no such
      // category, so no scroll happens.
      beneficiaryList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
         @Override
         public void onTouchEvent (@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
               int position = recyclerView.getChildLayoutPosition(view);
               indexerAdapter.getIndex(position);
               String index = indexerAdapter.getIndex(position);
               position = findCategoryPosition(index);
               if (position != -1) {
                  BeneficiariesActivity.this.recyclerView.getLayoutManager().scrollToPosition(position);
               }
            }
         }

         @Override
         public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept) {
         }

         @Override
         public boolean onInterceptTouchEvent (@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
               int position = recyclerView.getChildLayoutPosition(view);
               indexerAdapter.getIndex(position);
               String index = indexerAdapter.getIndex(position);
               position = findCategoryPosition(index);
               if (position != -1) {
                  BeneficiariesActivity.this.recyclerView.getLayoutManager().scrollToPosition(position);
               }
            }
            // Returning false leaves the gesture unclaimed, so the jump happens here and the index
            // list still scrolls on its own.
            return false;
         }
      });

      ViewUtils.setOnClick(addFab, this::onAddButtonClick);
   }

   @Override
   public void onListUpdateStart() {
   }

   /**
    * The action button and the add button both only ask the view model to refresh.
    */
   private void onActionButtonClick(View view) {
      viewModel.triggerRefresh();
   }

   private void onAddButtonClick(View view) {
      viewModel.triggerRefresh();
   }

   @Override
   public void onInitData() {
      super.onInitData();

      // showBeneficiaries runs for each new items list, observed for as long as this activity's
      // lifecycle allows.
      viewModel.getItems().observe(this, this::showBeneficiaries);
   }

   private void showBeneficiaries(List items) {
      // The index is attached when the list is null or has items, each time with a new
      // LinearLayoutManager. An empty list leaves beneficiaryList as it was.
      if (items == null || !items.isEmpty()) {
         beneficiaryList.setLayoutManager(new LinearLayoutManager(this));
         beneficiaryList.setAdapter(indexerAdapter);
      }
   }

   @Override
   public String getEmptyMessage() {
      return getString(AppResources.StringRes.beneficiaries_empty);
   }

   @NonNull
   @Override
   public BeneficiaryAdapter createAdapter(List<ListItem> items) {
      return new BeneficiariesAdapter(this, items);
   }

   @Override
   public String getFormattedMessage(String msg) {
      return getString(AppResources.StringRes.beneficiaries_message, msg);
   }

   @Override
   public void onSearchOpened() {
      super.onSearchOpened();
      // The index stays hidden while searching, and the scroll listener checks searchOpen before
      // it shows it again.
      beneficiaryList.setVisibility(View.GONE);
   }

   @Override
   public void setupViews() {
      super.setupViews();
      // These lookups must succeed before onInitObservers uses addFab, actionButton3 and
      // beneficiaryList.
      addFab = findViewById(AppResources.Id.beneficiaries_add);
      actionButton3 = (Button) findViewById(AppResources.Id.beneficiaries_action);
      beneficiaryList = (RecyclerView) findViewById(AppResources.Id.beneficiaries_indexer);
   }
}
