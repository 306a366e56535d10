package widgets;

import android.view.View;

/**
 * Told which option row of a radio group was chosen.
 */
public interface OnRadioOptionClickListener {

    void onClick(View option);
}
