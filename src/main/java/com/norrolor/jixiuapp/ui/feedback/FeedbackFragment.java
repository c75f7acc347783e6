/*
 * Collects a feedback message, a contact email and a feedback category, checks them, and hands a
 * FeedbackModel to FeedbackPresenter for submission. The view is inflated in onCreateView and
 * bound in onViewCreated, which creates the progress dialog, presenter, reusable model and
 * listeners, so none of them exist before that point. The presenter reports back through the
 * feedbackView callbacks: they show or hide the non-cancelable dialog, show errors as toasts, and
 * on success clear the input and leave the screen. A text watcher keeps a remaining-characters
 * counter in step with the message field.
 */
package com.norrolor.jixiuapp.ui.feedback;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.feedback.FeedbackPresenter;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;
import com.norrolor.jixiuapp.feedback.view.FeedbackView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.FeedbackBinding;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class FeedbackFragment extends BaseFragment {

    FeedbackBinding binding;
    private ProgressDialog progressDialog;
    private FeedbackPresenter feedbackPresenter;

    private FeedbackModel feedback;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows how many of 150 characters remain, counted from the whole field rather than
            // the changed range; a 20-character message shows 130.
            binding.count.setText(String.valueOf(150-binding.etFeedback.getText().length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 反馈结果回调
     */
    private FeedbackView feedbackView = new FeedbackView() {
        @Override
        public void showProgress() {
            // The null and isShowing checks keep a repeated or early presenter call from showing
            // the dialog twice or touching it before onViewCreated creates it.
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
            // Clearing the field fires the text watcher, which resets the counter, before the
            // activity's back handling closes the screen.
            binding.etFeedback.setText("");
            Toast.makeText(getActivity(), R.string.feedback_submited, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }

        @Override
        public void onFeedbacksFirstBatchRetrieved(ArrayList<FeedbackModel> feedbackList) {
            // Not used
        }

        @Override
        public void onFeedbacksNonFirstBatchRetrieved(ArrayList<FeedbackModel> feedbackList) {
            // Not used
        }

        @Override
        public void hasMore(boolean hasMoreItem) {
            // Not used
        }

        @Override
        public void showError(MyException e) {
            Toast.makeText(getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    public FeedbackFragment() {
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submit_in_progress));
        progressDialog.setCancelable(false);

        feedbackPresenter = new FeedbackPresenter(feedbackView);

        // One model is created per view and its fields are overwritten before each submit, so
        // consecutive submissions reuse the same object.
        feedback = new FeedbackModel("", "");

        binding.submitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so whitespace-only feedback counts as empty and never
                // reaches the presenter.
                final String feedbackString = binding.etFeedback.getText().toString().trim();
                final String emailString = binding.email.getText().toString().trim();
                // Checks run in order: empty feedback shows a toast, then an empty email and then
                // an email failing the platform email pattern set an inline error on the email
                // field; only input passing all three is submitted.
                if (TextUtils.isEmpty(feedbackString))  {
                    Toast.makeText(getActivity(), R.string.empty_feedback, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(emailString)) {
                    binding.email.setError(FeedbackFragment.this.getString(R.string.email_cannot_empty));
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
                    binding.email.setError(FeedbackFragment.this.getString(R.string.invalid_email));
                    return ;
                } else {
                   feedback.setFeedback(feedbackString);
                   feedback.setEmail(emailString);
                    // The category comes from the checked radio button's text, turned into a
                    // numeric code.
                    int type = feedbackTypeCode(binding.rgFeedback.getCheckedRadioButtonText());

                   feedback.setFeedbackType(type);
                   feedbackPresenter.submitFeedback(feedback);
                }
            }
        });

        binding.etFeedback.addTextChangedListener(textWatcher);

        // Preselects iHaveFeedback so a category is checked even when the user picks none.
        binding.rgFeedback.setDefaultButton(binding.iHaveFeedback);

    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * Compares the label with each FeedbackType constant's toString in a fixed order and returns
     * the first match's value; text that matches none, including null, falls back to the Feedback
     * code. Text equal to AppCrash.toString() yields AppCrash.value(), while an unknown label
     * yields Feedback.value().
     */
    static int feedbackTypeCode(String feedbackType) {
        if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.Feedback.toString())) {
            return OrderEnums.FeedbackType.Feedback.value();
        } else if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.ShareFailed.toString())) {
            return OrderEnums.FeedbackType.ShareFailed.value();
        } else if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.CommentFailed.toString())) {
            return OrderEnums.FeedbackType.CommentFailed.value();
        } else if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.AppCrash.toString())) {
            return OrderEnums.FeedbackType.AppCrash.value();
        } else if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.StreamLag.toString())) {
            return OrderEnums.FeedbackType.StreamLag.value();
        } else if (TextUtils.equals(feedbackType, OrderEnums.FeedbackType.VideoNotPlayable.toString())) {
            return OrderEnums.FeedbackType.VideoNotPlayable.value();
        } else {
            // Fallback
            return OrderEnums.FeedbackType.Feedback.value();
        }
    }

}
