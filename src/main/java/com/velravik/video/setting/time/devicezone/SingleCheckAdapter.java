/*
 * Backs a ListView with a list of strings, showing a check icon on exactly the row at
 * selectPosition. Clicking a row's text moves selectPosition to that row, passes the row's string
 * and index to the callback, and redraws so the icon moves. setSelectItem moves the check from
 * code without calling the callback.
 */
package com.velravik.video.setting.time.devicezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener {
  private Context context;

  /**
   * Row index showing the check icon; it is not range-checked, so a value outside the list checks
   * no row.
   */
  private int selectPosition;

  private List<String> stringList;

  private final OnSingleCheckSelectCallback callback;

  class ViewHolder {
    TextView zoneNameTv;
    ImageView zoneSelectIv;

    public ViewHolder(View view) {
      zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
      zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
    }
  }

  public SingleCheckAdapter(Context context, List<String> stringList, int position, OnSingleCheckSelectCallback callback) {
    this.context = context;
    this.selectPosition = position;
    this.stringList = stringList;
    this.callback = callback;
  }

  @Override
  public int getCount() {
    return stringList.size();
  }

  @Override
  public Object getItem(int position) {
    return stringList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The listener is attached only when a row is first inflated; recycled rows keep it, and the
    // tag holding the row index is refreshed further down on every bind.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
      ViewHolder holder = new ViewHolder(convertView);
      initData(holder, position);
      convertView.setTag(holder);
    }
    ViewHolder holder = (ViewHolder) convertView.getTag();
    holder.zoneNameTv.setText(stringList.get(position));
    // With selectPosition 2, only row 2 shows the icon; INVISIBLE rather than GONE keeps the row
    // layout the same on every row.
    if (selectPosition == position) {
      holder.zoneSelectIv.setVisibility(View.VISIBLE);
    } else {
      holder.zoneSelectIv.setVisibility(View.INVISIBLE);
    }
    // 把position传递到onClick(View view) 里头，用来设置选项框显示
    holder.zoneNameTv.setTag(position);
    return convertView;
  }

  private void initData(ViewHolder holder, int position) {
    holder.zoneNameTv.setOnClickListener(this);
    holder.zoneNameTv.setTag(position);
  }

  @Override
  public void onClick(View v) {
    // The tag is the index set in getView, so a click on row 3 sets selectPosition to 3 and
    // reports stringList.get(3) before the redraw.
    int position = (Integer) v.getTag();
    selectPosition = position;
    if (callback != null) {
      callback.onSelect(v, stringList.get(position), position);
    }
    notifyDataSetChanged();
  }

  /**
   * Unlike a click, this does not notify the callback.
   */
  public void setSelectItem(int selectItem) {
    selectPosition = selectItem;
    notifyDataSetChanged();
  }
}
