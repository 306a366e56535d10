/*
 * Shows "what's new" entries in a RecyclerView, one row per model, inflated from item_whats_new.
 * Binding uses the Arabic title and description fields when the app language is "ar", and the
 * model's getters otherwise. Every row also shows the same subtitle string. The list is used as
 * passed in, so a null list makes getItemCount throw.
 */
package app.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.WhatsNewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import app.flow2.LocaleUtils;

public class WhatsNewAdapter extends RecyclerView.Adapter<WhatsNewAdapter.WhatsNewViewHolder> {

	public List<WhatsNewModel> items;
	public Context appContext;

	public class WhatsNewViewHolder extends RecyclerView.ViewHolder {

		public TextView descText,  messageHeader, subtitleText;
		public WhatsNewViewHolder(@NonNull View itemView) {
			super(itemView);
			descText = itemView.findViewById(R.id.tv_desc);
			messageHeader = itemView.findViewById(R.id.tv_message_header);
			subtitleText = itemView.findViewById(R.id.tv_subtitle);
		}
	}

	/**
	 * The list reference is kept as given. Callers that change it must notify the adapter
	 * themselves.
	 */
	public WhatsNewAdapter(Context itemContext, List<WhatsNewModel> itemObj) {
		appContext = itemContext;
		items = itemObj;
	}

	@Override
	public void onBindViewHolder(@NonNull WhatsNewViewHolder holder, int position) {

		WhatsNewModel itemModel = items.get(position);

		// The language is read again on every bind, so rows bound after a language change use the
		// new one.
		String language = LocaleUtils.getLanguage(appContext);
		if("ar".equals(language)) {
			holder.messageHeader.setText(itemModel.titleAr);
			holder.descText.setText(itemModel.descriptionAr);
		}else {
			holder.messageHeader.setText(itemModel.getTitle());
			holder.descText.setText(itemModel.getDescription());
		}

		holder.subtitleText.setText(appContext.getString(R.string.slicepay_whatsnew_sub));
		// Set on every bind, so a recycled row always shows the subtitle whatever its prior
		// visibility.
		holder.subtitleText.setVisibility(View.VISIBLE);
	}

	@NonNull
	@Override
	public WhatsNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent is passed only for layout parameters. attachToRoot is false because
		// RecyclerView attaches the view itself.
		View itemView = LayoutInflater.from(appContext)
				.inflate(R.layout.item_whats_new, parent, false);
		return new WhatsNewViewHolder(itemView);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
