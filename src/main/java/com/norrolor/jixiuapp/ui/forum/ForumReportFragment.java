/*
 * Shows one forum post (title, description, date, featured marker and creator) and lets the user
 * tick up to four report reasons, then submits them through a presenter after a confirmation
 * dialog. The post arrives as a serialized string under the "post" argument and is rebuilt in
 * onCreate. View references are captured in onCreateView and filled in onViewCreated. Each
 * checkbox change updates selectedReasons and restyles the submit button. Results come back both
 * through reportCallback and, while the fragment is started, through event-bus events. On either
 * success or failure a non-cancelable dialog appears, and its OK button navigates back.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.mvp.presenter.reportpost.ReportPostPresenter;
import com.norrolor.jixiuapp.mvp.presenter.reportpost.ReportPostPresenterImpl;
import com.norrolor.jixiuapp.post.view.ReportedPostView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.FragmentForumReportBinding;
import com.norrolor.jixiuapp.ui.holder.ExceptionReports.ExceptionResult;
import com.norrolor.jixiuapp.ui.holder.ExceptionReports.ReportResult;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

/**
 * Report screen for one post; newInstance is the way to create it with a "post" argument.
 */
public final class ForumReportFragment extends BaseFragment {


    /**
     * Bound in onViewCreated. binding.post is the submit button that checkedChangeListener
     * restyles and wires up.
     */
    FragmentForumReportBinding binding;

    private ProgressDialog progressDialog;
    /**
     * Created in onCreate, but reportClickListener replaces it with a fresh builder on every
     * click.
     */
    private android.support.v7.app.AlertDialog.Builder dialogBuilder;

    private Post post;
    private ImageView avatarImage;
    private TextView creatorView;
    private TextView dateView;
    private TextView titleView;
    private TextView descView;

    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;
    private CheckBox thirdCheckBox;
    private CheckBox fourthCheckBox;

    private ReportPostPresenter presenter;
    /**
     * Holds the index 0–3 of each checked box, in the order they were ticked. For example, ticking
     * the first then the third box gives [0, 2], and then unticking the first leaves [2]. This
     * same list object is handed to presenter.reportPost.
     */
    ArrayList<Integer> selectedReasons = new ArrayList<>();


    /**
     * Report callback
     */
    private ReportedPostView reportCallback = new ReportedPostView() {

        @Override
        public void getReportedPost(Post post) {
            // A null post is ignored, so no dialog is shown and the user stays on the screen.
            if (post != null) {
                AlertDialog alert = new AlertDialog.Builder(getActivity())
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setMessage(R.string.report_success)
                        .setPositiveButton(getActivity().getText(android.R.string.ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leaving the report screen is the only way out of the dialog,
                                // because it is not cancelable.
                                getActivity().onBackPressed();
                            }

                        })
                        .setCancelable(false)
                        .create();
                alert.show();
                // The button is looked up only after show(), since the dialog's buttons are not
                // available before then.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        }

        @Override
        public void getReportedPostFailed(MyException e) {
            // A null exception is ignored, so no message or navigation happens.
            if (e != null) {
                new AlertDialog.Builder(getActivity())
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setMessage(e.getErrorMessage())
                        .setPositiveButton(getActivity().getText(android.R.string.ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().onBackPressed();
                            }

                        })
                        .setCancelable(false)
                        .show();
            }
        }
    };

    /**
     * The bundle must hold a "post" string, because onCreate reads getArguments() without a null
     * check.
     */
    public static ForumReportFragment newInstance(Bundle bundle) {
        ForumReportFragment fragment = new ForumReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(getActivity());
        dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        // Deserialized here, before any view exists, because onViewCreated and the click handlers
        // use post without null checks.
        post = Post.deserialize(getArguments().getString("post"));
        // The presenter reports outcomes to reportCallback. onStart and onStop below start and
        // stop it.
        presenter = new ReportPostPresenterImpl(reportCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_report, container, false);
        this.avatarImage = view.findViewById(R.id.image);
        this.creatorView = view.findViewById(R.id.creator);
        this.dateView = view.findViewById(R.id.date);
        this.titleView = view.findViewById(R.id.title);
        this.descView = view.findViewById(R.id.desc);
        firstCheckBox = view.findViewById(R.id.first_checkbox);
        secondCheckBox = view.findViewById(R.id.second_checkbox);
        thirdCheckBox = view.findViewById(R.id.third_checkbox);
        fourthCheckBox = view.findViewById(R.id.fourth_checkbox);

        // All four boxes share one listener, which tells them apart by view id.
        firstCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        secondCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        thirdCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        fourthCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds to the view already inflated in onCreateView, so the findViewById fields and the
        // binding refer to the same widgets.
        binding = DataBindingUtil.bind(view);

        // Dialog
        progressDialog.setMessage(getActivity().getString(R.string.loading));
        progressDialog.setCancelable(false);

        this.titleView.setText(post.getTitle());
        this.descView.setText(post.getDescription());
        // The date text is formatted from the whole post by PostUtils.
        this.dateView.setText(PostUtils.getReadableDateTimeWithDATE(post));

        // Feature
        if (post.isFeatured()) {
            // A featured post gets an icon left of the title, padded by 6dp converted to pixels
            // for this screen's density.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forum_feature_icon, 0, 0, 0);
            this.titleView.setCompoundDrawablePadding(Util.dpToPx(getActivity(), 6.0f));

        }
        else {
            // A non-featured post clears any left icon and its padding from the title.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.titleView.setCompoundDrawablePadding(0);
        }

        // Creator
        if (post.Creator != null) {
            // The avatar is loaded only when a creator is present.
            this.creatorView.setText(post.Creator.getName());
            AgmoImageLoader.roundImageLoad(getActivity(),
                    this.avatarImage,
                    post.Creator.ThumbnailUrl,
                    R.drawable.placeholder,
                    3);
        }
        else {
            // With no creator the name is blanked and the avatar keeps whatever the layout set.
            this.creatorView.setText("");
        }

        // Get options
        setHasOptionsMenu(true);
    }

