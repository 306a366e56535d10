/*
 * Collects a month and year for a previous statement and submits the request for an account. The
 * month list comes from US month names, and the year list covers the current year and the six
 * years before it. Picking a month that cannot yet be requested drops the current year from the
 * list and clears it if it was selected. Form completeness is published after each pick.
 * requestPreviousStatement reports progress, errors and success through the base class events.
 * getMonthsLiveData and getYearsLiveData must run before selectMonth or selectYear, because those
 * read the holders directly.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.PreviousStatementRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.viewmodel.ObservableData;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.def.BaseCreditAccount;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class StatementPeriodViewModel extends BaseViewModel {

	public ObservableData<List<String>> monthsLiveData;
	public ObservableData<Boolean> loadingLiveData;
	public MutableLiveData<String> selectedMonth;
	public ObservableData<List<String>> yearsLiveData;
	public MutableLiveData<String> selectedYear;
	public ObservableData<Boolean> submitEnabledLiveData;

	/**
	 * Supplies the statement day that isSelectableMonth uses. Set it through setSelectedAccount
	 * before a month in the current month can be checked.
	 */
	public BaseCreditAccount selectedAccount;

    public StatementPeriodViewModel(@NonNull Application application) {
        super(application);
    }



	public ObservableData<List<String>> getYearsLiveData() {
		if (yearsLiveData == null) {
			yearsLiveData = new ObservableData<>();
		}
		// Every call posts a fresh list that includes the current year, so calling it again resets
		// any shorter list set by selectMonth.
		yearsLiveData.postValue(buildYears(true));
		return yearsLiveData;
	}

	public final List<String> buildYears(boolean currentYear) {
		List<String> years = new ArrayList<>();
		// Starting at 1 skips the current year. With current year Y, true gives Y down to Y-6
		// (seven entries) and false gives Y-1 down to Y-6 (six entries).
		int i = currentYear ? 0 : 1;
		for (; i < 7; i++) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.YEAR, -i);
			years.add(String.valueOf(cal.get(Calendar.YEAR)));
		}
		return years;
	}

	public final boolean isCurrentYear(String year) {
		try {
			// Both strings parse to the first day of their year, so equal dates mean the same
			// year. An unparseable string returns false.
			DateFormat df = new SimpleDateFormat("yyyy", Locale.ENGLISH);
			Date thatYear = df.parse(year);
			Date currentYear = df.parse(df.format(new Date()));
			if (thatYear.compareTo(currentYear) == 0) {
				return true;
			}
		} catch (ParseException e) {
			e.getMessage();
		}
		return false;
	}

	public final boolean isSelectableMonth(String month) {
		try {
			DateFormat df = new SimpleDateFormat("MMMM", Locale.ENGLISH);
			// A month-only pattern parses to that month in the epoch year, so comparing the two
			// dates compares months only.
			Date thatMonth = df.parse(month);
			Date currentMonth = df.parse(df.format(new Date()));
			if (thatMonth.compareTo(currentMonth) < 0) {
				return true;
			} else if (thatMonth.compareTo(currentMonth) == 0) {
				Calendar c = Calendar.getInstance();
				// In the current month, the statement must already have been issued. With
				// statement day 15, the 10th gives false and the 15th gives true.
				return c.get(Calendar.DAY_OF_MONTH) >= selectedAccount.getStatementDay();
			}
		} catch (ParseException e) {
			e.getMessage();
		}
		return false;
	}

	public final boolean isFormComplete() {
		return StringUtils.isNotEmpty(getSelectedMonthLiveData().getValue()) &&
				StringUtils.isNotEmpty(getSelectedYearLiveData().getValue());
	}

	public void selectMonth(int position) {
		getSelectedMonthLiveData().setValue(monthsLiveData.getValue().get(position));
		if (isSelectableMonth(getSelectedMonthLiveData().getValue())) {
			yearsLiveData.postValue(buildYears(true));
		} else {
			// Clears the year only when it is the current one. For example, picking the current
			// month before its statement day removes a current-year selection.
			if(getSelectedYearLiveData().getValue() != null && isCurrentYear(getSelectedYearLiveData().getValue())) {
				selectedYear.setValue(null);
			}
			yearsLiveData.postValue(buildYears(false));
		}
		// Check if we can enable the submit button
		getLoadingLiveDataValue().postValue(isFormComplete());
	}

	public void selectYear(int position) {
		getSelectedYearLiveData().setValue(yearsLiveData.getValue().get(position));
		// Check if we can enable the submit button
		getLoadingLiveDataValue().postValue(isFormComplete());
	}

	public ObservableData<List<String>> getMonthsLiveData() {
		if (monthsLiveData == null) {
			monthsLiveData = new ObservableData<>();
		}
		List<String> months = new ArrayList<>();
		Collections.addAll(months, new DateFormatSymbols(Locale.US).getMonths());
		monthsLiveData.postValue(months);
		return monthsLiveData;
	}

	public void requestPreviousStatement(OwnAccount account) {
		getLoadingEvent().postValue(true);
		PreviousStatementRequest request = new PreviousStatementRequest(account.getId(), getSelectedMonthLiveData().getValue(),
				getSelectedYearLiveData().getValue(), new ResponseListener() {
					@Override
					public void onError(Exception error) {
						getLoadingEvent().postValue(false);
						getErrorEvent().postValue(error);
					}

					@Override
					public void onSuccess(int id, JSONObject result) {
						getLoadingEvent().postValue(false);
						getRefreshEvent().postValue(null);
					}
				});
		request.execute();
	}

	public final MutableLiveData<String> getSelectedMonthLiveData() {
		if (selectedMonth == null) {
			selectedMonth = new MutableLiveData<>();
		}
		return selectedMonth;
	}

	public void setSelectedAccount(BaseCreditAccount account) {
		this.selectedAccount = account;
	}

    public MutableLiveData<String> getSelectedYearLiveData() {
        if (selectedYear == null) {
            selectedYear = new MutableLiveData<>();
        }
        return selectedYear;
    }

    public ObservableData<Boolean> getSubmitEnabledLiveData() {
        if (submitEnabledLiveData == null) {
            submitEnabledLiveData = new ObservableData<>();
        }
        return submitEnabledLiveData;
    }

	public ObservableData<Boolean> getLoadingLiveDataValue() {
		if (loadingLiveData == null) {
			loadingLiveData = new ObservableData<>();
		}
		return loadingLiveData;
	}
}
