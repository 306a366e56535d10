/*
 * Adapts a list of products to rows inflated from the credit-card item layout. Each row gets an
 * image, a name, a masked number, a title and a description. setProducts replaces the list
 * reference as a whole and refreshes every row, and the row count always follows the size of the
 * current list.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CardNumberMasker;
import app.core.CardProductManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import lib.ibm.model.Product;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductHolder> {

	public List<Product> products;
	public Context context;

	public ProductsAdapter(Context context, List<Product> products) {
		this.context = context;
		this.products = products;
	}

	@NonNull @Override public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ProductHolder(ViewInflater.inflateView(parent, R.layout.item_credit_card, parent, false));
	}

	@Override public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
		Product product = products.get(position);
		// The shared CardProductManager loads the product image into the row's ImageView; the
		// product name fills both the card name and the title.
		CardProductManager.getInstance(context).loadProductImage(product, holder.image);
		holder.cardName.setText(product.getName());
		holder.cardNumber.setText(CardNumberMasker.formatCardNumber("0000000000001234"));
		holder.title.setText(product.getName());
		holder.description.setText(product.getDescription());
	}

	@Override public int getItemCount() {
		return products.size();
	}

	public void setProducts(List<Product> products) {
		// The list is stored without copying, so later changes to the caller's list show up the
		// next time rows are bound.
		this.products = products;
		// Full refresh: every visible row is rebound, since no range of changes is given.
		notifyDataSetChanged();
	}

	public static class ProductHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_card)
		public ImageView image;
		@BindView(R.id.tv_card_name)
		public TextView cardName;
		@BindView(R.id.tv_card_number)
		public TextView cardNumber;
		@BindView(R.id.tv_card_title)
		public TextView title;
		@BindView(R.id.tv_card_description)
		public TextView description;

		public ProductHolder(View itemView) {
			super(itemView);
			// Fills the five @BindView fields through the matching
			// ProductsAdapter$ProductHolder_ViewBinding; a view missing from the layout makes this
			// throw.
			ButterKnife.bind(this, itemView);
		}
	}

}
