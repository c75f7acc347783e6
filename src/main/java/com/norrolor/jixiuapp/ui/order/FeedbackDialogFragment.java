/*
 * Shows a dialog for sending written feedback and a contact email about one order, and checks both
 * fields before anything is sent. The anonymous FeedbackView receives the presenter's callbacks:
 * it shows or hides the progress dialog, reports errors, and closes the dialog after a successful
 * submit. setData must be called before the view is created, because onViewCreated reads the order
 * id from it. The FeedbackModel is built once in onViewCreated with that id, and each submit
 * overwrites its text and email before passing it to the presenter.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;
import com.norrolor.jixiuapp.feedback.FeedbackPresenter;
import com.norrolor.jixiuapp.feedback.view.FeedbackView;
import com.norrolor.jixiuapp.ui.binding.ContactLayoutBinding;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class FeedbackDialogFragment extends DialogFragment {
    private OrderListModel orderListModel;
    private ContactLayoutBinding binding;
    private FeedbackPresenter presenter;
    private FeedbackModel feedback;
    private ProgressDialog progressDialog;

    /**
     * One listener serves both buttons and tells them apart by comparing the clicked view with the
     * bound views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == binding.closeBtn) {
                dismiss();
            } else if (view == binding.submit) {
                String feedback = binding.etFeedback.getText().toString().trim();
                String email = binding.email.getText().toString().trim();
                // Checks run in order and only the first failure is shown: empty feedback, then
                // empty email, then a badly formed email. Input is trimmed first, so "   " counts
                // as empty.
                if (TextUtils.isEmpty(feedback)) {
                    Toast.makeText(getActivity(), R.string.empty_feedback, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(email)) {
                    Toast.makeText(getActivity(), R.string.email_cannot_empty, Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
                } else {
                    // Qualified with the outer instance because the local String named feedback
                    // hides the field.
                    FeedbackDialogFragment.this.feedback.setFeedback(feedback);
                    FeedbackDialogFragment.this.feedback.setEmail(email);
                    presenter.submitFeedback(FeedbackDialogFragment.this.feedback);
                }
            }
        }
    };

    /**
     * Receives the presenter's results; the list-paging callbacks have empty bodies here because
     * this dialog only submits.
     */
    private FeedbackView feedbackView = new FeedbackView() {
        @Override
        public void showProgress() {
            // The isShowing checks keep repeated show or hide calls from acting twice on the same
            // dialog.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void hideProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFeedbackSubmitted() {
            // The text is cleared and a confirmation shown before the dialog closes.
            binding.etFeedback.setText("");
            Toast.makeText(getActivity(), R.string.feedback_submited, Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void onFeedbacksFirstBatchRetrieved(ArrayList<FeedbackModel> feedbacks) {

        }

        @Override
        public void onFeedbacksNonFirstBatchRetrieved(ArrayList<FeedbackModel> feedbacks) {

        }

        @Override
        public void hasMore(boolean hasMore) {

        }

        @Override
        public void showError(MyException ex) {
            Toast.makeText(getActivity(), ex.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature is requested here, before content is attached, because
        // Window.requestFeature must be called before the window has content. The transparent
        // background lets the inflated layout supply its own.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.contact_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the already-inflated view, so binding stays null until this point and click
        // handling depends on it.
        binding = DataBindingUtil.bind(view);

        binding.closeBtn.setOnClickListener(clickListener);
        binding.submit.setOnClickListener(clickListener);

        // Needs orderListModel to be set; the id is formatted into the contact_order_id string.
        binding.orderId.setText(getString(R.string.contact_order_id, orderListModel.getOrderId()));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submit_in_progress));
        // Not cancelable, so the user cannot close the progress dialog while a submit is in
        // progress.
        progressDialog.setCancelable(false);
        presenter = new FeedbackPresenter(feedbackView);
        feedback = new FeedbackModel("", "");
        // The order id is a String and is parsed here, e.g. "1024" becomes 1024; a non-numeric id
        // throws NumberFormatException.
        feedback.setOrderId(Integer.parseInt(orderListModel.getOrderId()));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window at full width, with height fitted to its content, each time the dialog
        // starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Stores the order for onViewCreated, so it must be called before the fragment is shown.
     */
    public void setData(OrderListModel data) {
        this.orderListModel = data;
    }
}
