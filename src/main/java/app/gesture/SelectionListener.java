/*
 * Callbacks for a chart item being selected along with its chart data, and for the selection being
 * cleared.
 */
package app.gesture;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.data.ChartData;

public interface SelectionListener {

    void onItemSelected(Highlight highlight, ChartData data);

    void onSelectionCleared();
}
