/*
 * Shows the message list with two row kinds chosen by each item's type: items of type 2 use a
 * friend-request layout, and all others use a system-message layout. Both kinds show an icon,
 * time, title and content, and color the title and content by read state. Friend-request rows also
 * show either the button row or an agreed or refused label, depending on the item's status. Phone
 * numbers inside their content are colored through setNote and setClick.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.common.MyAdapter;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.http.glide.GlideApp;
import com.raltenia.y001.phone.location.other.StringUtils;

import java.util.List;

public class FindMessageAdapter extends MyAdapter<FindMessageBean.MessagesBean> {
    /**
     * 普通类型 item
     */
    private static final int TYPE_NORMAL = 1;
    /**
     * 头部类型 item
     */
    private static final int TYPE_TOP = 0;
    List<FindMessageBean.MessagesBean> messagesBeanList;
    Context mContext;

    public FindMessageAdapter(Context context, List<FindMessageBean.MessagesBean> messagesBeanList) {
        super(context);
        this.messagesBeanList = messagesBeanList;
        this.mContext = context;
    }

    /**
     * viewType comes from getItemViewType, so TYPE_TOP means the item has type 2.
     */
    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new ViewFriendHolder();
        }
        return new ViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 2 gives TYPE_TOP (0), while type 1 or any other value gives
        // TYPE_NORMAL (1).
        if (getItem(position).getType() == 2) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }


    private final class ViewFriendHolder extends BaseAdapter.ViewHolder {

        private ImageView mImageView;
        private TextView mName;
        private TextView mTime;
        private TextView item_content;
        private TextView friend_state_tv;
        private LinearLayout setting_layout;
        private AppCompatButton btn_dialog_add_cancel;
        private AppCompatButton btn_dialog_add_ok;

        private ViewFriendHolder() {
            super(R.layout.item_find_message_layout);

            mImageView = findViewById(R.id.home_photo_iv);
            mName = findViewById(R.id.home_name_tv);
            mTime = findViewById(R.id.home_time_tv);
            item_content = findViewById(R.id.item_content);
            friend_state_tv = findViewById(R.id.friend_state_tv);
            setting_layout = findViewById(R.id.setting_layout);
            btn_dialog_add_cancel = findViewById(R.id.btn_dialog_add_cancel);
            btn_dialog_add_ok = findViewById(R.id.btn_dialog_add_ok);
        }

        @Override
        public void onBindView(int position) {
            FindMessageBean.MessagesBean item = FindMessageAdapter.this.getItem(position);
            // The icon address is the base URL from userInfoBean with the icon path appended.
            GlideApp.with(getContext()).load(MyApplication.userInfoBean.getBaseurl() + item.getIcon()).into(mImageView);
            mTime.setText(item.getTime());
            mName.setText(item.getTitle());
            // Content goes through setNote so that phone numbers inside it are shown in
            // blue_home_item.
            setNote(item.getContent(),item_content);
            // An isRead of 1 uses message_yes, and any other value is colored as unread with
            // message_no.
            if (item.getIsRead() == 1) {
                mName.setTextColor(mContext.getResources().getColor(R.color.message_yes));
                item_content.setTextColor(mContext.getResources().getColor(R.color.message_yes));
            } else {
                item_content.setTextColor(mContext.getResources().getColor(R.color.message_no));
                mName.setTextColor(mContext.getResources().getColor(R.color.message_no));
            }
            // Status 1 shows the agreed label and status 2 the refused label. Any other status
            // hides the label and shows setting_layout. Both views are set on every bind because
            // holders are reused.
            if (item.getStatus() == 1) {
                setting_layout.setVisibility(View.GONE);
                friend_state_tv.setVisibility(View.VISIBLE);

                friend_state_tv.setText("已同意");
            } else if (item.getStatus() == 2) {
                setting_layout.setVisibility(View.GONE);
                friend_state_tv.setVisibility(View.VISIBLE);
                friend_state_tv.setText("已拒绝");

            } else {
                setting_layout.setVisibility(View.VISIBLE);
                friend_state_tv.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Colors each phone number that StringUtils.getPhoneNum finds in content. Null or empty
     * content empties the TextView and returns early.
     */
    private void setNote(String content, TextView item_content) {
        if (TextUtils.isEmpty(content)) {
            item_content.setText(content);
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        // The loop stops once getPhoneNum returns null or an empty string for the remaining text.
        String phone = StringUtils.getPhoneNum(content);
        String temp = content;
        while (!TextUtils.isEmpty(phone)) {
            // from is the number of characters cut from the front of content, so the search in the
            // full content starts where temp begins. For example, content of 30 characters with a
            // temp of 18 gives from = 12.
            setClick(spannableString, phone, item_content, content, content.length() - temp.length());
            // continue searching after the matched number
            temp = temp.substring(Math.min(temp.indexOf(phone) + 12, temp.length()));
            // The cut lands 12 characters past the start of the match. Math.min keeps it inside
            // temp, so temp becomes empty at the end at worst.
            phone = StringUtils.getPhoneNum(temp);
        }
        item_content.setText(spannableString);
        item_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adds only a color span to the given SpannableString, and setNote sets the text on the view
     * afterwards.
     */
    private void setClick(SpannableString spannableString, String phone, TextView item_content, String content, int from) {

        // Colors 11 characters from the first occurrence of phone at or after from in the full
        // content. Example: a number at index 4 gives span 4..15.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_home_item)), content.indexOf(phone, from), content.indexOf(phone, from) + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * The system-message row has the same icon, time, title and content as the friend row, but no
     * status label or buttons.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ImageView mImageView;
        private TextView mName;
        private TextView mTime;
        private TextView item_content;

        private ViewHolder() {
            super(R.layout.item_system_message_layout);

            mImageView = findViewById(R.id.home_photo_iv);
            mName = findViewById(R.id.home_name_tv);
            mTime = findViewById(R.id.home_time_tv);
            item_content = findViewById(R.id.item_content);
        }

        @Override
        public void onBindView(int position) {
            FindMessageBean.MessagesBean item = FindMessageAdapter.this.getItem(position);
            GlideApp.with(getContext()).load(MyApplication.userInfoBean.getBaseurl() + item.getIcon()).into(mImageView);
            mTime.setText(item.getTime());
            mName.setText(item.getTitle());
            // Content is set as plain text here, so phone numbers are not colored in this row
            // type.
            item_content.setText(item.getContent());
            if (item.getIsRead() == 1) {
                item_content.setTextColor(mContext.getResources().getColor(R.color.message_yes));
                mName.setTextColor(mContext.getResources().getColor(R.color.message_yes));
            } else {
                item_content.setTextColor(mContext.getResources().getColor(R.color.message_no));
                mName.setTextColor(mContext.getResources().getColor(R.color.message_no));
            }

        }
    }


}
