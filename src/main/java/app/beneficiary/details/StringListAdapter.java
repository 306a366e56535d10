/*
 * Adapter that shows each string of a list in one item_string_list row, reusing a recycled row
 * when one is offered. The count is read from the list given at construction, which is the same
 * list handed to ArrayAdapter, and the item id is simply the position.
 */
package app.beneficiary.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridenix.R;

import java.util.List;

import androidx.annotation.Nullable;

public class StringListAdapter extends ArrayAdapter<String> {
    public LayoutInflater inflater;
    public List<String> items;

    public StringListAdapter(@NonNull Context context, int resource, @NonNull List<String> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor, so changes made to that list show here on the
        // next count.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        // A row is inflated only when no recycled view is offered. The text is set on every call,
        // because a reused row still shows its previous string.
        if (v == null) {
            v = inflater.inflate(R.layout.item_string_list, parent, false);
        }

        final TextView value = v.findViewById(R.id.item_text);
        value.setText(getItem(position));
        return v;
    }
}
