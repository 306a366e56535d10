/*
 * String record built with a fixed text and an optional list of string pairs; its size flags a
 * mandatory value that is empty.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import ledger.AbstractRecord;

import org.apache.commons.lang3.StringUtils;

public class TextValidation extends AbstractRecord<String> {

    public List<AbstractRecord.StringPair> items;
    public final String text;

    public TextValidation(String text) {
        this.text = text;
    }

    @Override
    public void reset() {
        setValue("");
    }

    @Override
    public int size() {
        // Counts 1 when mandatory and StringUtils.isEmpty holds for the value; reset() stores an empty string,
        // not null.
        return isMandatory() && StringUtils.isEmpty(getValue()) ? 1 : 0;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns a new empty list when items is unset, so adding to that result leaves this object
     * unchanged; call setItems to keep a list.
     */
    public List<AbstractRecord.StringPair> getItems() {
        return items == null? new ArrayList<AbstractRecord.StringPair>() : items;
    }

    public void setItems(List<AbstractRecord.StringPair> items) {
        this.items = items;
    }
}
