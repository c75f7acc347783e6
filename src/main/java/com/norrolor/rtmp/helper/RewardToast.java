/*
 * Shows a short toast with the total gold coins, formatted into the reward chat string, only when
 * the message has a reward model whose total is above zero.
 */
package com.norrolor.rtmp.helper;

import android.content.Context;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.rtmp.R;

public final class RewardToast {

    public static void ToastReplyChatRoom(MessageWrapper wrapper, Context context){
        if(wrapper.RewardEarnedModel!=null && wrapper.RewardEarnedModel.getTotalGoldCoin() > 0) Toast.makeText(context, String.format(context.getString(R.string.bmc_reward_chat),wrapper.RewardEarnedModel.getTotalGoldCoin()),Toast.LENGTH_SHORT).show();
    }
}
