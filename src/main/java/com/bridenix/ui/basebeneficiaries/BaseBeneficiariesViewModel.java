/*
 * Keeps a grouped, sorted beneficiary list for a screen and reports each change as list updates
 * that carry positions. Loads, adds, updates and deletes from the listener callbacks all pass
 * through buildItems and removeBeneficiaries, which share allItems, itemsById and the three group
 * lists and keep them in step. filterBeneficiaries applies a search by adding the beneficiaries
 * that match and removing the rest. The current query is kept, so later adds and changes are
 * filtered the same way. Refresh, favorite messages and delete are handed to the injected flows,
 * which must be injected before those methods run.
 */
package com.bridenix.ui.basebeneficiaries;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.billpayment.callback.BeneficiaryContracts;
import app.billpayment.callback.BillPaymentContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.billpayment.callback.ValidationContracts;
import app.flow2.FlowState;
import app.ui.viewmodel.ObservableData;
import app.view.BillListViews;
import app.view.PaymentViews;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;

/**
 * Base ViewModel for beneficiary lists.
 *
 * <p>Handles list display, search filtering and grouping of beneficiaries under favorite,
 * pending and default category headers.
 *
 * <p><b>Subclasses must provide:</b>
 * <ul>
 *   <li>{@link #includeInactive()} — whether pending beneficiaries are listed</li>
 *   <li>{@link #createItem(Context, Beneficiary)} — factory method to create the item type</li>
 *   <li>{@link #openItem(BeneficiaryItem)} — action when an item is selected</li>
 * </ul>
 *
 * @param <B> Beneficiary type (must extend {@link Beneficiary})
 */
