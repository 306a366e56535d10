/*
 * Maps FAQ category titles to numeric category ids.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import app.faq.FaqViewModel;

public class StatementCategoryViewModel extends FaqViewModel {

	public StatementCategoryViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public int categoryIdFor(String category) {
		// Matching ignores case: "Card Management" becomes "card management" and returns 2.
		// Unknown titles return 0, and a null title throws NullPointerException.
		switch (category.toLowerCase()) {
			case "account and profile":
				return 1;
			case "login and security":
				return 3;
			case "card management":
				return 2;
			case "services":
				return 4;
			case "future enhancement":
				return 5;
			case "fees and charges":
				return 6;
			case "terms and conditions":
				return 7;
			case "key fact statement":
				return 8;
			case "slicepay":
				return 9;
			default:
				return 0;
		}
	}
}
