/*
 * Dialog showing one chat message in full: avatar, sender name, readable time and text, plus a
 * close button. The message must be passed through setData before the dialog starts. onViewCreated
 * fills the views only when it is set, and onStart closes the dialog when it is still null.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.ui.binding.MessageDetailDialogBinding;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class MessageDetailDialog extends DialogFragment {

    MessageDetailDialogBinding binding;
    private Message message;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features are set before the layout is inflated, because requestFeature is
        // accepted only before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_message_detail, container, false);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // The close button is wired before the null check, so it works even when no message was
        // supplied.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                dismiss();
            }
        });
        if (message == null) {
            return;
        }
        AgmoImageLoader.glideRoundImageLoad(view.getContext(),
                binding.ivUser,
                R.drawable.placeholder,
                message.getUserModel().getThumbnailUrl());
        binding.tvName.setText(message.getUserModel().getName());
        binding.tvTime.setText(Util.getJixiuReadableTimeFormat(view.getContext(), message.CreateDate));
        binding.tvMessage.setText(message.getText());
    }

    @Override public final void onStart() {
        super.onStart();
        // Width is forced to full screen on each start, while height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (message == null) {
            dismiss();
        }
    }

    /**
     * The message lives only in this field, not in the fragment arguments. A dialog the framework
     * recreates therefore starts with null, and onStart dismisses it.
     */
    public final void setData(Message message) {
        this.message = message;
    }
}
