/*
 * Shows one chat message in a dialog with its sender's name and avatar, and can also fetch and
 * show a translation of it. The message is passed as Gson JSON in the fragment arguments.
 * onViewCreated parses it back with Message.toObject, fills the views and, unless only-message
 * mode is set, queues a TranslationJob tagged with this fragment's hashCode. The dialog is
 * registered on the event bus between onStart and onStop. onEventMainThread shows the translated
 * text only for events carrying that same hash code, so results requested by other dialogs are
 * ignored.
 */
package com.norrolor.rtmp.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.chat.event.MessageEvent;
import com.norrolor.rtmp.chat.job.TranslationJob;
import com.norrolor.rtmp.helper.UiUtils;
import com.google.gson.Gson;

public final class TranslationDialog extends DialogFragment {
    /**
     * Argument key. When true, the translation text, progress bar and divider are hidden and no
     * translation job is queued.
     */
    public static final String ONLY_MESSAGE = "com.norrolor.rtmp.chathelper.ONLY_MESSAGE";
    private TextView orgText;
    private TextView translatedText;
    private View dividerLine;
    private ProgressBar progressBar;
    private Message message;
    private ImageView profileImage;
    private TextView nameText;

    /**
     * Serializes the message to JSON so it survives in the fragment's argument Bundle, then shows
     * the dialog under an empty tag.
     */
    public static void newInstance(FragmentManager fm, Message message, boolean onlyMessage) {

        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String jsonEx = gson.toJson(message);//Json String representation
        bundle.putString("com.norrolor.rtmp.chathelper.org", jsonEx);
        bundle.putBoolean(ONLY_MESSAGE, onlyMessage);
        TranslationDialog dialogFragment = new TranslationDialog();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fm, "");

    }

    /**
     * Leaves ONLY_MESSAGE unset, so onViewCreated reads its default of false and requests a
     * translation.
     */
    public static void newInstance(FragmentManager fm, Message message) {

        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String jsonEx = gson.toJson(message);//Json String representation
        bundle.putString("com.norrolor.rtmp.chathelper.org", jsonEx);
        TranslationDialog dialogFragment = new TranslationDialog();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fm, "");

    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the app's style and a shadow background instead of the
        // default DialogFragment dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.MyBaseDialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.ls_shape_shadow);
        return dialog;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bcm_translate_dialog_fragment, container, false);
        profileImage = view.findViewById(R.id.bcm_profile);
        orgText = view.findViewById(R.id.bcm_text_org);
        translatedText = view.findViewById(R.id.bcm_text_translated);
        nameText = view.findViewById(R.id.bcm_name);
        dividerLine = view.findViewById(R.id.bcm_line);
        progressBar = view.findViewById(R.id.bcm_progress);
        view.findViewById(R.id.bcm_button_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one written in newInstance, or jsonStr is null and the message
        // cannot be rebuilt.
        String jsonStr = getArguments().getString("com.norrolor.rtmp.chathelper.org");
        message = Message.toObject(jsonStr);
        boolean onlyMessage = getArguments().getBoolean(ONLY_MESSAGE, false);
        // A message that cannot be parsed closes the dialog straight away, before any view is
        // filled.
        if (message == null) {
            dismiss();
        } else {
            // Without a user model, the name and avatar keep whatever the layout shows.
            if (message.getUserModel() != null) {
                nameText.setText(message.getUserModel().getName(""));
                UiUtils.roundImage(getActivity(), message.getUserModel().ThumbnailUrl, profileImage);

            }
            orgText.setText(message.getText());
            if (onlyMessage) {
                translatedText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else {
                // The job gets the chat id, or the message id when there is no chat id. It also
                // gets this fragment's hashCode so the reply can be matched back to this dialog.
                RtmpModule.getJobManager().addJob(new TranslationJob(message.getChatId() != null ? message.getChatId() : message.getMessageId(), hashCode()));
            }
        }

    }

    public final void onEventMainThread(MessageEvent event) {
        if (event.getMessage() != null) {
            // Replies tagged for any other requester are dropped, so the progress bar keeps
            // spinning until this dialog's own result arrives.
            if (event.getHashCode() == hashCode()) {
                progressBar.setVisibility(View.GONE);
                translatedText.setVisibility(View.VISIBLE);
                translatedText.setText(event.getMessage().getText());

            }
        }
    }

    @Override public final void onStart() {
        super.onStart();
        // The handler is registered only while the fragment is started. onStop unregisters it, so
        // results posted after that do not reach onEventMainThread through this registration.
        EventBusHelper.register(this);
    }

    @Override public final void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

}
