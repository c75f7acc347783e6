/*
 * Runs an egg-smashing lucky draw screen: onCreate builds one presenter per request (free-draw
 * count, hammer count, draw, purchase, summary), onCreateView fires the two count requests and the
 * summary request, and onStart/onStop forward to every presenter. Tapping an egg sends a draw
 * request, using a free draw if any remain and a hammer otherwise, and locks the eggs until a
 * result or an error arrives. A successful draw re-fetches both counts, plays a Handler-driven egg
 * animation frame by frame, then shows the reward as a dialog, or for a special prize as a toast
 * plus a share dialog. Share callbacks later open LuckyDrawInfoDialog with the draw's session id
 * so the winner can send contact details. The two counts, the last LuckyDraw and the animation
 * frame index are fields shared by all these callbacks.
 */
package com.norrolor.jixiuapp.ui.luckydraw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.app.modules.game.controller.GameRemainingPresenter;
import com.app.modules.game.controller.LuckyApi;
import com.app.modules.game.controller.LuckyDrawPresenter;
import com.app.modules.game.controller.RemainingPresenter;
import com.app.modules.game.controller.SummaryPresenter;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;
import com.game.presenter.PurchasePresenter;
import com.app.modules.game.callback.LuckyCallbacks;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class LuckyDrawFragment extends BaseFragment  {


    /**
     * Overlay that fades in while the egg animation runs and is hidden again on every reset.
     */
    private View animView;
    /**
     * Feeds remainingDrawCallback, which holds the free-draw count and the chance text.
     */
    private LuckyApi.RemainingApi remainingDrawService;
    /**
     * Feeds remainingToolCallback, which holds the hammer count and the number text.
     */
    private LuckyApi.RemainingApi remainingToolService;
    private LuckyApi.LuckyDrawApi luckyDrawService;
    private GameViews.PurchaseView purchaseService;
    
    /**
     * Non-cancelable, so it stays up until a draw, count or share callback dismisses it.
     */
    private ProgressDialog progressDialog;

    private TextView preHammerText;
    private TextView numberText;
    private TextView chanceText;
    private Button purchaseButton;
    private com.umeng.share.ShareHelper shareController;
    /**
     * Sent with every count, summary, draw and purchase request.
     */
    private String drawId;
    private ImageView infoButton;
    /**
     * Initialised here so the info-button handler always has a summary object to read, even before
     * summaryCallback replaces it.
     */
    private LuckyDrawSummary summary = new LuckyDrawSummary();
    private LuckyApi.SummaryApi summaryRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawId = MenuUtil.getExtraValue(getActivity(), 18);

        // A missing or empty extra falls back to the R.string.drawId resource.
        if (TextUtils.isEmpty(drawId)) {
            drawId =  getString(R.string.drawId);
        }

        // Purchase gets its callback per call; each of the other presenters is bound to its
        // callback here, once.
        purchaseService = new PurchasePresenter();
        remainingDrawService = new RemainingPresenter(remainingDrawCallback);
        luckyDrawService = new LuckyDrawPresenter(luckyDrawCallback);
        remainingToolService = new GameRemainingPresenter(remainingToolCallback);

        summaryRequester = new SummaryPresenter(summaryCallback);

        shareController = new com.umeng.share.ShareHelper();

        // Created in onCreate, so it posts the egg animation frames to the main thread.
        handler = new Handler();
    }

    private Button retryButton;
    /**
     * Free draws left; each callback that sets it clamps negatives to 0, and eggClickListener
     * reads it to pick the draw type.
     */
    private int remainingDrawCount;
    /**
     * Hammers left, clamped to 0 the same way and used only once no free draws remain.
     */
    private int toolCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_luckdraw, container, false);


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Lets shareListener show and dismiss the progress dialog around a share.
        shareController.onShareListener(shareListener);

        purchaseButton = view.findViewById(R.id.purchase);
        infoButton = view.findViewById(R.id.info_btn);
        // The list is a field that outlives the view, so it is cleared first; without this a
        // second onCreateView would grow it from 8 to 16 frames and double the animation.
        eggDrawables.clear();
        eggDrawables.add(R.drawable.egg);
        eggDrawables.add(R.drawable.egg1);
        eggDrawables.add(R.drawable.egg2);
        eggDrawables.add(R.drawable.egg3);
        eggDrawables.add(R.drawable.egg4);
        eggDrawables.add(R.drawable.egg5);
        eggDrawables.add(R.drawable.egg6);
        eggDrawables.add(R.drawable.egg7);
        eggImage = view.findViewById(R.id.eggimg);
        // Preloaded with the first frame but hidden until a draw succeeds.
        eggImage.setImageResource(R.drawable.egg);

        eggButton1 = view.findViewById(R.id.eggbtn1);
        eggButton2 = view.findViewById(R.id.eggbtn2);
        eggButton3 = view.findViewById(R.id.eggbtn3);


        numberText = view.findViewById(R.id.number);
        chanceText = view.findViewById(R.id.chance);

        rewardImage = view.findViewById(R.id.reward);
        retryButton = view.findViewById(R.id.retry);

        preHammerText = view.findViewById(R.id.pre_hammer);

        animView = view.findViewById(R.id.anim_view);

        eggButton1.setOnClickListener(eggClickListener);
        eggButton2.setOnClickListener(eggClickListener);
        eggButton3.setOnClickListener(eggClickListener);

        retryButton.setOnClickListener(buttonClickListener);
        purchaseButton.setOnClickListener(buttonClickListener);
        infoButton.setOnClickListener(buttonClickListener);

        eggImage.setVisibility(View.GONE);
        rewardImage.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.GONE);
        animView.setVisibility(View.INVISIBLE);

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), cn.pedant.SweetAlert.R.anim.abc_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), cn.pedant.SweetAlert.R.anim.abc_fade_out);
        delayedFadeInAnimation= AnimationUtils.loadAnimation(getActivity(), cn.pedant.SweetAlert.R.anim.abc_fade_in);
        fadeOutAnimation.setStartOffset(3000);
        delayedFadeInAnimation.setStartOffset(3000);

        // Hidden until summaryCallback reports non-empty rules.
        infoButton.setVisibility(View.GONE);

        // Answers arrive in remainingDrawCallback, remainingToolCallback and summaryCallback.
        remainingDrawService.getRemaining(drawId);
        remainingToolService.getRemaining(drawId);
        summaryRequester.getSummary(drawId);

        return view;
    }
    
    /**
     * Starts every presenter each time the fragment starts; onStop stops the same five in the same
     * order.
     */
    @Override
    public void onStart() {
        super.onStart();
        luckyDrawService.onStart();
        remainingDrawService.onStart();
        remainingToolService.onStart();
        purchaseService.onStart();
        summaryRequester.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        luckyDrawService.onStop();
        remainingDrawService.onStop();
        remainingToolService.onStop();
        purchaseService.onStop();
        summaryRequester.onStop();
    }

    /**
     * Dispatches by comparing the clicked view with each button's reference.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Puts the screen back in its pre-draw state: frame index 0, overlays hidden, all
            // three eggs visible and showing frame 0.
            if (retryButton == view) {
                eggIndex = 0;
                animView.setVisibility(View.GONE);
                eggImage.setVisibility(View.GONE);
                rewardImage.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                eggButton1.setVisibility(View.VISIBLE);
                eggButton2.setVisibility(View.VISIBLE);
                eggButton3.setVisibility(View.VISIBLE);

                eggImage.setImageResource(eggDrawables.get(0));

            }
            else if (purchaseButton == view) {

                // Without a network only a toast appears; otherwise the new hammer count arrives
                // in purchaseCallback.
                if (Util.isNetworkAvailable(getContext())) {
                    purchaseService.purchase(drawId, "1", purchaseCallback);
                } else  {
                    ToastUtil.show(getContext(), R.string.network_connection_lost);
                }
            }
            else if (infoButton == view) {
                // The rules dialog opens only when rules exist; the whole summary travels as JSON
                // under "draw_summary", the key LuckyDrawRuleDialog reads.
                if (!TextUtils.isEmpty(summary.getRules())) {

                    LuckyDrawRuleDialog rulesDialog = new LuckyDrawRuleDialog();
                    Bundle args = new Bundle();
                    args.putString("draw_summary", summary.toJson());
                    rulesDialog.setArguments(args);
                    rulesDialog.show(getFragmentManager(), "");
                }
            }
        }
    };


    /**
     * Egg animation frames in display order; the animation runs one step per entry, so its length
     * follows this list's size.
     */
    private ArrayList<Integer> eggDrawables = new ArrayList<Integer>();


    /**
     * Listeners are removed as well as the buttons disabled, so no second draw request can start
     * while one is in flight.
     */
    private void disableEggButtons() {
        eggButton1.setEnabled(false);
        eggButton2.setEnabled(false);
        eggButton3.setEnabled(false);
        eggButton1.setOnClickListener(null);
        eggButton2.setOnClickListener(null);
        eggButton3.setOnClickListener(null);

    }

    /**
     * Undoes disableEggButtons after a result, an error or a purchase.
     */
    private void enableEggButtons() {
        eggButton1.setEnabled(true);
        eggButton2.setEnabled(true);
        eggButton3.setEnabled(true);
        eggButton1.setOnClickListener(eggClickListener);
        eggButton2.setOnClickListener(eggClickListener);
        eggButton3.setOnClickListener(eggClickListener);
    }

    private View.OnClickListener eggClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Fails with no state change, so the eggs stay usable.
            if (!Util.isNetworkAvailable(getContext())) {
                ToastUtil.show(getContext(), R.string.network_connection_lost);
                return;
            }

            if (eggButton1 == view || eggButton2 == view || eggButton3 == view) {
                // free draws are used first, hammers after
                if (remainingDrawCount > 0) {
                    disableEggButtons();
                    progressDialog.show();
                    // Draw type "1" spends a free draw; the count is not lowered here, as
                    // onLuckyDraw re-fetches both counts from the presenters. The tapped egg is
                    // hidden.
                    luckyDrawService.getLuckyDraw("1", drawId);
                    view.setVisibility(View.INVISIBLE);
                }
                else if (toolCount > 0) {
                    disableEggButtons();
                    progressDialog.show();
                    // Draw type "2" spends a hammer; toolCount is refreshed the same way.
                    luckyDrawService.getLuckyDraw("2", drawId);
                    view.setVisibility(View.INVISIBLE);
                }
                else {
                    // No free draws and no hammers: only a toast, the eggs stay enabled.
                    Toast.makeText(getActivity(),
                        getString(R.string.please_buy_hammer),
                        Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Set on each successful draw; read when the animation ends and by the share callbacks for
     * DrawSessionId.
     */
    LuckyDraw luckyDraw;   //save current gained luckydraw
    private ImageView rewardImage;
    private ImageView eggImage;

    private ImageButton eggButton1;
    private ImageButton eggButton2;
    private ImageButton eggButton3;


    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Animation delayedFadeInAnimation;

    private Handler handler;
    /**
     * Built only for special rewards and handed to the share dialog.
     */
    private Post post;

    /**
     * Index of the next frame to show; retry, draw errors and the end of the animation set it back
     * to 0.
     */
    int eggIndex = 0;


    /**
     * Each run shows one frame and reposts itself 400 ms later; with 8 frames they appear at 0,
     * 400 … 2800 ms and the ninth run, around 3200 ms, shows the result and resets the eggs.
     */
    private Runnable eggAnimationRunnable = new Runnable() {
        @Override
        public void run() {

            // Once detached, it clears the animation and drops queued runs rather than building
            // dialogs without an activity.
            if (getActivity() == null) {
                eggImage.clearAnimation();
                handler.removeCallbacks(eggAnimationRunnable);
                return;
            }

            if (eggDrawables.size() > eggIndex) {
                eggImage.setImageResource(eggDrawables.get(eggIndex));
                handler.postDelayed(eggAnimationRunnable, 400);
                eggIndex++;
            }
            else {
                if (luckyDraw != null) {
                    // RewardType 0 shows the fail message in a dialog that cannot be cancelled,
                    // then re-enables the eggs.
                    if (luckyDraw.RewardType == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.lucky_draw_fail));
                        builder.setPositiveButton(getString(R.string.yes), null);
                        builder.setCancelable(false);
                        builder.create().show();
                        enableEggButtons();
                    }
                    else {
                        if (!luckyDraw.IsSpecial) {
                            // The coin amount is compared as text: text "0" shows the zero-coin
                            // message, while text such as "50" is placed into the congratulation
                            // string.
                            String goldStr = String.valueOf(luckyDraw.GoldCoin);

                            if (goldStr.equals("0")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getString(R.string.zerocoin_reward));
                                builder.setPositiveButton(getString(R.string.yes), null);
                                builder.create().show();
                            }
                            else {
                                String goldMsg = String.format(getString(R.string.congratulation_getreward), goldStr);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(goldMsg);
                                builder.setPositiveButton(getString(R.string.yes), null);
                                builder.create().show();
                            }
                        }

                        // Special rewards also show a toast naming the product and open the share
                        // dialog. The message text is carried in the post's title.
                        if (luckyDraw.IsSpecial) {
                            String msg = String.format(getString(R.string.lucky_message3), luckyDraw.getProduct().Name);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                            post = new Post();
                            post.setTitle(msg);

                            ShareDialogFragment.showDialog(getChildFragmentManager(), post, resultDialogListener);

                        }

                    }
                }

                // Same reset as the retry button, plus re-enabling the eggs and dropping any
                // queued run so the animation cannot restart by itself.
                eggIndex = 0;
                animView.setVisibility(View.GONE);
                eggImage.setVisibility(View.GONE);
                rewardImage.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                eggButton1.setVisibility(View.VISIBLE);
                eggButton2.setVisibility(View.VISIBLE);
                eggButton3.setVisibility(View.VISIBLE);
                eggImage.setImageResource(eggDrawables.get(0));
                enableEggButtons();

                handler.removeCallbacks(eggAnimationRunnable);
            }

        }
    };

    /**
     * Given to the share dialog for special rewards; of its three methods only onResult does
     * anything.
     */
    private ShareDialogFragment.ShareDialogListener resultDialogListener = new ShareDialogFragment.ShareDialogListener() {
        @Override
        public void show() {

        }

        @Override
        public void dismiss() {
        }

        @Override
        public void onResult() {
            // Checks every 1000 ms until a fragment manager exists and show() succeeds, then
            // opens the contact form for this draw session. Stops once the fragment has no
            // activity or there is no draw. While attached, an exception from show() schedules
            // another attempt.
            final Handler delayHandler = new Handler();

            // retry every second until the activity can show the info dialog
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || luckyDraw == null) {
                        return;
                    }
                    if (getActivity().getSupportFragmentManager() == null) {
                        delayHandler.postDelayed(this, 1000);
                        return;
                    }

                    try {
                        LuckyDrawInfoDialog infoFragment = new LuckyDrawInfoDialog();

                        Bundle args = new Bundle();
                        // "screenId" is the key LuckyDrawInfoDialog reads from its arguments.
                        args.putString("screenId", luckyDraw.DrawSessionId);

                        infoFragment.setArguments(args);
                        infoFragment.show(getActivity().getSupportFragmentManager(), "");

                        delayHandler.removeCallbacks(this);
                    }
                    catch (Exception e) {
                        delayHandler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
    };




    /**
     * Takes the hammer count from the purchased product's Quantity, clamps negatives to 0 and
     * re-enables the eggs; an error shows only a toast.
     */
    private LuckyCallbacks.WalletProductCallback purchaseCallback = new LuckyCallbacks.WalletProductCallback() {
        @Override
        public void get(WalletProduct product) {
            toolCount = product.Quantity;

            if (toolCount <= 0) {
                toolCount = 0;
            }

            numberText.setText(String.valueOf(toolCount));

            enableEggButtons();
        }

        @Override
        public void setError(MyException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fills both counts from the summary, stores it for the rules dialog, and shows the hammer
     * price.
     */
    private LuckyView.SummaryView summaryCallback = new LuckyView.SummaryView() {
        @Override
        public void onSummay(LuckyDrawSummary luckyDrawSummary) {
            toolCount = luckyDrawSummary.getRemainingToolCount();

            if (toolCount <= 0) {
                toolCount = 0;
            }

            numberText.setText(String.valueOf(toolCount));

            remainingDrawCount = luckyDrawSummary.getRemainingDrawCount();

            if (remainingDrawCount <= 0) {
                remainingDrawCount = 0;
            }

            // With 3 draws left, 3 is formatted into the today_chance_left string.
            chanceText.setText(String.format(getString(R.string.today_chance_left), remainingDrawCount));

            summary = luckyDrawSummary;

            // The info button is only ever made visible here, so it stays hidden whenever the
            // rules are empty.
            if (!TextUtils.isEmpty(summary.getRules())) {
                infoButton.setVisibility(View.VISIBLE);
            }

            // The price is set only when there is a tool product with at least one price; the
            // first entry's price is used, otherwise the text keeps its layout value.
            if (luckyDrawSummary.getToolProduct() != null
                    && luckyDrawSummary.getToolProduct().PriceList != null
                    && !luckyDrawSummary.getToolProduct().PriceList.isEmpty()) {
                preHammerText.setText(String.valueOf(luckyDrawSummary.getToolProduct().PriceList.get(0).getPrice()));
            }
        }

        @Override
        public void setError(MyException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Hammer count answer: dismisses any progress dialog, clamps the count to 0 or more and shows
     * it.
     */
    private LuckyView.RemainingView remainingToolCallback = new LuckyView.RemainingView() {
        @Override
        public void onRemaining(int count) {

            if (progressDialog.isShowing()) progressDialog.dismiss();
            toolCount = count;

            if (toolCount <= 0) {
                toolCount = 0;
            }

            numberText.setText(String.valueOf(toolCount));
        }

        @Override
        public void setError(MyException e) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Free-draw count answer: same handling as the hammer count, written into the chance text.
     */
    private LuckyView.RemainingView remainingDrawCallback = new LuckyView.RemainingView() {
        @Override
        public void onRemaining(int count) {

            if (progressDialog.isShowing()) progressDialog.dismiss();
            remainingDrawCount = count;

            if (remainingDrawCount <= 0) {
                remainingDrawCount = 0;
            }

            chanceText.setText(String.format(getString(R.string.today_chance_left), remainingDrawCount));
        }

        @Override
        public void setError(MyException e) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * On a draw result both counts are re-fetched, the overlay fades in and the animation starts;
     * luckyDraw is assigned after handler.post, which only queues the runnable, and the field is
     * read only at the final step about 3200 ms later.
     */
    private LuckyView.LuckyDrawView luckyDrawCallback = new LuckyView.LuckyDrawView() {
        @Override
        public void onLuckyDraw(LuckyDraw draw) {
            if (progressDialog != null) progressDialog.dismiss();
            remainingDrawService.getRemaining(drawId);
            remainingToolService.getRemaining(drawId);

            animView.setVisibility(View.VISIBLE);
            animView.setAnimation(fadeInAnimation);
            animView.startAnimation(fadeInAnimation);

            eggImage.setVisibility(View.VISIBLE);
            rewardImage.setImageResource(0);
            handler.post(eggAnimationRunnable);
            luckyDraw = draw;
        }

        // A failed draw leaves the tapped egg hidden and the eggs locked, so this applies the
        // retry reset and re-enables them.
        @Override
        public void setError(MyException e) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

            //handle reset here
            eggIndex = 0;
            animView.setVisibility(View.GONE);
            eggImage.setVisibility(View.GONE);
            rewardImage.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            eggButton1.setVisibility(View.VISIBLE);
            eggButton2.setVisibility(View.VISIBLE);
            eggButton3.setVisibility(View.VISIBLE);

            eggImage.setImageResource(eggDrawables.get(0));

            enableEggButtons();
        }
    };





    private com.umeng.share.ShareHelper.ShareResultCallback shareResultListener = new com.umeng.share.ShareHelper.ShareResultCallback() {
        @Override
        public void getResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, int resultCode, com.umeng.socialize.c.c_2 e) {
            if(resultCode == 200) {

                final Handler delayHandler = new Handler();

                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
                            delayHandler.postDelayed(this, 1000);
                            return;
                        }

                        try {
                            LuckyDrawInfoDialog infoFragment = new LuckyDrawInfoDialog();

                            Bundle args = new Bundle();
                            args.putString("screenId", luckyDraw.DrawSessionId);

                            infoFragment.setArguments(args);
                            infoFragment.show(getActivity().getSupportFragmentManager(), "");

                            delayHandler.removeCallbacks(this);
                        }
                        catch (Exception e) {
                            delayHandler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
            }
        }
    };

    /**
     * Shows the progress dialog when a share starts and dismisses it on the result; a result code
     * of 200 opens the contact form one second later. If the activity has no fragment manager or
     * show() throws, it tries again every second, and it stops once the fragment has no activity.
     */
    private com.umeng.share.ShareHelper.ShareStartListener shareListener = new com.umeng.share.ShareHelper.ShareStartListener() {
        @Override
        public void getResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, int resultCode, com.umeng.socialize.c.c_2 e) {

            if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if(resultCode == 200) {
                final Handler delayHandler = new Handler();

                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().getSupportFragmentManager() == null) {

                            delayHandler.postDelayed(this, 1000);

                            return;
                        }

                        try {
                            LuckyDrawInfoDialog infoFragment = new LuckyDrawInfoDialog();

                            Bundle args = new Bundle();
                            args.putString("screenId", luckyDraw.DrawSessionId);

                            infoFragment.setArguments(args);
                            infoFragment.show(getActivity().getSupportFragmentManager(), "");

                            delayHandler.removeCallbacks(this);
                        }
                        catch (Exception e) {
                            delayHandler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);


            }
        }

        @Override
        public void onStart() {
            if (getActivity() != null && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    };
    /**
     * The fully qualified class name.
     */
    @Override
    public String fragmentName() {
        return LuckyDrawFragment.class.getName();
    }
}
