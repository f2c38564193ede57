/*
 * Binds each message to a list row, showing its content and its push time with every "T" replaced
 * by a space, so "12T30" shows as "12 30".
 */
package com.selbeza.shop.message.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.message.bean.MessageVo;
import com.selbeza.shop.utils.StringUtils;

public class MessageListAdapter extends CommonAdapter<MessageVo> {
    public MessageListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MessageVo messageVo) {
        holder.setText(R.id.words_title,messageVo.getMessageContent());
        String time = messageVo.getPushTime();
        // A null or empty time is shown as an empty string instead of being passed to the view.
        if(!StringUtils.isEmpty(time)){
            time = time.replace("T"," ");
        }else{
            time="";
        }
        holder.setText(R.id.words_time,time);
    }
}
