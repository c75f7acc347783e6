/*
 * Stacks an EmojiCommentBox above a frame that holds a tabbed emoji pager, and shows that frame as
 * an emoji panel. The emoji button, when ChatRoomGuard allows it, expands the whole view to a
 * fixed 270 dp with the frame filling all but a 60 dp strip, and a second press collapses it. An
 * edit-text tap or hideEmojiBox also collapses it, and a keypad-shown report hides the frame.
 * setPager must run for the tabs to show anything. Most other public methods forward to the
 * comment box, and setOnVoiceProcess wires the voice button to VoiceController.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.emoji.EmojiStore;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.ChatRoomGuard;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.EmojiTabFragment;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoiceController;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoiceController.VoiceRecordListener;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter.EmojiPagerAdapter;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.widget.SlidingTabLayout;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class EmojiKeypadView extends LinearLayout{

    private EmojiCommentBox commentBox;
    private LinearLayout frameBox;

    /**
     * init overwrites this with 270 dp converted by Util.dpToPx before any use, so the initial
     * number is never read.
     */
    private int expandedHeight = 782;
    /**
     * Height in dp of the collapsed view; it is converted with Util.dpToPx each time it is
     * applied.
     */
    private int collapsedHeightDp = 60;

    private EmojiPagerAdapter pagerAdapter;
    private SlidingTabLayout slidingTabs;
    private ViewPager viewPager;
    private VoiceRecordListener voiceListener;

    public EmojiKeypadView(Context context) {
        super(context);
        init();
    }

    public EmojiKeypadView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public EmojiKeypadView(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        expandedHeight = Util.dpToPx(getContext(), 270.0F);
        inflate(getContext(), R.layout.view_emoji_keypad, this);
        commentBox = findViewById(R.id.emoji_comment_box);
        frameBox = findViewById(R.id.frame_box);

        commentBox.setOnEmojiViewChange(keypadListener);
        commentBox.setOnEmojiButtonClick(clickListener);

        frameBox.setVisibility(View.GONE);
        frameBox.getLayoutParams().height = expandedHeight;

        // The minimum of 49 dp sits below the 60 dp collapsed height.
        setMinimumHeight(Util.dpToPx(getContext(), 49.0F));

        slidingTabs = findViewById(R.id.sliding_tabs);
        viewPager = findViewById(R.id.pager);
    }

    /**
     * Builds one EmojiTabFragment per emoji post, passing the post's toString under the key post,
     * then binds a new adapter and the tabs to the pager. If EmojiStore returns null, nothing is
     * bound and the pager stays empty.
     */
    public void setPager( FragmentManager fragmentManager) {
        // Get the ViewPager and set it's PagerAdapter so that it can display items

        ArrayList<Post> emojiPosts = EmojiStore.getInstance(getContext());
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if(emojiPosts != null) {
            for (int i =0; i<emojiPosts.size();i++){
                Bundle bundle = new Bundle();
                bundle.putString("post", emojiPosts.get(i).toString());
                EmojiTabFragment fragment = new EmojiTabFragment();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            pagerAdapter = new EmojiPagerAdapter(fragmentManager, fragmentList);

            slidingTabs.setCustomTabView(R.layout.pager_slidertab_emoji, R.id.title, R.id.emoji_icon);
            // arrangement for image
            slidingTabs.setImageUrls(EmojiStore.getEmojiImageSimpleList(getContext()));
            viewPager.setAdapter(pagerAdapter);

            slidingTabs.setViewPager(viewPager);
        }
    }

    /**
     * It allows to monitor status when floating view's height changed.
     */
    private EmojiCommentBox.KeypadListener keypadListener = new EmojiCommentBox.KeypadListener() {

        @Override
        public void isKeypadShown(boolean isShown) {

            // Only hides the frame; the heights set by emojiClicked stay as they are, and a hidden
            // keypad does not reopen the panel.
            if(isShown) {
                frameBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void keypadHeight(int height) {

        }
    };

    private EmojiCommentBox.EmojiClickListener clickListener = new EmojiCommentBox.EmojiClickListener() {

        @Override
        public void voiceClicked(View voiceView) {
        }

        @Override
        public void uploadClicked(View uploadView) {

        }

        @Override
        public void emojiClicked(View emojiView) {
            // When chatRoomTimer returns false, the panel is left alone and blockChat is called
            // instead.
            if(!ChatRoomGuard.chatRoomTimer(EmojiKeypadView.this.getContext())) {
                ChatRoomGuard.blockChat(getContext());
                return;
            }
            // isShown also requires every ancestor to be visible, so while this view is hidden a
            // click always takes the expand branch.
            if (frameBox.isShown()) { //both expand and collapse while clicked
                frameBox.setVisibility(GONE);
                frameBox.getLayoutParams().height = 0;
                getLayoutParams().height = Util.dpToPx(getContext(),collapsedHeightDp);
            }else{
                frameBox.setVisibility(VISIBLE);
                // Example: if expandedHeight is 540 px and 60 dp converts to 120 px, the frame
                // gets 420 px and the whole view 540 px.
                frameBox.getLayoutParams().height = expandedHeight - Util.dpToPx(getContext(),collapsedHeightDp);
                getLayoutParams().height = expandedHeight;
            }

        }

        /**
         * hide frame box below edit text if edit text is clicked.
         */
        @Override
        public void editTextClicked(View editText) {
            frameBox.setVisibility(GONE);
            frameBox.getLayoutParams().height = 0;
            getLayoutParams().height = Util.dpToPx(getContext(),collapsedHeightDp);
        }
    };

    /**
     * It allows to decide if shows upload button.
     *
     * @param flag
     */
    public void setEnableUploadBtn(boolean flag){
        // These flags take effect at the comment box's next keypad show or hide, not immediately.
        commentBox.enableUploadBtn(flag);
    }

    /**
     * It allows to decide if shows voice button.
     *
     * @param flag
     */
    public void setEnableVoiceBtn(boolean flag){
        commentBox.enableVoice(flag);

    }

    /**
     * It allows to decide if shows emoji button.
     *
     * @param flag
     */
    public void setEnableEmojiBtn(boolean flag) {
        commentBox.enableEmojiBtn(flag);
    }

    public void updateView() {
        commentBox.updateView();
    }
    public void setCommentClickListener(CommentBoxView.OnCommentClickListener l) {
        commentBox.setCommentClickListener(l);
    }

    public void setOnTouchOnVoiceButton(OnTouchListener onTouchVoice) {
        commentBox.setOnTouchOnVoice(onTouchVoice);
    }

    public void setOnClickOnUploadButton(OnClickListener onClickUpload){
        commentBox.onClickOnUploadButton(onClickUpload);
    }

    public void clearText() {
        commentBox.clearText();
    }

    public void setText(String text) {
        commentBox.setText(text);
    }

    public void setOnVoiceProcess(VoiceRecordListener listener) {
        this.voiceListener = listener;
        // VoiceController installs its own touch or click listener on the voice button, replacing
        // one set through setOnTouchOnVoiceButton. It picks between recording and the purchase
        // dialog once per call, so a change in wallet quantity needs another call.
        VoiceController.VoiceController(commentBox.getVoiceBtnView(), listener);
    }

    public boolean isEmojiBoxShown() {
        return frameBox.isShown();
    }

    /**
     * Same collapse as editTextClicked, for callers outside the comment box.
     */
    public void hideEmojiBox() {
        frameBox.setVisibility(View.GONE);
        frameBox.getLayoutParams().height = 0;
        getLayoutParams().height = Util.dpToPx(getContext(),collapsedHeightDp);
    }
    public void enableVoiceButton(){
        commentBox.enableVoiceBtn();
    }
    public void disableVoiceButton(){
        commentBox.disableVoiceBtn();
    }

}
