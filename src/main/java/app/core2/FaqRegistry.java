/*
 * Singleton holding an FAQ list set from outside, queried by id or by a category number matched
 * against each FAQ's order value. Lookups never return null: an unknown id gives a new empty Faq
 * and an unmatched category gives an empty list.
 */
package app.core2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lib.ibm.model.Faq;

public class FaqRegistry {
	public static FaqRegistry instance;

	public List<Faq> faqs;

	private FaqRegistry() {
		faqs = new ArrayList<>();
	}

	public static FaqRegistry getInstance() {
		if (instance == null) {
			instance = new FaqRegistry();
		}

		return instance;
	}

	public Faq findFaqById(String faqId) {
		for (Faq faq : faqs) {
			if (Objects.equals(faqId, faq.getId()))
				return faq;
		}

		return new Faq();
	}

	public List<Faq> getFaqsByCategory(int category) {
		List<Faq> filteredFaqs = new ArrayList<>();
		List<Faq> faqs = getFaqs();
		if (faqs != null) {
			for (Faq faq : faqs) {
				if (Objects.equals(category, faq.getOrder()))
					filteredFaqs.add(faq);
			}
		}

		return filteredFaqs;
	}

	public List<Faq> getFaqs() {
		return faqs;
	}

	/**
	 * A null list is replaced by an empty one, so the lookups can iterate without checks.
	 */
	public void setFaqs(List<Faq> faqs) {
		this.faqs = faqs == null ? new ArrayList<>() : faqs;
	}
}
