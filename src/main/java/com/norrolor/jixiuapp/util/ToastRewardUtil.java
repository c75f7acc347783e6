/*
 * Shows a short toast when an action earned gold coins. It reads the reward from a comment, a
 * share response or a chat message and formats the total into that action's string resource.
 * Nothing is shown when the reward model is absent or its total is zero or negative.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Result;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ToastRewardUtil {
    public static void ToastComment(Comment comment,Context context){
        if(!(comment  != null && comment.RewardEarnedModel != null))return;
        if(comment.RewardEarnedModel.getTotalGoldCoin()>0) {
            ToastUtil.show(context, String.format(context.getString(R.string.reward_comment), String.valueOf(comment.RewardEarnedModel.getTotalGoldCoin())));
        }

    }
    public static void ToastShare(String content,Context context){
        if(TextUtils.isEmpty(content))return;
        // The share response arrives as text and is turned into a Result before its reward is
        // checked.
        Result result=Result.deserialize(content);
        if(!(result.RewardEarnedModel  != null))return;
        if(result.RewardEarnedModel.getTotalGoldCoin()>0) {
            ToastUtil.show(context, String.format(context.getString(R.string.reward_share), String.valueOf(result.RewardEarnedModel.getTotalGoldCoin())));
        }

    }
        public static void ToastReplyChatRoom(MessageWrapper messageWrapper, Context context){
            // Unlike ToastComment, this method does not check messageWrapper itself, so it must be
            // non-null.
            if(!(messageWrapper.RewardEarnedModel  != null))return;
            if (messageWrapper.RewardEarnedModel.getTotalGoldCoin() > 0)
            {
                ToastUtil.show(context, String.format(context.getString(R.string.reward_chat), String.valueOf(messageWrapper.RewardEarnedModel.getTotalGoldCoin())));
            }
        }

}
