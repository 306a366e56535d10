/*
 * Callbacks for a chart selection starting and ending on a highlight, and for a change to a data
 * set.
 */
package app.gesture;

import com.github.mikephil.charting.data.DataSet;

import com.github.mikephil.charting.highlight.Highlight;

public interface ChartSelectionListener {

    void onSelectionStarted(Highlight highlight);

    void onSelectionEnded(Highlight highlight);

    void onDataSetChanged(DataSet<?> dataSet);
}