public abstract class BaseBeneficiariesViewModel<B extends Beneficiary> extends BaseViewModel
		implements BillListViews.Listener<B>, CountryContracts.Listener<B>, BeneficiaryContracts.Listener<B>,
		TransferContracts.Listener<B>, ReceiptContracts.Listener<B>, ReceiptContracts.Source<B>,
		BillPaymentContracts.Listener<B>, BillPaymentContracts.Source<B>, ValidationContracts.Listener<B>,
		PaymentViews.Listener<B>, TransferContracts.Source<B> {

	/**
	 * Cleared by finishRefresh and cancelPendingRefresh; while it is true, enableMessages reloads
	 * toggleFavoriteFlow.
	 */
	public boolean			pendingRefresh;

	/**
	 * Source list that searches filter from; onBeneficiariesLoaded replaces it with a copy, and
	 * adds and deletes change it alongside the shown rows.
	 */
	public List<B>						beneficiaries			= new ArrayList<>();
	/**
	 * Keys are beneficiary ids plus the three CategoryItem keys. buildItems skips any id already
	 * here and removeBeneficiaries finds rows here, so an entry must exist exactly while its row
	 * is in allItems.
	 */
	public Map<String, ListItem>		itemsById				= new HashMap<>();

	/** Full item list including beneficiaries and category headers. */
	public List<ListItem>	allItems	= new ArrayList<>();
	/** Favorite beneficiaries only. */
	public List<ListItem>	favoriteItems	= new ArrayList<>();
	/** Pending beneficiaries only. */
	public List<ListItem>	pendingItems	= new ArrayList<>();
	/** Beneficiaries that are neither favorite nor pending. */
	public List<ListItem>	defaultItems	= new ArrayList<>();

	// Live data for list display
	public MutableLiveData<List<ListUpdate>>	updates;	// Incremental list updates
	/**
	 * Holds the allItems list itself, because buildItems posts that same reference.
	 */
	public MutableLiveData<List<ListItem>>	items;		// Full item list
	public MutableLiveData<Boolean>			emptyState;	// True when the list is empty outside of a search
	public MutableLiveData<Boolean>			hasItems;	// True when list has items
	public MutableLiveData<Boolean>			searchEmpty;// True when search returns no results
	public MutableLiveData<Boolean>			listVisible;// Whether the list is shown
	public MutableLiveData<Void>				removeEvent;// Posted when a beneficiary is deleted

	/**
	 * Last search text. null means no search, and only then can buildItems report emptyState; an
	 * empty string counts as a search.
	 */
	public String					query;
	public ObservableData<String>	errorMessage;	// Messages shown to the user
	public boolean			messagesEnabled		= true;
	public boolean			loading				= false;

	@Inject	public UseCase2<FlowState>			triggers;
	@Inject public TransferContracts.TransferPresenter deleteFlow;
	@Inject public ReceiptContracts.ReceiptPresenter toggleFavoriteFlow;

	/**
	 * Beneficiary the next flow acts on; set by onItemSelected and each setSelectedFor method, and
	 * read back by getSelected and getCurrentBeneficiary.
	 */
	public B						selected;

	public BaseBeneficiariesViewModel(@NonNull Application application) {
		super(application);

	}

	@Override
	public void onReady() {
	}

	// region Refresh & Loading

	public void triggerRefresh() {
		// triggers must already be injected, or this throws NullPointerException.
		triggers.execute(FlowState.of(31));
	}

	/**
	 * All lookups are cleared first because buildItems skips any id still in itemsById. The list
	 * is copied, so later adds and removes never touch the caller's list. The current query is not
	 * applied here. The reload is told as one UPDATE_ALL: the screen may lay out the rebuilt list
	 * before the updates arrive, and ADDs for rows it already shows would move them past its end.
	 */
	@Override
	public void onBeneficiariesLoaded(List<B> beneficiaries) {
		allItems.clear();
		itemsById.clear();
		favoriteItems.clear();
		pendingItems.clear();
		defaultItems.clear();
		this.beneficiaries = new ArrayList<>(beneficiaries);

		buildItems(this.beneficiaries);
		getUpdates().postValue(Collections.singletonList(new ListUpdate(ListUpdate.Operation.UPDATE_ALL)));
	}

	@Override
	public void onBeneficiaryAdded(B beneficiary) {
		// The source list grows even when the current query hides the new one, so resetting the
		// search later shows it.
		beneficiaries.add(beneficiary);

		addBeneficiaryItem(beneficiary);
	}

	@Override
	public void onBeneficiaryUpdated(B beneficiary) {
		onBeneficiaryChanged(beneficiary);
	}

	@Override
	public void onBeneficiaryDeleted(B beneficiary) {
		// The remove event is posted before anything changes, so observers get it even when the
		// beneficiary is not shown.
		getRemoveEvent().postValue(null);
		beneficiaries.remove(beneficiary);

		removeBeneficiaryItem(beneficiary);
	}

	// endregion

	// region Filtering & Search

	public void filterItems(String query) {
		// setValue must run on the main thread; the updates hold ADDs for matches followed by
		// DELETEs for the rest.
		getUpdates().setValue(filterBeneficiaries(beneficiaries, query));
	}

	public void resetSearch() {
		query = null;
		// Clearing query first lets buildItems report emptyState. buildItems skips rows already
		// shown, so only the rows the search removed come back as ADD updates.
		getUpdates().setValue(buildItems(beneficiaries));

		getSearchEmpty().setValue(false);
		getListVisible().setValue(true);
	}

	// endregion

	// region Item Navigation

	public void onItemSelected(int position) {
		// The value is allItems itself, so this lookup and allItems.get below read the same list.
		// Until a posted list has been delivered, the value is null and requireNonNull throws
		// NullPointerException.
		List<ListItem> list = getItems().getValue();
		Objects.requireNonNull(list);
		ListItem item = list.get(position);

		// Headers are ignored, and only active, unverified beneficiaries open. That is the same
		// test BeneficiaryItem.isSelectable makes, so pending rows do nothing.
		if (item instanceof BeneficiaryItem) {
			BeneficiaryItem<B> beneficiaryItem = (BeneficiaryItem) item;
			if (beneficiaryItem.getBeneficiary().isActive() && !beneficiaryItem.getBeneficiary().isVerified()) {
				selected = beneficiaryItem.getBeneficiary();
				openItem((BeneficiaryItem) allItems.get(position));
			}
		}
	}

	@Override
	public B getSelected() {
		return selected;
	}

	@Override
	public B getCurrentBeneficiary() {
		return selected;
	}

	/**
	 * Headers never set itemId, so they return null here, and StringUtils.equals treats two nulls
	 * as equal: a null id returns the first header in allItems. With no match, a do-nothing lambda
	 * is returned, so callers never get null.
	 */
	public NavigationTarget findItemAction(String id) {
		for(ListItem listItem : allItems) {
			if(StringUtils.equals(id, listItem.getItemId()))
				return listItem;
		}
		return () -> {};
	}

		/** Called when an active, non-pending item is selected. Subclasses implement navigation. */
		public abstract void openItem(BeneficiaryItem<B> item);
	public static void noOp() {
		return;
	}
//endregion

	// region UI Observables

	public MutableLiveData<List<ListItem>> getItems() {
		// Each LiveData is created on first use, so the public fields can be null; code should
		// reach them through these getters.
		if (items == null) {
			items = new MutableLiveData<>();
		}
		return items;
	}

	public MutableLiveData<List<ListUpdate>> getUpdates() {
		if (updates == null) {
			updates = new MutableLiveData<>();
		}
		return updates;
	}

	public MutableLiveData<Void> getRemoveEvent() {
		if (removeEvent == null) {
			removeEvent = new MutableLiveData<>();
		}
		return removeEvent;
	}

	public MutableLiveData<Boolean> getEmptyState() {
		if (emptyState == null) {
			emptyState = new MutableLiveData<>();
		}
		return emptyState;
	}

	public MutableLiveData<Boolean> getHasItems() {
		if (hasItems == null) {
			hasItems = new MutableLiveData<>();
		}
		return hasItems;
	}

	public MutableLiveData<Boolean> getSearchEmpty() {
		if (searchEmpty == null) {
			searchEmpty = new MutableLiveData<>();
		}
		return searchEmpty;
	}

	public MutableLiveData<Boolean> getListVisible() {
		if (listVisible == null) {
			listVisible = new MutableLiveData<>();
		}
		return listVisible;
	}

	// endregion

	// region Item Creation

	public abstract BeneficiaryItem<B> createItem(Context context, B beneficiary);

	public abstract boolean includeInactive();

	// endregion

	// region Message Handling

	public void finishRefresh() {
		// Both methods clear the flag before calling the flow, so a later enableMessages does not
		// reload again.
		pendingRefresh = false;
		toggleFavoriteFlow.submit();
	}

	public void cancelPendingRefresh() {
		pendingRefresh = false;
		toggleFavoriteFlow.load();
	}

	public ObservableData<String> getErrorMessage() {
		if (errorMessage == null) {
			errorMessage = new ObservableData<>();
		}
		return errorMessage;
	}

	/** Called when the screen resumes; subclasses run any refresh a delete left waiting. */
	public void onResumeRefresh() {
	}

	public void enableMessages() {
		messagesEnabled = true;
		if (pendingRefresh) {
			// Reloads only while a refresh is still waiting; messagesEnabled is turned back on
			// either way.
			toggleFavoriteFlow.load();
		}
	}

	@Override
	public void showFavoriteMessage(Beneficiary beneficiary) {
		// Messages stay off until enableMessages runs. The text follows the beneficiary's current
		// favorite flag: true gives favoriteAdded and false gives favoriteRemoved.
		messagesEnabled = false;

		getErrorMessage().postValue(beneficiary.isFavorite()
				? getAppContext().getString(AppResources.StringRes.favoriteAdded)
				: getAppContext().getString(AppResources.StringRes.favoriteRemoved));
	}

	// endregion

	// region Delete Actions

	public void confirmDelete() {
		deleteFlow.delete();
	}

	// endregion

	// region Internal List Building

	public final List<ListUpdate> filterBeneficiaries(List<B> beneficiaries, String query) {
		// The query is stored before any branch, so buildItems, which reads it for emptyState,
		// sees the new value.
		this.query = query;

		// null and empty both rebuild from the whole source list without filtering, and differ
		// only in hasItems. That value is posted after buildItems' own hasItems, so it is the
		// value observers end with.
		if (query == null) {
			List<ListUpdate> updates = buildItems(beneficiaries);

			getSearchEmpty().postValue(false);
			getHasItems().postValue(true);
			getListVisible().postValue(true);
			return updates;
		}
		if (query.isEmpty()) {
			List<ListUpdate> updates = buildItems(beneficiaries);

			getSearchEmpty().postValue(false);
			getHasItems().postValue(false);
			getListVisible().postValue(true);

			return updates;
		}

		List<B> newBeneficiaries = new ArrayList<>();
		List<B> oldBeneficiaries = new ArrayList<>();

		// Matching is a case-insensitive substring test on the name followed by the nickname with
		// no separator. With name "Ann" and nickname "Bee" the text is "annbee", so the query "nb"
		// matches.
		for (B beneficiary : beneficiaries) {
			String searchText = searchText(beneficiary);
			if (searchText.contains(query.toLowerCase())) {
				newBeneficiaries.add(beneficiary);
			} else {
				oldBeneficiaries.add(beneficiary);
			}
		}

		List<ListUpdate> updates = new ArrayList<>();
		// Matches already shown are skipped by buildItems and non-matches not shown are skipped by
		// removeBeneficiaries, so changing the query reports only rows that actually change.
		updates.addAll(buildItems(newBeneficiaries));
		updates.addAll(removeBeneficiaries(oldBeneficiaries));

		// Both values reflect allItems after the adds and removals; hasItems is false during a
		// search whatever the result.
		getSearchEmpty().postValue(allItems.isEmpty());
		getListVisible().postValue(!allItems.isEmpty());
		getHasItems().postValue(false);

		return updates;
	}

	public void onBeneficiaryChanged(B beneficiary) {
		// Only a beneficiary whose row is shown is rebuilt; one hidden by the search or dropped as
		// pending stays out.
		ListItem existingItem = itemsById.get(beneficiary.getId());
		if (existingItem == null) {
			return;
		}

		List<B> newBeneficiaries = new ArrayList<>(Collections.singletonList(beneficiary));
		List<ListUpdate> updates = new ArrayList<>();
		// Removing first drops the id from itemsById, so filterBeneficiaries builds a fresh item
		// from the new data, and the sort places it by its new group and name. The result is a
		// DELETE, then an ADD if the row still matches the query.
		updates.addAll(removeBeneficiaries(newBeneficiaries));
		updates.addAll(filterBeneficiaries(newBeneficiaries, query));

		getUpdates().postValue(updates);
	}

	public final List<ListUpdate> buildItems(List<B> beneficiaries) {
		if (beneficiaries.isEmpty()) {
			new ArrayList<>();
		}

		List<ListItem> insertedItems = new ArrayList<>();
		List<ListUpdate> updates = new ArrayList<>();

		for (B beneficiary : beneficiaries) {
			// An id already present is left as it is, which is why a reload clears itemsById first
			// and a change removes the row before rebuilding it.
			if (itemsById.get(beneficiary.getId()) != null)
				continue;

			BeneficiaryItem<B> item = createItem(getAppContext(), beneficiary);

			// Pending rows are dropped unless the subclass includes inactive ones; createItem has
			// already run for them by this point.
			if (item.isPending() && !includeInactive()) {
				continue;
			}

			itemsById.put(beneficiary.getId(), item);

			allItems.add(item);
			insertedItems.add(item);

			// Favorite is tested before pending, matching CATEGORY_ORDER's rank, so an active
			// favorite that is also verified goes under favorites. Each header is created with the
			// first member of its group, and its key in itemsById marks it as present.
			if (item.isFavorite()) {
				favoriteItems.add(item);
				if (!itemsById.containsKey(CategoryItem.CATEGORY_FAVORITE)) {
					ListItem categoryItem = new CategoryItem(CategoryItem.CATEGORY_FAVORITE);
					itemsById.put(CategoryItem.CATEGORY_FAVORITE, categoryItem);
					allItems.add(categoryItem);
					insertedItems.add(categoryItem);
				}
			} else if (item.isPending()) {
				pendingItems.add(item);
				if (!itemsById.containsKey(CategoryItem.CATEGORY_PENDING)) {
					ListItem categoryItem = new CategoryItem(CategoryItem.CATEGORY_PENDING);
					itemsById.put(CategoryItem.CATEGORY_PENDING, categoryItem);
					allItems.add(categoryItem);
					insertedItems.add(categoryItem);
				}
			} else {
				defaultItems.add(item);
				if (!itemsById.containsKey(CategoryItem.CATEGORY_DEFAULT)) {
					ListItem categoryItem = new CategoryItem(CategoryItem.CATEGORY_DEFAULT);
					itemsById.put(CategoryItem.CATEGORY_DEFAULT, categoryItem);
					allItems.add(categoryItem);
					insertedItems.add(categoryItem);
				}
			}
		}

		// Sorting before the indices are taken makes each ADD position refer to the fully sorted
		// list. For an empty list plus one favorite "Bob", allItems sorts to the favorite header
		// then Bob, and the updates are ADD 1 for Bob then ADD 0 for the header, in insertion
		// order rather than index order.
		Collections.sort(allItems, CATEGORY_ORDER);

		for (ListItem item : insertedItems) {
			updates.add(new ListUpdate(ListUpdate.Operation.ADD, allItems.indexOf(item)));
		}

		// True only when nothing is listed and there is no search at all; an empty-string query
		// keeps it false.
		getEmptyState().postValue(allItems.isEmpty() && query == null);
		getHasItems().postValue(!allItems.isEmpty());

		getItems().postValue(allItems);
		getListVisible().postValue(!allItems.isEmpty());

		return updates;
	}

	/**
	 * A null name or nickname counts as empty. The result is lowercase, so callers only need to
	 * lowercase the query.
	 */
	public final String searchText(Beneficiary beneficiary) {
		String name = beneficiary.getName();
		String nickname = beneficiary.getNickname();
		return ((name == null ? "" : name) +
				(nickname != null ? nickname : "")).toLowerCase();
	}

	public final List<ListUpdate> removeBeneficiaries(List<B> beneficiaries) {
		if (beneficiaries.isEmpty()) {
			return new ArrayList<>();
		}

		List<ListUpdate> updates = new ArrayList<>();
		for (B removedBeneficiary : beneficiaries) {
			BeneficiaryItem<B> item = (BeneficiaryItem<B>) itemsById.get(removedBeneficiary.getId());
			// Ids not shown are skipped, so removing beneficiaries that are already hidden yields
			// no updates.
			if (item == null)
				continue;

			itemsById.remove(removedBeneficiary.getId());
			// Each DELETE index is read from allItems just before that row leaves it, so the
			// updates must be applied in order. For the favorite header followed by Bob, removing
			// Bob gives DELETE 1, then DELETE 0 for the header left empty.
			updates.add(new ListUpdate(ListUpdate.Operation.DELETE, allItems.indexOf(item)));

			allItems.remove(item);

			// The group is found by membership, which uses BeneficiaryItem.equals on the item id;
			// anything not in favoriteItems or pendingItems is taken as default.
			if (favoriteItems.contains(item)) {
				favoriteItems.remove(item);
				if (favoriteItems.isEmpty()) {
					ListItem categoryItem = itemsById.remove(CategoryItem.CATEGORY_FAVORITE);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, allItems.indexOf(categoryItem)));
					allItems.remove(categoryItem);
				}
			} else if (pendingItems.contains(item)) {
				pendingItems.remove(item);
				if (pendingItems.isEmpty()) {
					ListItem categoryItem = itemsById.remove(CategoryItem.CATEGORY_PENDING);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, allItems.indexOf(categoryItem)));
					allItems.remove(categoryItem);
				}
			} else {
				defaultItems.remove(item);
				if (defaultItems.isEmpty()) {
					ListItem categoryItem = itemsById.remove(CategoryItem.CATEGORY_DEFAULT);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, allItems.indexOf(categoryItem)));
					allItems.remove(categoryItem);
				}
			}

			// Posted once per removed beneficiary, so the last values match allItems after every
			// removal.
			getEmptyState().postValue(allItems.isEmpty() && query == null);
			getHasItems().postValue(!allItems.isEmpty());
		}

		return updates;
	}

	public void addBeneficiaryItem(B added) {
		List<B> newBeneficiaries = new ArrayList<>(Collections.singletonList(added));
		// The new beneficiary passes through the current query, so one that does not match stays
		// hidden.
		List<ListUpdate> updates = filterBeneficiaries(newBeneficiaries, query);
		getUpdates().postValue(updates);
	}

	public void removeBeneficiaryItem(B deleted) {
		List<B> oldBeneficiaries = new ArrayList<>(Collections.singletonList(deleted));
		List<ListUpdate> updates = removeBeneficiaries(oldBeneficiaries);
		getUpdates().postValue(updates);
	}

	// endregion

	// region Selection Management

	public void setSelectedForEdit(BeneficiaryItem<B> item) {
		// Each setSelectedFor method only records the item's beneficiary in selected; they differ
		// in name alone.
		selected = item.getBeneficiary();
	}

	public void setSelectedForMove(BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void setSelectedForMark(BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void setSelectedForDelete(BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void setSelectedForToggle(BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	// endregion

	// region Category Sorting

	public static final Comparator<ListItem> CATEGORY_ORDER = new Comparator<ListItem>() {
		@Override
		public int compare(ListItem l, ListItem r) {
			int lType = rankOf(l);
			int rType = rankOf(r);

			if (lType != rType) {
				return lType - rType;
			}

			int lCategory = categoryRank(l);
			int rCategory = categoryRank(r);

			if (lCategory != rCategory) {
				return lCategory - rCategory;
			}

			// Reached only for two rows of the same group; a null name would throw
			// NullPointerException.
			return l.getName2().compareToIgnoreCase(r.getName2());
		}

		// Favorite is checked before pending, the same order buildItems uses to choose a header,
		// so each row sorts inside its own header's section.
		public final int rankOf(ListItem item) {
			if (item.isFavorite()) {
				return 0;
			}
			if (item.isPending()) {
				return 1;
			}
			return 2;
		}

		public final int categoryRank(ListItem item) {
			return !item.isCategory() ? 1 : 0;
		}
	};

	// endregion
}
