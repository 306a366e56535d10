/*
 * Shows TransferBase options in a dropdown, using each option's sender as the row text.
 * ArrayAdapter keeps the list, and getView builds each row on demand.
 */
package app.reissue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.TransferBase;

import com.bridenix.AppResources;

import java.util.List;

public class OptionArrayAdapter extends ArrayAdapter<TransferBase> {

    public final int layoutResId;
    public LayoutInflater inflater;

    public OptionArrayAdapter(Context ctx, List<TransferBase> options, int layoutResId) {
        super(ctx, layoutResId, options);

        this.layoutResId = layoutResId;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup container) {
        // A new row is inflated on every call, with the container used only for layout parameters.
        // The cast below requires that layout's root view to be a TextView.
        View row = inflater.inflate(AppResources.Layout.dropdownItem, container, false);
        TransferBase option = getItem(position);
        ((TextView) row).setText(option.getSender());

        return row;
    }

}
