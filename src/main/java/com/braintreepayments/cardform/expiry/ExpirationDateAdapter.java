/*
 * Turns a list of expiry-date strings into TextView cells, drawing the one selected cell with a
 * rounded filled background and greying out disabled cells. The selection can change from outside
 * through setSelectedPosition or from a tap on a cell. Both paths store the index and call
 * notifyDataSetChanged, so every visible cell is rebuilt through getView. A tap also vibrates
 * briefly and passes the position to the registered item-click listener, so the host learns of the
 * pick while the adapter keeps its own highlight.
 */
package com.braintreepayments.cardform.expiry;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braintreepayments.cardform.R;

import java.util.ArrayList;
import java.util.List;

public class ExpirationDateAdapter extends ArrayAdapter<String> {

    /**
     * -1 means no cell is selected; no adapter position is negative, so no cell is highlighted
     * until a position is set or tapped.
     */
    private int selectedPosition = -1;
    private ShapeDrawable selectedBackground;
    private ExpiryStyle style;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * setDisabledPositions stores the caller's list itself, so later changes to that list show up
     * on the next redraw.
     */
    private List<Integer> disabledPositions = new ArrayList<>();

    public ExpirationDateAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public ExpirationDateAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public ExpirationDateAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    public ExpirationDateAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public ExpirationDateAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    public ExpirationDateAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * getView reads style and selectedBackground, which only this constructor sets, so adapters
     * whose cells are drawn through getView must be built with this constructor.
     */
    public ExpirationDateAdapter(Context context, ExpiryStyle style, List<String> data) {
        super(context, R.layout.bt_expiration_date_item, data);
        this.style = style;

        float cornerRadius = context.getResources()
                .getDimension(R.dimen.bt_expiration_date_item_selected_background_radius);
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // every corner gets the same rounding; the null inset and inner radii give a solid filled
        // shape.
        float[] outerRadius = new float[]{
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
        };
        selectedBackground = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
        selectedBackground.getPaint().setColor(this.style.getSelectedBackgroundColor());
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setDisabledPositions(List<Integer> positions) {
        disabledPositions = positions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        // Views are recycled through convertView, so the enabled flag, background and text colour
        // are reset on every call; otherwise a cell disabled earlier would keep that look at a new
        // position.
        v.setEnabled(true);
        // Selection wins over disabling: a selected position that is also in disabledPositions is
        // drawn enabled, with the selected colours.
        if (selectedPosition == position) {
            v.setBackgroundDrawable(selectedBackground);
            v.setTextColor(style.getSelectedTextColor());
        } else {
            v.setBackgroundResource(android.R.color.transparent);
            if (disabledPositions.contains(position)) {
                v.setTextColor(style.getDisabledTextColor());
                v.setEnabled(false);
            } else {
                v.setTextColor(style.getTextColor());
            }
        }

        // A new listener is set on each bind so that it captures this call's position rather than
        // the position the recycled view had before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();

                Haptics.vibrate(getContext(), 10);

                if (itemClickListener != null) {
                    // No AdapterView is available here, so the listener gets null as its parent,
                    // and the position is passed again as the id.
                    itemClickListener.onItemClick(null, v, position, position);
                }

            }
        });
        return v;
    }

}
