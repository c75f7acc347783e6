/*
 * A dialog fragment for choosing why an order is cancelled. Its three checkboxes are kept mutually
 * exclusive, and a reason box is shown only while "other" is checked. Submit passes the checked
 * box's label to a registered callback, or shows a toast if none is checked. The view is bound
 * through data binding in onViewCreated. setCancelSubmitClickListener must be called before submit
 * is pressed, because click is used without a null check.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.ui.binding.CancelOrderDialogBinding;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CancelDialog extends DialogFragment implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener {

    private CancelOrderDialogBinding mBinding;
    private CancelSubmitClick click;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, which happens
        // after this method returns the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_cancel_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = DataBindingUtil.bind(view);
        init();
    }

    private void init(){
        mBinding.chkDontWanBuy.setOnCheckedChangeListener(this);
        mBinding.chkRebuy.setOnCheckedChangeListener(this);
        mBinding.chkOther.setOnCheckedChangeListener(this);
        // The reason row stays hidden until "other" is checked.
        mBinding.rlReason.setVisibility(View.GONE);
        // The counter is refreshed in all three callbacks; beforeTextChanged still sees the old
        // text, so the final value comes from the later two.
        mBinding.edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateWordCount();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateWordCount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateWordCount();
            }
        });
        mBinding.btnSubmit.setOnClickListener(this);
    }

    private void updateWordCount(){
        // Counts trimmed characters against 100: "  abc  " trims to 3 and shows 97.
        mBinding.txtWordCount.setText(String.valueOf(100 - mBinding.edReason.getText().toString().trim().length()));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking one box unchecks the other two, and each of those changes re-enters this method
        // with b false, which hides the reason row.
        if(b) {
            if (compoundButton == mBinding.chkDontWanBuy) {
                // Re-checking an already checked box fires no further callback, because
                // CompoundButton only notifies on a real change.
                mBinding.chkDontWanBuy.setChecked(b);
                mBinding.chkRebuy.setChecked(!b);
                mBinding.chkOther.setChecked(!b);
            } else if (compoundButton == mBinding.chkRebuy) {
                mBinding.chkDontWanBuy.setChecked(!b);
                mBinding.chkRebuy.setChecked(b);
                mBinding.chkOther.setChecked(!b);
            } else if (compoundButton == mBinding.chkOther) {
                mBinding.chkDontWanBuy.setChecked(!b);
                mBinding.chkRebuy.setChecked(!b);
                mBinding.chkOther.setChecked(b);
                // Shown only after the other boxes are unchecked, so the hide from their
                // re-entrant callbacks cannot win; the return skips the hide below.
                mBinding.rlReason.setVisibility(View.VISIBLE);
                return;
            } else {
                // A change from any other button is ignored.
                return;
            }

        }
        // Reached when any box is unchecked and when the first or second box is checked.
        mBinding.rlReason.setVisibility(View.GONE); // 不要顯示
    }

    private boolean hasCheckOne(){
       return (mBinding.chkDontWanBuy.isChecked() || mBinding.chkRebuy.isChecked() || mBinding.chkOther.isChecked());
    }
    @Override
    public void onClick(View view) {
        if (view == mBinding.btnSubmit) {
            if (hasCheckOne())
                click.submitClick(getReason());
            else
                ToastUtil.show(getActivity(), getString(R.string.Cancel_order_title));
        }
    }

    private String getReason(){
        // Checked in a fixed order and returns the checkbox's label, not the text typed in the
        // reason box; exclusivity normally leaves at most one checked.
        if(mBinding.chkDontWanBuy.isChecked())
            return mBinding.chkDontWanBuy.getText().toString();
        else if(mBinding.chkRebuy.isChecked())
            return mBinding.chkRebuy.getText().toString();
        else if(mBinding.chkOther.isChecked())
            return mBinding.chkOther.getText().toString();
        else
            return "";
    }

    public void setCancelSubmitClickListener(CancelSubmitClick click) {
        this.click = click;
    }

    public interface CancelSubmitClick {
        void submitClick(String reason);
    }
}
