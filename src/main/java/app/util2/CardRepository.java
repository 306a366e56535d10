/*
 * Process-wide store of bank entries and their names, created on the first getInstance call or
 * swapped in through setInstance. loadFromJson replaces both lists with the parsed contents of a
 * JSON array and keeps each list sorted by bank name.
 */
package app.util2;

import com.selmelor.dralerel.model.BankInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardRepository {
	public static CardRepository instance;
	
	public List<BankInfo> cards;
	public List<String> cardIds;
	
	private CardRepository () {
		cards = new ArrayList<>();
		cardIds = new ArrayList<>();
	}
	
	public static CardRepository getInstance () {
		if (instance == null) {
			instance = new CardRepository();
		}
		return instance;
	}
	
	public static void setInstance ( CardRepository instance ) {
		CardRepository.instance = instance;
	}
	
	public List<BankInfo> getCards () {
		return cards;
	}
	
	public List<String> getCardIds () {
		return cardIds;
	}
	
	public void loadFromJson ( JsonArray cards ) {
		if (this.cards != null) {
			this.cards.clear();
		}
		if (cardIds != null) {
			cardIds.clear();
		}
		// Both lists are re-sorted after every add, so they stay sorted throughout: for names B
		// then A, cards goes [B], then [A, B], and cardIds does the same. Each element must be a
		// JSON object and each bank name non-null, or getAsJsonObject or compareTo throws partway
		// and leaves the lists partly filled.
		for (int i = 0; i < cards.size(); i++) {
			JsonObject cardObject = cards.get(i).getAsJsonObject();
			BankInfo data = new Gson().fromJson(cardObject, BankInfo.class);
			this.cards.add(data);
			Collections.sort(this.cards, ( first, second ) -> first.getBankName().compareTo(second.getBankName()));
			cardIds.add(data.getBankName());
			Collections.sort(cardIds, ( first, second ) -> first.compareTo(second));
		}
	}
	
	public void setCards ( List<BankInfo> cards ) {
		this.cards = cards;
	}
	
	public void setCardIds ( List<String> cardIds ) {
		this.cardIds = cardIds;
	}
}
