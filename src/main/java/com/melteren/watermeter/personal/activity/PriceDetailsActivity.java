/*
 * Shows the price details of one meter, received as the parcelable "object" extra, as a two-group
 * expandable list. The first group pairs eight fields of the meter's ReResult with labels. The
 * second lists six tier values, each followed by a unit suffix. Labels come from string arrays by
 * index, so their order must match the getter order used here.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExpandablePriceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.PriceDetails;
import com.melteren.watermeter.bean.PriceTitleName;
import com.melteren.watermeter.util.DateUtils;

import java.util.ArrayList;

public class PriceDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ExpandablePriceAdapter adapter;
    private MeterInfo meterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_details);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_priceDetails, getString(R.string.priceDetails));
        showPriceDetails();
    }

    private void showPriceDetails() {
        // Without the parcelable the activity closes before any list is built, and the adapter
        // stays null.
        meterInfo = getIntent().getParcelableExtra("object");
        if(meterInfo==null){
            finish();
            return;
        }
        ArrayList<MultiItemEntity> list = buildPriceList(meterInfo);
        adapter = new ExpandablePriceAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }

    private ArrayList<MultiItemEntity> buildPriceList(MeterInfo meterInfo) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // priceTitles needs at least two entries, priceDetails1 eight and priceDetails2 six. A
        // shorter array throws ArrayIndexOutOfBoundsException during onCreate.
        String[] priceTitles = getResources().getStringArray(R.array.priceTitleNames);
        PriceTitleName title1 = new PriceTitleName(priceTitles[0]);
        String[] details1 = getResources().getStringArray(R.array.priceDetails1);
        MeterInfo.ReResult result= meterInfo.getReResult();
        // P_Name is passed as it is. The following values are turned into text with
        // String.valueOf.
        title1.addSubItem(new PriceDetails( details1[0],result.getP_Name()));
        title1.addSubItem(new PriceDetails( details1[1],String.valueOf(result.getP_Base1())));
        title1.addSubItem(new PriceDetails( details1[2],String.valueOf(result.getP_PriceRate())));
        title1.addSubItem(new PriceDetails( details1[3],String.valueOf(result.getAK_Name())));
        title1.addSubItem(new PriceDetails( details1[4],String.valueOf(result.getP_LimitMoney())));
        title1.addSubItem(new PriceDetails( details1[5],String.valueOf(result.getP_Other1())));
        title1.addSubItem(new PriceDetails( details1[6],String.valueOf(result.getP_Price1())));
        // The last row of the first group is turned into text by DateUtils.monthNumberToName, not
        // String.valueOf.
        title1.addSubItem(new PriceDetails( details1[7], DateUtils.monthNumberToName(result.getP_Ton3())));

        String[] details2 = getResources().getStringArray(R.array.priceDetails2);
        PriceTitleName title2 = new PriceTitleName(priceTitles[1]);
        // Joins the metering and time units with a slash inside full-width parentheses. With units
        // "t" and "month", each tier value ends in "（t/month）".
        String unit = "（" + result.getMeteringUnit() + "/" + result.getTimeUnit() + "）";
        title2.addSubItem(new PriceDetails( details2[0], result.getP_Ton1()+unit));
        title2.addSubItem(new PriceDetails( details2[1], result.getP_Base2()+unit));
        title2.addSubItem(new PriceDetails( details2[2], result.getP_Price2()+unit));
        title2.addSubItem(new PriceDetails( details2[3], result.getP_Ton2()+unit));
        title2.addSubItem(new PriceDetails( details2[4], result.getP_Base3()+unit));
        title2.addSubItem(new PriceDetails( details2[5], result.getP_Price3()+unit));

        // Insertion order is display order: the first title's group above the second's.
        list.add(title1);
        list.add(title2);
        return list;
    }
}
