/*
 * Yes-button handler for the fan page's leave and change-group dialogs: shows the fragment's
 * progress overlay, then queues a leave job for the stored group id.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.DialogInterface;
import android.view.View;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.group.LeaveGroupJob;

final class LeaveGroupDialogListener implements DialogInterface.OnClickListener {
    final FanPageFragment fragment;
    final String groupId;

    LeaveGroupDialogListener(FanPageFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; the shown code attaches this listener only to positive
        // buttons.
        fragment.binding.progressContainer.setVisibility(View.VISIBLE);
        MyApplication.getJobManager().addJob(new LeaveGroupJob(groupId));
    }
}
