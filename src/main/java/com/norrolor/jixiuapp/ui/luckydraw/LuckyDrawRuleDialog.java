/*
 * Shows the draw rules HTML in a dialog with no title or frame, a transparent background and no
 * cancelling, so only the close image dismisses it. The rules come from a LuckyDrawSummary passed
 * as JSON under the "draw_summary" argument.
 */
package com.norrolor.jixiuapp.ui.luckydraw;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LuckyDrawRuleDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstances) {
        Dialog dialog = super.onCreateDialog(savedInstances);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lucky_draw_rule_dialog, container, false);

        WebViewJS webView = ((WebViewJS)rootView.findViewById(R.id.webViewJs));
        ImageView closeButton = rootView.findViewById(R.id.closeBtn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Rebuilds the summary from the JSON that LuckyDrawFragment wrote with toJson(); the
        // argument must be present.
        LuckyDrawSummary summary = LuckyDrawSummary.deserialize(getArguments().getString("draw_summary"));

        // The rules string is rendered as HTML over a transparent page background, matching the
        // transparent window.
        webView.setTransparentBackgroundHtml(summary.getRules());

        return rootView;
    }

    @Override
    public String fragmentName() {
        return LuckyDrawRuleDialog.class.getSimpleName();
    }
}
