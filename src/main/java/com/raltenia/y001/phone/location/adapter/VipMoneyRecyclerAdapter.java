/*
 * Shows VIP recharge options as rows from item_vip_money_recyler_layout and keeps exactly one of
 * them marked selected. Callers supply data through notifyAdapter, which either replaces or
 * appends to the list. onBindViewHolder fills each row's title, amount, description and optional
 * limit note, and copies the bean's selected flag onto three views. Clicking a row's content area
 * selects that bean, clears every other bean, reports the position to the registered listener and
 * redraws all rows so the selection styling follows.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

public class VipMoneyRecyclerAdapter extends RecyclerView.Adapter<VipMoneyRecyclerAdapter.MyViewHolder> {

    /**
     * Starts as an empty list owned by the adapter. After a replacing notifyAdapter call it is the
     * caller's own list object, so any later changes the caller makes to it appear on the next
     * redraw.
     */
    List<VipBean.RechargeListBean> listBeans = new ArrayList<>();

    Context mContext;

    public VipMoneyRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * When isAdd is false, the current list is emptied and replaced by the caller's own list
     * object; the same list passed again is kept, not emptied. When isAdd is true, the items are
     * appended. Either way every row is redrawn.
     */
    public void notifyAdapter(List<VipBean.RechargeListBean> beans, boolean isAdd) {
        if (!isAdd) {
            if (listBeans != beans) {
                listBeans.clear();
            }
            listBeans = beans;
        } else {
            listBeans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_money_recyler_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The bean is looked up by the holder's current adapter position. A null entry skips all
        // binding, so a reused row keeps the text, state and click listener from its previous
        // item.
        VipBean.RechargeListBean bean = listBeans.get(holder.getAdapterPosition());
        if (bean != null) {

            holder.mType.setText(bean.getTitle());
            // Concatenating with an empty string turns getMoney's value into its string form for
            // setText.
            holder.money.setText(bean.getMoney() + "");
            holder.item_preferential.setText(bean.getDesc());
            // The limit note is shown only when it has text and is set GONE otherwise, so a reused
            // row shows no stale note and an empty note takes no space.
            if (!TextUtils.isEmpty(bean.getLimitIntro())) {
                holder.item_couple.setVisibility(View.VISIBLE);
                holder.item_couple.setText(bean.getLimitIntro());
            } else {
                holder.item_couple.setVisibility(View.GONE);
            }

            // Both branches set all three views explicitly, so a reused row never keeps the
            // previous item's selected state.
            if (bean.isSelected()) {
                holder.imageView.setSelected(true);
                holder.money_layout.setSelected(true);
                holder.item_preferential.setSelected(true);
            } else {
                holder.money_layout.setSelected(false);
                holder.imageView.setSelected(false);
                holder.item_preferential.setSelected(false);
            }


            // The click listener is replaced on every bind. Example with three beans and position
            // 1: bean 0 is cleared, bean 1 is selected and the listener receives 1 before bean 2
            // is cleared, then every row is redrawn.
            holder.mContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (i == position) {
                            listBeans.get(i).setSelected(true);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickListener(position);
                            }
                        } else {
                            listBeans.get(i).setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Null until setOnItemClickListener is called. Clicks still move the selection when no
     * listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }


    /**
     * 设置点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Follows listBeans, so after a replacing notifyAdapter call the count is the size of the
        // caller's list.
        return listBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_type)
        TextView mType;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.content_ll)
        View mContentLl;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.money_layout)
        View money_layout;
        @BindView(R.id.item_preferential)
        TextView item_preferential;
        @BindView(R.id.item_couple)
        TextView item_couple;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