    /**
     * Event-bus success path, delivered only between register in onStart and unregister in onStop.
     * It shows the same dialog as reportCallback.getReportedPost.
     */
    public void onEventMainThread(ReportResult result) {
        if (result.getReport() != null) {
            new AlertDialog.Builder(getActivity())
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setMessage(R.string.report_success)
                    .setPositiveButton(getActivity().getText(android.R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }

                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Event-bus failure path. It shows the exception's message and, on OK, navigates back just
     * like getReportedPostFailed.
     */
    public void onEventMainThread(ExceptionResult result) {
        if (result.getException() != null) {
            new AlertDialog.Builder(getActivity())
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setMessage(result.getException().getErrorMessage())
                    .setPositiveButton(getActivity().getText(android.R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }

                    })
                    .setCancelable(false)
                    .show();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The presenter starts and the fragment registers for events together, so both result
        // paths are live only while the fragment is started.
        presenter.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        // The presenter is stopped before super.onStop, and unregistering follows. After this no
        // result can show a dialog until onStart runs again.
        presenter.onStop();
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String fragmentName() {
        // Uses the simple class name, whereas GameListFragment returns the fully qualified name.
        return this.getClass().getSimpleName();
    }


    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The view id selects which index to add or remove, and any other id changes nothing.
            switch (buttonView.getId()) {
                case R.id.first_checkbox:
                    if (isChecked) {
                        selectedReasons.add(0);
                    }
                    else {
                        // Integer.valueOf forces remove(Object), which removes by value. With
                        // remove(int), a list [2] would be asked for position 0 instead of the
                        // value 0.
                        selectedReasons.remove(Integer.valueOf(0));
                    }
                    break;
                case R.id.second_checkbox:
                    if (isChecked) {
                        selectedReasons.add(1);
                    }
                    else {
                        selectedReasons.remove(Integer.valueOf(1));
                    }
                    break;
                case R.id.third_checkbox:
                    if (isChecked) {
                        selectedReasons.add(2);
                    }
                    else {
                        selectedReasons.remove(Integer.valueOf(2));
                    }
                    break;
                case R.id.fourth_checkbox:
                    if (isChecked) {
                        selectedReasons.add(3);
                    }
                    else {
                        selectedReasons.remove(Integer.valueOf(3));
                    }
                    break;
                default:
                    break;
            }
            // The button is restyled on every change. With no reasons it is outlined with grey
            // text and has no click listener, otherwise it is gradient with white text and submits
            // via reportClickListener. Before the first change no listener is set at all.
            if (selectedReasons.isEmpty()) {
                binding.post.setBackgroundResource(R.drawable.btn_transparent_pink_line);
                binding.post.setOnClickListener(null);
                binding.post.setTextColor(getActivity().getResources().getColor(R.color.cx_txt_color_grey));
            } else {
                binding.post.setBackgroundResource(R.drawable.btn_gradient_orange_right_left);
                binding.post.setOnClickListener(reportClickListener);
                binding.post.setTextColor(Color.WHITE);
            }
        }
    };

    private View.OnClickListener reportClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // The checkbox states are read directly rather than selectedReasons. If none is
            // checked, the else branch shows the reason_unselect prompt instead of submitting.
            if (firstCheckBox.isChecked() ||
                    secondCheckBox.isChecked() ||
                    thirdCheckBox.isChecked() ||
                    fourthCheckBox.isChecked()) {
                // The confirmation message is formatted with the post title as its argument.
                String title = getContext().getString(Integer.parseInt(String.format("2131296709")), post.getTitle());
                // A fresh builder keeps settings from an earlier dialog, such as this title, from
                // carrying over into the other branch's dialog.
                dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                android.support.v7.app.AlertDialog alert = dialogBuilder.setTitle(getActivity().getText(R.string.report_title))
                        .setMessage(title)
                        .setCancelable(true)
                        .setPositiveButton(getActivity().getText(android.R.string.yes), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // Sends the post id with the live selectedReasons list. The
                                // outcome arrives at reportCallback.
                                presenter.reportPost(post.getPostId(), selectedReasons);
                            }
                        })
                        .setNegativeButton(getActivity().getText(R.string.cancel), null)
                        .create();
                alert.show();
                // Both button colors are set after show(), when the buttons exist.
                alert.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                alert.getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            else {
                dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                android.support.v7.app.AlertDialog alert = dialogBuilder.setMessage(getActivity().getText(R.string.reason_unselect))
                        .setCancelable(true)
                        .setPositiveButton(getActivity().getText(android.R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses only, leaving the user on the report screen to pick a
                                // reason.
                                dialog.dismiss();
                            }
                        })
                        .create();
                alert.show();
            }
        }
    };

}
