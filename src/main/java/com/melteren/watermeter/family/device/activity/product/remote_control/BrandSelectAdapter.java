/*
 * Shows brand names in a RecyclerView, one text row per BrandListBean, and lets a letter index
 * jump to the first row for a letter through getPositionForSection. Taps are passed to an
 * OnItemClickListener with the row position. setBrands swaps the list the adapter holds and
 * rebinds every row.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.xp.wavesidebar.BrandListBean;

import java.util.List;

public class BrandSelectAdapter extends RecyclerView.Adapter<BrandSelectAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<BrandListBean> brands;
    private OnItemClickListener listener;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BrandSelectAdapter(Context context, List<BrandListBean> brands) {
        inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.context = context;
    }

    public void setBrands(List<BrandListBean> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return brands.get(position);
    }

    /**
     * Returns the char code of the first letter of the entry's letters string, without changing
     * its case. The letters string must not be empty, or charAt(0) throws.
     */
    public int getSortLetter(final int pos) {
        return brands.get(pos).getLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first row whose upper-cased letters start with the given
     * char code, or -1 if no row does. For example, section 'B' (66) matches an entry with letters
     * "bmw", because "BMW" starts with 'B'.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = brands.get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public BrandSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rc_brand_select, parent, false);
        final BrandSelectAdapter.ViewHolder holder = new BrandSelectAdapter.ViewHolder(v);
        holder.nameView = (TextView) v.findViewById(R.id.tvName);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandSelectAdapter.ViewHolder holder, final int position) {
        // A click listener is attached only if one was set before this row was bound. It reports
        // the position captured when the row was bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.nameView.setText(brands.get(position).getBrandName());
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
