/*
 * RecyclerView adapter that shows a list of HomeTransaction rows, using the item_transaction
 * layout. onCreateViewHolder stores the parent's Context, which onBindViewHolder then needs for
 * string resources and currency symbols. RecyclerView creates a holder before it binds one, so
 * this always works. The no-argument constructor leaves the list null, and getItemCount reads its
 * size, so the list must be assigned before the adapter is attached.
 */
package app.beneficiary;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;
import com.bridenix.ui.HomeTransaction;

import java.util.List;

import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

import app.core2.DateTimeUtils;
import app.core2.BeneficiaryImageUtils;
import app.core2.CurrencyFormatter;

public class BeneficiaryTransactionsAdapter extends RecyclerView.Adapter<BeneficiaryTransactionsAdapter.TransactionViewHolder> {
    /**
     * Read directly by position; the adapter keeps no copy, so changes to the list need a notify
     * call to show up.
     */
    public List<HomeTransaction> transactions;
    public Context context;

    public BeneficiaryTransactionsAdapter() {
    }

    public BeneficiaryTransactionsAdapter(List<HomeTransaction> transactions) {
        this.transactions = transactions;
    }

    public void onClick(View v) {

    }

    /**
     * Looks up every child view once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, subtitleText, nameText, statusText, timeText;
        public AmountTextView amountView;

        public ImageView logoImage;
        public View container;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(AppResources.Id.container);
            dateText = itemView.findViewById(AppResources.Id.date_text);
            subtitleText = itemView.findViewById(AppResources.Id.subtitle_text);
            logoImage = itemView.findViewById(AppResources.Id.logo_image);
            nameText = itemView.findViewById(AppResources.Id.name_text);
            statusText = itemView.findViewById(AppResources.Id.status_text);
            amountView = itemView.findViewById(AppResources.Id.amount_view);
            timeText = itemView.findViewById(AppResources.Id.time_text);
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder gets no Context and needs one for getString and the
        // currency symbol.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        HomeTransaction transaction = transactions.get(position);

        // The container row is visible only for flagged transactions and is hidden again when a
        // row is recycled.
        holder.container.setVisibility(transaction.isFlagged() ? View.VISIBLE : View.GONE);

        String date = DateTimeUtils.formatDayMonth(transaction.getDate());
        holder.dateText.setText(date);
        // A settled transaction shows "<statusDetail> - <settled text>". Any other status shows
        // only the not_settled text, and its detail is dropped.
        holder.statusText.setText(transaction.getStatus() == Transaction.Status.SETTLED ? transaction.getStatusDetail() + " - " + context.getString(AppResources.StringRes.settled) : context.getString(AppResources.StringRes.not_settled));
        // A non-null category code shows the logo and hides the initials. A null code does the
        // opposite, so exactly one of the two is visible.
        holder.logoImage.setVisibility(transaction.getBeneficiary().getCategoryCode() != null ? View.VISIBLE : View.GONE);
        holder.subtitleText.setVisibility(transaction.getBeneficiary().getCategoryCode() != null ? View.GONE : View.VISIBLE);
        if (transaction.getBeneficiary().getCategoryCode() != null) {
            // The category code is parsed as an image URI.
            holder.logoImage.setImageURI(Uri.parse(transaction.getBeneficiary().getCategoryCode()));
        }

        // Initials are set even when hidden, so the text is ready if a recycled row later has no
        // category code.
        holder.subtitleText.setText(BeneficiaryImageUtils.getInitials(transaction.getBeneficiary()));
        holder.nameText.setText(transaction.getBeneficiary().getName());

        // The sign is flipped for display, so a stored amount of 25 shows as -25.
        holder.amountView.setAmount(-transaction.getAmount());
        holder.amountView.setCurrency(CurrencyFormatter.getCurrencySymbol(context, transaction.getCurrency()));

        // Date and time come from the same getDate value and are only formatted differently.
        String time = DateTimeUtils.formatTime(transaction.getDate());
        holder.timeText.setText(time);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
