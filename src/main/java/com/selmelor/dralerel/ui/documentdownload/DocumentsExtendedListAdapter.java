/*
 * Shows a numbered list of document records and forwards a tap on a row's title to the supplied
 * listener. Each row's text comes from the part of the record's first string after its last
 * underscore, with two known names swapped for localized strings and the row number being position
 * plus one.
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

import com.selmelor.dralerel.model.FourStringRecord;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import app.constants.ViewUtils;

public class DocumentsExtendedListAdapter extends RecyclerView.Adapter<DocumentsExtendedListAdapter.DocumentHolder> {

  public final OnDocumentClickListener listener;
  public Context context;
  public List<FourStringRecord> documents;

  public DocumentsExtendedListAdapter(Context context, List<FourStringRecord> documents, OnDocumentClickListener listener) {
    this.context = context;
    this.documents = documents;
    this.listener = listener;
  }

  @Override
  @NonNull
  public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new DocumentHolder(ViewInflater.inflateView(parent, R.layout.item_document, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull DocumentHolder holder, final int position) {
    // For a first string "id_Key Facts Statement" at position 0, the extracted name fails the
    // first check, matches the second, and the row reads "1 " followed by the localized key facts
    // title.
    String name = extractDocumentName(documents.get(position).getFirst());
    // Known document names are shown with their localised title
    if (!name.equalsIgnoreCase("Digital Application Form") && !name.contains("Digital Application Form")) {
      if (!name.equalsIgnoreCase("Key Facts Statement") && !name.contains("Key Facts Statement")) {
        holder.title.setText((position + 1) + " " + name);
      } else {
        holder.title.setText((position + 1) + " " + context.getString(R.string.key_facts_statement));
      }
    } else {
      holder.title.setText((position + 1) + " " + context.getString(R.string.digital_application_form));
    }
    // The position is captured at bind time and looked up again in documents on tap, so the list
    // must not change without the rows being rebound.
    ViewUtils.setClickListener(holder.title, (View v) -> DocumentsExtendedListAdapter.this.onItemClick(position, v));
  }

  @Override
  public int getItemCount() {
    return documents.size();
  }

  private void onItemClick(int position, View v) {
    listener.onDocumentSelected(documents.get(position));
  }

  // Returns the part after the last underscore, or an empty string if there is none
  public final String extractDocumentName(String fullName) {
    // String.split drops trailing empty parts, so "report_" yields a single element and an empty
    // name, the same as a value with no underscore at all.
    String[] name = fullName.split("_");
    if (name.length > 1) {
      return name[name.length-1];
    }
    return "";
  }

  public class DocumentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lbl_document)
    public TextView title;

    public DocumentHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnDocumentClickListener {
    void onDocumentSelected(FourStringRecord document);
  }

}
