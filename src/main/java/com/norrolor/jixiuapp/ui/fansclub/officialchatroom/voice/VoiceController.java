/*
 * Turns a view into a hold-to-record voice button backed by one shared AudioPlayer. When the user
 * is not the app owner and the stored wallet quantity is zero or less, it instead makes the view a
 * button that offers a purchase dialog. A press starts recording and a 61-second countdown that
 * reports progress. Moving the finger above the bottom strip of the screen marks the take as
 * cancelled. Lifting the finger either discards the take, rejects it as too short or hands the
 * file path to the listener. All state is static, so every wired view shares the recorder,
 * counters and flags.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.AudioPlayer;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class VoiceController {

    public interface VoiceRecordListener{
        void onFinished(String filePath);
        void onFailed();
        void isCancelRange(boolean isRange);
        void onDismiss();
        void onProcess(int second);
    }

    /**
     * Created the first time a view is wired and kept for the process; every view wired here
     * records into it.
     */
    private static AudioPlayer recorder;

    /**
     * Holds 61 until the first tick; on release, the elapsed time is taken as 61 minus this value.
     */
    private static int secondsLeft = 61;
    /**
     * Re-read from VoicePreferences on every call; 0 or less sends non-owners to the purchase
     * dialog.
     */
    private static int walletQuantity = 1;

    private static int cancelThresholdY = 0;

    /**
     * cancelled follows the last ACTION_MOVE. recordFinished marks a take stopped by the
     * countdown, so it can still be delivered on release.
     */
    private static boolean cancelled = false;
    private static boolean recordFinished = false;

    /**
     * Each call replaces the view's touch and click listeners and creates a new countdown timer
     * for that view.
     */
    public static void VoiceController(View view,final VoiceRecordListener listener) {

        // get screen's height
        int screenHeight = Util.getScreenHeight(MyApplication.getAppContext());
        // get Y axis to indicate cancel region: bottom minus 18% of screen's height
        cancelThresholdY = screenHeight - (18 * (screenHeight/100)) ;
        // get how many quantity user has remain
        walletQuantity = VoicePreferences.getUserWalletProductSingle(MyApplication.getAppContext());

        if(recorder == null) {
            recorder = new AudioPlayer(MyApplication.getAppContext());
        }
        // If the shared recorder reports an active recording, releasePlayer is called on it before
        // the view is rewired.
        if(recorder.isRecoding()){
            recorder.releasePlayer();
        }


        final CountDownTimer timer = new CountDownTimer(1000 * 61 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 45300 ms left gives 45 here and onProcess(44).
                secondsLeft = (int)millisUntilFinished/1000;
                // zero-based for onProcess()
                listener.onProcess(secondsLeft-1);
            }

            @Override
            public void onFinish() {
                // When time runs out mid-take, recording stops and recordFinished keeps the take
                // deliverable on release.
                if (recorder.isRecoding()) {
                    recorder.onRecord(false);
                    recordFinished = true;
                    cancel();
                }
            }


        };

        //if user is not owner and zero quantity, clicking on it will display dialog
        if (!Util.isAppOwner(MyApplication.getAppContext()) && walletQuantity <= 0) {
            // Removes any recording touch listener from an earlier wiring so taps reach the click
            // listener.
            view.setOnTouchListener(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context c = v.getContext();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(c)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setMessage(R.string.voice_quantity_insufficient)
                        .setCancelable(true)
                        .setNegativeButton(R.string.buy, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HomeActivity.startMall(c, true);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.cancel, null)
                    ;
                    dialogBuilder.create().show();
                }
            });
            // Leaves the view without touch handling, so it cannot record until it is wired again
            // as owner or with a positive quantity.
            return;
        }
        
        // Clears a purchase-dialog click listener left from an earlier wiring.
        view.setOnClickListener(null);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw Y is in screen coordinates, matching cancelThresholdY, which is derived from
                // the screen height.
                float curPosY = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        /*
                         * check permission
                         */
                        if (ActivityCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // start record
                            recorder.deleteFile();
                            // The previous take's file is deleted before a new recording starts.
                            recorder.onRecord(true);

                            if (timer != null) {
                                timer.cancel();
                            }
                            timer.start();

                        } else {
                            // Without both permissions, this press only asks for them from the
                            // current activity with request code 0, and no recording starts.
                            ActivityCompat.requestPermissions(
                                MyApplication.getCurrentActivity(),
                                new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},0
                            );
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        if (timer != null) {
                            timer.cancel();
                        }

                        new StringBuilder("mRecorder.isRecoding = ").append(recorder.isRecoding());

                        // if recording or record finished
                        if (recorder.isRecoding() || recordFinished) {
                            if (cancelled) {
                                listener.onDismiss();
                                recorder.deleteFile();
                                cancelled = false;
                            } else {
                                // 61 - left is the current time duration
                                if ((61 - secondsLeft) > 2) { // min record time is 2 second
                                    listener.onFinished(recorder.getFilePath());
                                    recordFinished = false;
                                } else {
                                    listener.onFailed();
                                    recorder.onRecord(false);
                                    recorder.deleteFile();
                                }
                            }
                            // Stop is issued on every branch of a release that had a take,
                            // including after onFinished has received the path.
                            recorder.onRecord(false);

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // The gesture was taken away, so the recording is stopped and discarded.
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (recorder.isRecoding() || recordFinished) {
                            recorder.onRecord(false);
                            recorder.deleteFile();
                            listener.onDismiss();
                        }
                        cancelled = false;
                        recordFinished = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: with a threshold of 1578, raw Y 1200 is in the cancel range and
                        // 1700 is not.
                        if (cancelThresholdY > curPosY) {
                            listener.isCancelRange(true);
                            cancelled = true;
                        } else {
                            listener.isCancelRange(false);
                            cancelled = false;
                        }
                        break;

                }
                // Returning false lets the view's own onTouchEvent run after this listener on each
                // event.
                return false;
            }
        });
    }
}
