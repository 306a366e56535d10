/*
 * Lists employers, with an optional loading row at the end. The loading row is a blank NamedCode
 * appended to the same employers list. While loadingShown is set, getItemViewType treats the last
 * position as TYPE_LOADING. Entries arrive through addEmployer or addEmployers, and each insert
 * notifies its own position. addLoadingFooter and removeLoadingFooter add and drop the
 * placeholder, and clear empties everything. Tapping an item row passes its NamedCode to the
 * OnEmployerClickListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.NamedCode;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import app.constants.ViewUtils;

public class EmployerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_LOADING = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Should be true only while the last element of employers is the placeholder; otherwise the
     * real last employer would be drawn with the loading layout.
     */
    public boolean loadingShown = false;
    public List<NamedCode> employers;
    public OnEmployerClickListener listener;

    public EmployerAdapter(List<NamedCode> employers, OnEmployerClickListener listener) {
        this.employers = employers;
        this.listener = listener;
    }

    private void handleClick(NamedCode employer, View view){
        listener.onEmployerClick(view, employer);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return employers == null ? 0 : employers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index can be a loading row, and only while loadingShown is set; e.g. with
        // 11 entries and the flag on, position 10 is TYPE_LOADING and 0 to 9 are TYPE_ITEM.
        return position == employers.size() - 1 && loadingShown ? TYPE_LOADING : TYPE_ITEM;
    }

    public void addEmployer(NamedCode employer) {
        // Appends to the list passed to the constructor, so that list must be mutable, and it is
        // shared with the caller.
        employers.add(employer);
        notifyItemInserted(employers.size() - 1);
    }

    public void addEmployers(List<NamedCode> employers){
        // Each employer gets its own notifyItemInserted; new entries go after whatever is last, so
        // the loading footer has to be removed first if it should stay at the end.
        for (NamedCode employer: employers){
            addEmployer(employer);
        }
    }

    public void addLoadingFooter() {
        loadingShown = true;
        // The flag is set before the insert, so the new last row is already typed as loading when
        // it binds.
        addEmployer(new NamedCode());
    }

    public void clear(){
        loadingShown = false;
        // Each pass looks up element 0 and removes it through removeEmployer, so the loop ends
        // once the list is empty.
        while(getItemCount() > 0){
            removeEmployer(getEmployer(0));
        }
    }

    public NamedCode getEmployer(int position){
        return employers.get(position);
    }

    public boolean isEmpty(){
        return getItemCount() == 0;
    }

    public void removeEmployer(NamedCode employer) {
        // indexOf relies on NamedCode.equals, so with duplicates the first equal entry is removed;
        // an employer that is not in the list changes nothing.
        int index = employers.indexOf(employer);
        if (index > -1) {
            employers.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both row types fetch their element, but only item rows are filled in; the loading row
        // needs no data.
        NamedCode employer = employers.get(position);
        if (getItemViewType(position) == TYPE_ITEM) {
            EmployerViewHolder employerViewHolder = (EmployerViewHolder) holder;
            // The lambda captures the employer bound now, so a click reports that object even if
            // the list later shifts.
            ViewUtils.setOnClickListener(employerViewHolder.itemView, view -> handleClick(employer, view));
            employerViewHolder.employerName.setText(employer.getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type from getItemViewType picks both the layout and the holder class.
        switch (viewType) {
            case TYPE_LOADING:
                view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.item_search_employer_list, parent, false);
                viewHolder = new EmployerViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public void removeLoadingFooter() {
        loadingShown = false;
        // Removes whatever element is last, so this must be called while the placeholder is still
        // the final entry; the only test made is that the element is non-null.
        int position = employers.size() - 1;
        NamedCode item = getEmployer(position);
        if (item != null) {
            employers.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Through IndexedViewHolder, setIndex records the position and fills the name from employers;
     * onBindViewHolder fills the name directly instead.
     */
    public class EmployerViewHolder extends IndexedViewHolder {

        public TextView employerName;

        public EmployerViewHolder(View itemView) {
            super(itemView);
            employerName = itemView.findViewById(R.id.txt_employer_name);
        }

        @Override
        public void bind(){

        }

        @Override
        public void setIndex(int position) {
            super.setIndex(position);
            NamedCode employer = employers.get(position);
            employerName.setText(employer.getName());
        }
    }

    /**
     * Holds only the progress indicator from the loading layout; nothing is bound to it.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(com.cyrizo.fab.R.id.progressBar);
        }
    }

    public interface OnEmployerClickListener {
        void onEmployerClick(View view, NamedCode employer);
    }
}
