/*
 * Presents a four-column grid of room presets and opens AddRoomActivity for the one tapped.
 * loadRoomData pairs each image from one resource array with the name at the same index in
 * another, and setupAdapter then shows the result. The last grid entry opens AddRoomActivity
 * without a preset, while every other entry passes its RoomBean.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AddRoomAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.RoomBean;
import com.melteren.watermeter.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 创建房间
 *
 */

public class RoomSelectActivity extends BaseActivity {

    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;

    private List<RoomBean> rooms;
    private UserInfo userInfo;
    private int[] resIds;
    private String[] names;
    private AddRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_select);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_roomAdd, getString(R.string.create_room));

        userInfo = MyApp.getInstance().getUserInfo();

        loadRoomData();

        setupAdapter();

    }

    private void loadRoomData() {
        rooms = new ArrayList<>();

        // getResourceId returns 0 for an entry that is not a resource reference, and the
        // TypedArray must be recycled once read.
        TypedArray ta = getResources().obtainTypedArray(R.array.roomImg);
        int len = ta.length();
        resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();

        names = getResources().getStringArray(R.array.roomList);

        // Driven by the image count, so the name array needs at least as many entries; with 9
        // images and 8 names the ninth pass throws ArrayIndexOutOfBoundsException.
        for(int i=0; i<resIds.length; i++) {
            RoomBean bean = new RoomBean();
            bean.setName(names[i]);
            bean.setResId(resIds[i]);
            rooms.add(bean);
        }
    }

    private void setupAdapter() {
        if(adapter==null) {
            adapter = new AddRoomAdapter(rooms);
            rvRoomList.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvRoomList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RoomBean selectedRoom = rooms.get(position);
                    Intent intent = new Intent(mContext, AddRoomActivity.class);
                    // With 9 rooms, positions 0 to 7 send their bean as "object" and position 8
                    // starts AddRoomActivity with no extra.
                    if(position!=rooms.size()-1) {
                        intent.putExtra("object", selectedRoom);
                    }
                    startActivity(intent);
                }
            });
        } else {
            adapter.setNewData(rooms);
        }
    }
}
