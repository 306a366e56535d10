package adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter of the application forms' drop-downs (cities, genders, relationships, document types):
 * one row of the given text layout for each option, filtered as the user types.
 */
public class CardSpinnerAdapter extends ArrayAdapter<String> {

    public CardSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> options) {
        super(context, resource, options);
    }
}
