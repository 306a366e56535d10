/*
 * Adapts a list of AccountStatement objects to RecyclerView rows that show only each title. The
 * list is held as given and replaced whole by setStatements, which does not notify, so callers
 * must trigger the refresh themselves.
 */
package com.bridenix.ui.accountinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.AccountStatement;

import java.util.List;

public class AccountStatementsAdapter extends RecyclerView.Adapter<AccountStatementsAdapter.AccountInformationHolder> {
    public List<AccountStatement> statements;

    public AccountStatementsAdapter(List<AccountStatement> statements) {
        this.statements = statements;
    }

    @NonNull
    @Override
    public AccountInformationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.item_account_statement, parent, false);

        return new AccountInformationHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountInformationHolder holder, int position) {
        // position must be within the current list, or get throws IndexOutOfBoundsException;
        // getStatement has the same rule.
        AccountStatement statement = statements.get(position);

        holder.title.setText(statement.getTitle());
    }

    @Override
    public int getItemCount() {
        return statements.size();
    }

    public void setStatements(List<AccountStatement> statements) {
        this.statements = statements;
    }

    public AccountStatement getStatement(int position) {
        return statements.get(position);
    }

    /**
     * Inner holder whose title field is filled by ButterKnife.bind through the generated view
     * binding.
     */
    public class AccountInformationHolder extends RecyclerView.ViewHolder {
        @BindView(5481)
        public TextView title;

        public AccountInformationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
