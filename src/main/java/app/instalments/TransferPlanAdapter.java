/*
 * Lists instalment plans for one plan type and state, showing a single message row when the list
 * is empty. getItemViewType returns 0 for a null list, 1 for an empty list and 2 otherwise.
 * onCreateViewHolder maps types 0 and 1 to the empty-message layout and type 2 to the plan row.
 * planType and active together pick the empty message, and planType also picks the row icon.
 * setItems replaces the whole list and redraws it.
 */
package app.instalments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class TransferPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<TransferPlan> items;
	public String planType;
	public boolean active;

	/**
	 * Chooses among four messages: QC or any other plan type, each with an active or a completed
	 * variant.
	 */
	public final String getEmptyMessage() {

		return "QC".equals(planType) ? context.getString(active ? R.string.MAD_empty_active_qc : R.string.MAD_empty_completed_qc) : context.getString(active ? R.string.MAD_empty_active_bt : R.string.MAD_empty_completed_bt);
	}

	public TransferPlanAdapter(Context context, List<TransferPlan> items, String planType, boolean active) {
		this.context = context;
		this.items = items;
		this.planType = planType;
		this.active = active;
	}

	public TransferPlan getItem(int position) {
		return items.get(position);
	}

	public int getItemCount() {
		// A null list shows no rows, an empty list shows one message row, and otherwise there is
		// one row per plan.
		return items == null ? 0 : items.isEmpty() ? 1 : items.size();
	}

	@Override public int getItemViewType(int position) {
		// The type depends only on the state of the list, not on position, so every row of one
		// list shares one type.
		return items == null ? 0 : items.isEmpty() ? 1 : 2;
	}

	public class TransferViewHolder extends RecyclerView.ViewHolder {

		public ImageView icon;
		public TextView nameText;
		public TextView feesText;
		public AmountTextView amountText;
		public ProgressBar progressBar;
		public TextView frequencyText;
		public TextView statusText;
		public View divider;

		public TransferViewHolder(View itemView) {
			super(itemView);

			icon = itemView.findViewById(R.id.v_icon);
			nameText = itemView.findViewById(R.id.tv_transfer_name);
			feesText = itemView.findViewById(R.id.tv_fees);
			amountText = itemView.findViewById(R.id.tv_amount);
			progressBar = itemView.findViewById(R.id.progress);
			frequencyText = itemView.findViewById(R.id.tv_frequency);
			statusText = itemView.findViewById(R.id.tv_status);
			divider = itemView.findViewById(R.id.divider);
		}
	}

	public class EmptyViewHolder extends RecyclerView.ViewHolder {

		public TextView description;

		public EmptyViewHolder(View itemView) {
			super(itemView);

			description = itemView.findViewById(R.id.lbl_description);
		}
	}

	public void setItems(List<TransferPlan> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof TransferViewHolder) {

			final TransferPlan item = items.get(position);

			TransferViewHolder viewHolder = (TransferViewHolder) holder;
			// drawable resource ids of the plan icon, chosen by plan type
			viewHolder.icon.setImageResource("QC".equals(planType) ? 2131232096 : 2131230881);
			viewHolder.nameText.setText(item.getReference());
			viewHolder.feesText.setText(item.getProcessingFeeText());
			// The AmountTextView receives the amount and the currency symbol separately, and is
			// redrawn once both are set.
			viewHolder.amountText.setAmount(item.getAmount());
			viewHolder.amountText.setCurrency(item.formatAmount());
			viewHolder.amountText.updateDisplay(false);
			viewHolder.progressBar.setProgress(item.getProgressPercent());
			viewHolder.frequencyText.setText(item.getTenureText());
			viewHolder.statusText.setText(item.getStatusText());

			// Completed plans are dimmed. The else branch restores full opacity because a recycled
			// holder keeps the alpha set for its previous row.
			if (item.isCompleted()) {
				viewHolder.icon.setAlpha(0.48f);
				viewHolder.nameText.setAlpha(0.48f);
				viewHolder.feesText.setAlpha(0.48f);
				viewHolder.amountText.setAlpha(0.48f);
				viewHolder.progressBar.setAlpha(0.48f);
				viewHolder.frequencyText.setAlpha(0.48f);
				viewHolder.statusText.setAlpha(0.48f);
			} else {
				viewHolder.icon.setAlpha(1.0f);
				viewHolder.nameText.setAlpha(1.0f);
				viewHolder.feesText.setAlpha(1.0f);
				viewHolder.amountText.setAlpha(1.0f);
				viewHolder.progressBar.setAlpha(1.0f);
				viewHolder.frequencyText.setAlpha(1.0f);
				viewHolder.statusText.setAlpha(1.0f);
			}

			// Hides the divider under the last row.
			if (holder.getAdapterPosition() + 1 == items.size())
				viewHolder.divider.setVisibility(View.GONE);
			else
				viewHolder.divider.setVisibility(View.VISIBLE);
		} else if (holder instanceof EmptyViewHolder) {
			EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
			// The message text depends on planType and active.
			viewHolder.description.setText(getEmptyMessage());
		}
	}

	@NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		if (viewType == 0 || viewType == 1) {
			return new EmptyViewHolder(ViewInflater.inflateView(parent, R.layout.layout_no_transfers, parent, false));
		} else {
			return new TransferViewHolder(ViewInflater.inflateView(parent, R.layout.item_transfer, parent, false));
		}
	}
}
