/*
 * Process-wide holder for the key record fetched by OcrScanViewModel; a null record means there
 * are no usable keys, which makes retryRequestIfExpired request them again.
 */
package app.util2;

import com.selmelor.dralerel.model.TransactionRecord;

public class SdKeyHolder {
	public static SdKeyHolder instance = new SdKeyHolder();
	
	public TransactionRecord sdKeyData;
	
	public static SdKeyHolder getInstance() {
		return instance;
	}
	
	
	public static void setInstance(SdKeyHolder instance) {
		SdKeyHolder.instance = instance;
	}
	
	public TransactionRecord getSdKeyData() {
		return sdKeyData;
	}
	
	public void setSdKeyData(TransactionRecord sdKeyData) {
		this.sdKeyData = sdKeyData;
	}
}
