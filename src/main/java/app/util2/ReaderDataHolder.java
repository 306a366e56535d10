/*
 * Process-wide holder for one ReferenceRecord. The instance is created eagerly at class load and
 * can be replaced through setInstance, and its record stays null until setReaderData is called.
 */
package app.util2;

import com.selmelor.dralerel.model.ReferenceRecord;

public class ReaderDataHolder {
	public static ReaderDataHolder instance = new ReaderDataHolder();
	
	public ReferenceRecord readerData;
	
	public static ReaderDataHolder getInstance () {
		return instance;
	}
	
	public static void setInstance ( ReaderDataHolder instance ) {
		ReaderDataHolder.instance = instance;
	}
	
	public ReferenceRecord getReaderData () {
		return readerData;
	}
	
	public void setReaderData ( ReferenceRecord readerData ) {
		this.readerData = readerData;
	}
}
