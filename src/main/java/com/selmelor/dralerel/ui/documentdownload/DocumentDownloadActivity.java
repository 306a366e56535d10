/*
 * Lists downloadable document groups and opens the signed documents of the chosen group. The view
 * model drives the screen through LiveData: group lists fill the RecyclerView, an empty signal
 * opens a separate empty-state screen, a signed-document list opens a bottom sheet, and errors
 * open an animated OK dialog. Tapping a row asks the view model to download that position.
 * Choosing a signed document in the sheet decodes its Base64 PDF to storage and starts
 * DocumentViewerActivity with the file name and title as extras.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.RecyclerItemClickHelper;

import com.selmelor.dralerel.model.BeneficiaryGroup;
import com.selmelor.dralerel.model.FourStringRecord;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfFiles;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocumentDownloadActivity extends BaseActivity<DocumentDownloadViewModel> {

	public TextView allContractsLabel;
	public RecyclerView documentsList;

	public DocumentsAdapter documentsAdapter;

	/**
	 * These keys must match the literal strings that DocumentViewerActivity reads back.
	 */
	public static final String EXTRA_PDF_CONTENT = "pdf.content";
	public static final String EXTRA_PDF_TITLE = "pdf.title";
	/**
	 * Holds the group of the last tapped row, taken from the adapter at the same position that is
	 * sent to the view model.
	 */
	public BeneficiaryGroup selectedDocument;

	private void showDocuments(List<BeneficiaryGroup> documents) {
		// setDocuments only swaps the adapter's list reference, so notifyDataSetChanged is what
		// makes every row redraw.
		allContractsLabel.setVisibility(View.VISIBLE);
		documentsList.setVisibility(View.VISIBLE);
		documentsAdapter.setDocuments(documents);
		documentsAdapter.notifyDataSetChanged();


	}


	private void openEmptyScreen(Boolean state) {
		// Any value from the empty stream starts the empty-state screen, and this activity is left
		// running underneath it.
		Intent intent = new Intent(DocumentDownloadActivity.this, EmptyDocumentDownloadActivity.class);
		startActivity(intent);
	}


	private void showDocumentError(String errorMessage) {
		// Passing false selects the second icon resource in showConfirmDialog; the cancel button
		// is hidden either way.
		showConfirmDialog(errorMessage, false);
	}

	private void onDocumentClicked(RecyclerView list, int pos, View v) {
		// The same int serves as the adapter position and the view-model index, so the view
		// model's list must stay in the adapter's order.
		selectedDocument = documentsAdapter.getDocument(pos);
		viewModel.downloadDocument(pos);
	}


	private void onDialogShown(View view1, View view2, DialogInterface dialogInterface) {
		// Here view1 is the dimmed container, faded from 0 to 0.8 alpha. view2 is the dialog
		// panel, which slides in from the bottom at 0.6 alpha and snaps to full opacity when the
		// slide ends.
		int alphaValue = 0;
		Animation animationFadeIn = new AlphaAnimation(alphaValue, .80f);
		animationFadeIn.setDuration(mediumAnimTime);
		animationFadeIn.setFillAfter(true);
		view1.startAnimation(animationFadeIn);

		Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		animSlideUp.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				view2.setAlpha(1.0f);
			}

			@Override
			public void onAnimationStart(Animation animation) {
				view2.setAlpha(0.6f);
			}
		});
		view2.startAnimation(animSlideUp);
	}




	private void dismissDialogFromTap(Dialog dialog, View view1, View view2) {
		dismissWithAnimation(dialog, view1, view2);
	}


	private void onDialogConfirmed(Dialog dialog, View view1, View view2, View button) {
		// Posting through runOnUiThread makes the exit animation start on the main thread
		// whichever thread delivers the click.
		runOnUiThread(() -> {
			// The root view and the container are passed in the reverse order from onDialogShown,
			// matching the roles dismissWithAnimation expects.
			dismissWithAnimation(dialog, view1, view2);
		});
	}
	private void openDocumentViewer(BottomSheetDialog dialog, FourStringRecord signedDocument) {
		// The sheet is closed before the file work, so a save failure shows its message over the
		// list.
		dialog.dismiss();
		try {
			// The file is named from the record's first field with spaces removed, and its bytes
			// come from Base64-decoding the third field. The viewer strips spaces from the same
			// name to find the file again.
			PdfFiles.savePdf(DocumentDownloadActivity.this,
					signedDocument.getFirst().replace(" ", ""),
					Base64.decode(signedDocument.getThird(), Base64.DEFAULT));

			Intent intent = new Intent(DocumentDownloadActivity.this, DocumentViewerActivity.class);
			intent.putExtra(EXTRA_PDF_TITLE, signedDocument.getFourth());
			// The name is passed untrimmed because the viewer removes the spaces itself.
			intent.putExtra(EXTRA_PDF_CONTENT, signedDocument.getFirst());
			startActivity(intent);
		} catch (IOException e) {
			showErrorMessage(getString(R.string.error_generic));
		}
	}

	private void onSignedDocumentSelected(BottomSheetDialog dialog,
	                                      FourStringRecord signedDocument) {
		// The sheet stays open for 100 ms after the tap before openDocumentViewer dismisses it.
		new Handler().postDelayed( ()-> openDocumentViewer(dialog, signedDocument), 100);
	}

	@Override
	public void onInitData() {
		viewModel.getDocumentTypesData().observe(this, this::showDocuments);
		viewModel.getEmptyData().observe(this, this::openEmptyScreen);

		viewModel.getDocumentsData().observe(this, this::showSignedDocumentsSheet);
		viewModel.getErrorMessageData().observe(this, this::showDocumentError);
	}

	@Override
	public void onInitObservers() {
		// The click helper reports row positions to onDocumentClicked. It needs documentsList from
		// setupViews.
		RecyclerItemClickHelper.attach(documentsList).setItemClickListener(this::onDocumentClicked);
	}

	@Override
	public String getTitleString() {
		return getString(R.string.document_download);
	}

	@Override
	public String getScreenName() {
		return "document_download";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_available_documents;
	}

	@Override
	public DocumentDownloadViewModel createViewModel() {
		return new ViewModelProvider(this).get(DocumentDownloadViewModel.class);
	}

	public final void dismissWithAnimation(Dialog dialog, View view1, View view2) {
		// Here view2 is the container, faded from 0.8 to 0. view1 is the root holding v_dialog,
		// which starts sliding out as the fade starts and is hidden before the dialog is dismissed
		// at the end.
		Animation animFadeOut = FadeAnimationUtils.createFadeAnimation(view2, 0.8f, 0f);
		animFadeOut.setDuration(mediumAnimTime);
		animFadeOut.setFillAfter(true);
		animFadeOut.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				view1.findViewById(R.id.v_dialog).setAlpha(0.0f);
				dialog.dismiss();
			}

			@Override
			public void onAnimationStart(Animation animation) {
				Animation animSlideUp = AnimationUtils.loadAnimation(DocumentDownloadActivity.this, R.anim.slide_out_bottom);
				view1.findViewById(R.id.v_dialog).startAnimation(animSlideUp);
			}
		});
		view2.startAnimation(animFadeOut);
	}





	public final void showConfirmDialog(String message, boolean showCancel) {
		Dialog dialog = new Dialog(this,R.style.DialogTheme);
		Window window = dialog.getWindow();
		Objects.requireNonNull(window);
		Window w = window;

		// FLAG_LAYOUT_NO_LIMITS lets the dialog window lay out beyond the screen bounds.
		window.setFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
		);

		LayoutInflater inflater = getLayoutInflater();
		View content = inflater.inflate(R.layout.alert_confirm_dialog, null);

		View contentContainer = content.findViewById(R.id.cnt_main);

		View v2 = null;
		v2 = DialogUtils.setContentWithAlpha(dialog,content,R.id.v_dialog,0f);



		// The panel is copied to a final local because lambdas can only capture effectively final
		// variables. It is the view that onDialogShown slides in.
		View finalV2 = v2;
		dialog.setOnShowListener((d)-> onDialogShown(contentContainer, finalV2, d));
		// Views are looked up on the dialog, so these lookups must follow the call that sets its
		// content. showCancel only chooses between two icon resources.
		ImageView icon = dialog.findViewById(R.id.ic_info);
		icon.setImageResource(showCancel ? 2131231824 : 2131232116);
		TextView textView = dialog.findViewById(R.id.tv_dialog_message);
		textView.setText(message);
		Button buttonConfirm = dialog.findViewById(R.id.btn_confirm);
		buttonConfirm.setText(getString(R.string.ok));


		ViewUtils.setClickListener(buttonConfirm, button->{
			onDialogConfirmed(dialog,content,contentContainer,button);


		});

		// Cancel is hidden on every call, leaving OK as the only button.
		dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

		dialog.show();
	}

	@Override
	public void setupViews() {
		allContractsLabel = findViewById(R.id.lbl_all_contracts);
		documentsList = findViewById(R.id.lst_documents);
		documentsAdapter = new DocumentsAdapter(this, new ArrayList<>());
		documentsList.setLayoutManager(new LinearLayoutManager(this));
		documentsList.setAdapter(documentsAdapter);
		documentsList.setNestedScrollingEnabled(false);
	}
	public final void showSignedDocumentsSheet(List<FourStringRecord> signedDocuments) {
		// A new sheet is built for every emission of signed documents.
		BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DocumentDownloadActivity.this,
                R.style.AppBottomSheetDialogTheme);

		// The expanded state opens the sheet at full height rather than at a peek.
		bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
		bottomSheetDialog.setContentView(R.layout.bottom_sheet_list_doc);
		RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.lst_documents);
		TextView headerLabelView = bottomSheetDialog.findViewById(R.id.lbl_header);
		headerLabelView.setText(getString(R.string.signed_header));
		// Each selection passes this sheet along so it can be dismissed before the viewer opens.
		DocumentsExtendedListAdapter adapter = new DocumentsExtendedListAdapter(DocumentDownloadActivity.this, signedDocuments, (item) -> {
			onSignedDocumentSelected(bottomSheetDialog, item);
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(DocumentDownloadActivity.this));
		recyclerView.setAdapter(adapter);
		recyclerView.setNestedScrollingEnabled(false);
		bottomSheetDialog.show();
	}
}
