/*
 * Feeds document groups to a RecyclerView with one row per group, each showing the localized
 * download label followed by the group's kind. The adapter keeps the list reference it is given
 * and replaces it wholesale in setDocuments. Row views are bound through ButterKnife in
 * DocumentHolder.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.model.BeneficiaryGroup;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentHolder> {

	public Context context;
	public List<BeneficiaryGroup> documents;

	@Override
	public void onBindViewHolder(@NonNull DocumentHolder holder, int position) {
		// For example, with a download string of "Download" and a kind of "Contract", the row
		// reads "Download Contract".
		holder.title.setText(String.format("%s %s", context.getString(R.string.download),
				documents.get(position).getKind()));
	}

	@Override
	public int getItemCount() {
		return documents.size();
	}

	public DocumentsAdapter(Context context, List<BeneficiaryGroup> documents) {
		this.context = context;
		this.documents = documents;
	}

	@NonNull
	@Override
	public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new DocumentHolder(ViewInflater.inflateView(parent
				, R.layout.item_document, parent, false));
	}

	public BeneficiaryGroup getDocument(int index) {
		return documents.get(index);
	}

	public void setDocuments(List<BeneficiaryGroup> documents) {
		// Only swaps the reference; callers must notify the adapter afterwards, as showDocuments
		// does.
		this.documents = documents;
	}

	public class DocumentHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.lbl_document)
		public TextView title;

		public DocumentHolder(View view) {
			super(view);
			// Fills title from the row's lbl_document view.
			ButterKnife.bind(this, view);
		}


	}
}
