/*
 * Backs an expandable shopping cart: each group is a shop from list and each child is one of that
 * shop's items. Selection is kept apart in isSelected, one map per shop from item position to
 * checked flag. getGroupView shows a shop as checked only when all of its item flags are true.
 * getChildView renders an item's checkbox, quantity, title, SKU, price, badges and image. Checkbox
 * clicks and minus/plus clicks are only forwarded to the listener interfaces with the row's
 * positions. The adapter changes neither the data nor the flags, so every change is left to the
 * caller.
 */
package com.elvidex.tongduimall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.model.CartChildBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseExpandableListAdapter {


    /**
     * Shops in display order. Group positions index into this list, and each element's getList()
     * holds that shop's items in child order.
     */
    private List<CartChildBean> list;

    //每个店铺一项，记录其下各商品的选中状态
    private List<HashMap<Integer, Boolean>> isSelected;


    //选择框点击事件接口
    private OnGroupCheckedBoxClickListener onGroupCheckedBoxClickListener;
    private OnChildCheckedBoxClickListener onChildCheckedBoxClickListener;
    private OnProductCountChangeListener onProductCountChangeListener;

    /**
     * Selection flags are not created here: setIsSelected must be called with one map per shop
     * before the list draws, or both view methods fail on a null list.
     */
    public CartAdapter(List<CartChildBean> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the shop's whole item list rather than a single item; childPosition is not read.
        return list.get(groupPosition).getList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after the data
        // changes, the same id can name a different item.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so inflating and looking up views
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_title, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Throws if isSelected is unset or holds fewer maps than there are shops.
        HashMap<Integer, Boolean> selectedList = getIsSelected().get(groupPosition);
        // Starts as true and flips on the first unchecked item, so {0=true, 1=false} gives false.
        // A shop with an empty map therefore shows as checked.
        boolean isSelected = true;

        for (Map.Entry<Integer, Boolean> entry : selectedList.entrySet()) {
            Boolean value = entry.getValue();
            if (!value) {
                isSelected = false;
                break;
            }
        }

        CartChildBean shopsBean = list.get(groupPosition);
        viewHolder.checkBox.setChecked(isSelected);
        viewHolder.txtTitle.setText(shopsBean.getShopname());

        // The listener reports the state computed at bind time. After flags change, the group row
        // must be bound again before a click reports the new state.
        final boolean finalIsSelected = isSelected;
        // Listeners are set again on every bind because a recycled view would otherwise keep the
        // positions captured for the row it showed before.
        viewHolder.itemCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupCheckedBoxClickListener != null) {
                    onGroupCheckedBoxClickListener.onClick(groupPosition, finalIsSelected);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ViewHolderChild viewHolderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_body, null);

            viewHolderChild = new ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        HashMap<Integer, Boolean> map = getIsSelected().get(groupPosition);
        // Unboxes the stored flag, so every child position needs an entry in the shop's map. A
        // missing key yields null and a NullPointerException.
        viewHolderChild.checkBox2.setChecked(map.get(childPosition));

        // Item data is read by position, so list and isSelected must stay aligned item for item.
        CartChildBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
        viewHolderChild.txtCount.setText("" + listBean.getQuantity());
        viewHolderChild.txtProductName.setText(listBean.getTitle());
        viewHolderChild.txtProductSku.setText(listBean.getSku());


        // An item with isintegral equal to 1 shows its integral price as a bare number plus both
        // integral markers. Any other value shows the price after a ¥ sign and hides both markers.
        if (listBean.getIsintegral() == 1) {
            viewHolderChild.txtProductPrice.setText("" + listBean.getIntegralprice());
            viewHolderChild.txtIsIntegral.setVisibility(View.VISIBLE);
            viewHolderChild.txtPriceType.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.txtProductPrice.setText("\u00A5" + listBean.getPrice());
            viewHolderChild.txtIsIntegral.setVisibility(View.GONE);
            viewHolderChild.txtPriceType.setVisibility(View.GONE);
        }

        // Both branches set visibility so that a recycled row never keeps the badge from the item
        // it showed before.
        if (listBean.iscombination()) {
            viewHolderChild.txtIsGroup.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.txtIsGroup.setVisibility(View.GONE);
        }

        // Glide shows default_img while loading and when a load fails, and into replaces any load
        // still pending on the recycled image view.
        Glide.with(parent.getContext()).load(listBean.getImgurl()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(viewHolderChild.imgProduct);

        viewHolderChild.itemCheckbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildCheckedBoxClickListener != null) {
                    // Unlike the group click, this reads the flag at click time, so it is current
                    // even if the row was not rebound. It also unboxes, so a missing entry throws.
                    onChildCheckedBoxClickListener.onClick(groupPosition, childPosition, getIsSelected().get(groupPosition).get(childPosition));
                }
            }
        });

        viewHolderChild.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductCountChangeListener != null) {
                    // Only reports positions: the adapter neither changes the quantity nor checks
                    // it against any bound.
                    onProductCountChangeListener.onReduceClick(groupPosition, childPosition);
                }
            }
        });

        viewHolderChild.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductCountChangeListener != null) {
                    onProductCountChangeListener.onPlusClick(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for item rows.
        return true;
    }

    /**
     * Holder for a shop header row, filled by ButterKnife.inject from the three annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.check_box)
        CheckBox checkBox;
        @InjectView(R.id.txt_title)
        TextView txtTitle;
        @InjectView(R.id.item_checkbox)
        RelativeLayout itemCheckbox;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Holder for an item row. Every field is looked up once when the row is inflated and reused on
     * each rebind.
     */
    static class ViewHolderChild {
        @InjectView(R.id.txt_is_group)
        TextView txtIsGroup;
        @InjectView(R.id.check_box2)
        CheckBox checkBox2;
        @InjectView(R.id.img_product)
        ImageView imgProduct;
        @InjectView(R.id.txt_product_name)
        TextView txtProductName;
        @InjectView(R.id.txt_product_price)
        TextView txtProductPrice;
        @InjectView(R.id.btn_reduce)
        TextView btnReduce;
        @InjectView(R.id.txt_count)
        TextView txtCount;
        @InjectView(R.id.btn_plus)
        TextView btnPlus;
        @InjectView(R.id.item_checkbox2)
        RelativeLayout itemCheckbox2;
        @InjectView(R.id.txt_product_sku)
        TextView txtProductSku;
        @InjectView(R.id.txt_is_integral)
        TextView txtIsIntegral;
        @InjectView(R.id.txt_price_type)
        TextView txtPriceType;

        ViewHolderChild(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that toggles flags changes what the next bind
     * shows.
     */
    public List<HashMap<Integer, Boolean>> getIsSelected() {
        return isSelected;
    }

    /**
     * Swaps the shop list without notifying the view, so the caller must keep isSelected matching
     * the new list and start a refresh.
     */
    public void setList(List<CartChildBean> list) {
        this.list = list;
    }

    public void setIsSelected(List<HashMap<Integer, Boolean>> isSelected) {
        this.isSelected = isSelected;
    }

    public void setOnGroupCheckedBoxClickListener(OnGroupCheckedBoxClickListener onGroupCheckedBoxClickListener) {
        this.onGroupCheckedBoxClickListener = onGroupCheckedBoxClickListener;
    }

    public void setOnChildCheckedBoxClickListener(OnChildCheckedBoxClickListener onChildCheckedBoxClickListener) {
        this.onChildCheckedBoxClickListener = onChildCheckedBoxClickListener;
    }

    public void setOnProductCountChangeListener(OnProductCountChangeListener onProductCountChangeListener) {
        this.onProductCountChangeListener = onProductCountChangeListener;
    }

    /**
     * Receives the shop position and its all-checked state as computed at the row's last bind.
     */
    public interface OnGroupCheckedBoxClickListener {
        void onClick(int groupPosition, boolean isSelected);
    }

    /**
     * Receives the item's group and child positions and its flag as read at click time.
     */
    public interface OnChildCheckedBoxClickListener {
        void onClick(int groupPosition, int childPosition, boolean isSelected);
    }

    public interface OnProductCountChangeListener {
        void onReduceClick(int groupPosition, int childPosition);

        void onPlusClick(int groupPosition, int childPosition);
    }
}
