/*
 * Process-wide holder for a TaxResidencyDetails result and ReviewFlags error data, created eagerly
 * and replaceable through setInstance.
 */
package app.util2;

import com.selmelor.dralerel.model.ReviewFlags;
import com.selmelor.dralerel.model.TaxResidencyDetails;

public class ResultHolder {
	public static ResultHolder instance = new ResultHolder();
	
	public TaxResidencyDetails resultData;
	public ReviewFlags errorData;
	
	public static ResultHolder getInstance () {
		return instance;
	}
	
	public static void setInstance ( ResultHolder instance ) {
		ResultHolder.instance = instance;
	}
	
	/**
	 * Never returns null: a missing result is replaced by a new empty TaxResidencyDetails that is
	 * then kept, whereas getErrorData can return null.
	 */
	public TaxResidencyDetails getResultData () {
		if (resultData == null) {
			resultData = new TaxResidencyDetails();
		}
		return resultData;
	}
	
	public ReviewFlags getErrorData () {
		return errorData;
	}
	
	public void setResultData ( TaxResidencyDetails resultData ) {
		this.resultData = resultData;
	}
	
	public void setErrorData ( ReviewFlags errorData ) {
		this.errorData = errorData;
	}
}
