/*
 * Shows a list of country codes and returns the one the user taps. onCreate asks
 * SelectCountryPresenterImpl for the list and shows a loading state; the presenter calls back
 * showCountryCodeList. That callback fills sourcelist and attaches or refreshes
 * CountryCodeAdapter. A row tap puts the chosen CountryCode in the result intent under
 * "COUNTRYCODE" with RESULT_OK and closes the screen, and the caller's onActivityResult reads it.
 */
package com.velravik.video.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.presenter.SelectCountryPresenterImpl;
import com.velravik.video.account.view.ISelectCountryView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {

    @BindView(R.id.list)
    ListView listview;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitleBar;
    /**
     * Shared by reference with the adapter, so anything appended here is seen after
     * notifyDataSetChanged.
     */
    private ArrayList<CountryCode> sourcelist = new ArrayList<>();
    private CountryCodeAdapter adapter;

    private SelectCountryPresenterImpl selectCountryPresenter;
    /**
     * Set from the caller's "COUNTRYCODE" extra and set again on a row tap; the returned value
     * comes from sourcelist, not from this field.
     */
    private CountryCode selectCountry = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        selectCountryPresenter = new SelectCountryPresenterImpl(this);
        // The presenter is created before binding, but its list callback touches listview, which
        // bind fills in.
        ButterKnife.bind(this);
        // The request is made before loading() and initViews run; showCountryCodeList ends the
        // loading state with cancelLoading.
        selectCountryPresenter.getCountryCodeList();
        loading();
        initViews();
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout selectCountryRl;
        ImageView imgCountryFlag;
        TextView tvCountry;
        ImageView imgSelect;

        public ViewHolder(View view) {
            selectCountryRl = (RelativeLayout) view.findViewById(R.id.select_country_layout);
            imgCountryFlag = (ImageView) view.findViewById(R.id.imgview);
            tvCountry = (TextView) view.findViewById(R.id.tv_country);
            imgSelect = (ImageView) view.findViewById(R.id.img_select);
        }
    }

    private void initViews() {
        // Null if the caller passed no "COUNTRYCODE" extra.
        selectCountry = (CountryCode) getIntent().getSerializableExtra("COUNTRYCODE");
        tvTitleBar.setText(R.string.countrycode);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleleft() {
        finish();
    }


    @Override
    public void showCountryCodeList(CountryCodeResult result) {
        cancelLoading();
        List<CountryCode> countryCodeList = result.getCountryCodes();
        // Each call adds to the list without clearing it, so a repeated callback leaves the
        // earlier entries in place.
        sourcelist.addAll(countryCodeList);
        // The adapter is created on the first result and only told to refresh after that, because
        // it already holds sourcelist.
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, sourcelist);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class CountryCodeAdapter extends BaseAdapter {

        private List<CountryCode> data;
        Activity context;

        public CountryCodeAdapter(Activity context, List<CountryCode> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list shows as empty rather than throwing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? 0 : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle; otherwise the
            // holder saved in the tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.counrtylist_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            setData(holder, position);
            return convertView;
        }

        private void setData(final ViewHolder holder, final int position) {
            // Row text is the region name, then the phone code in parentheses; a region named "X"
            // with code "1" shows "X (1)".
            holder.tvCountry.setText(data.get(position).getRegionName() + " (" + data.get(position).getPhoneCode() + ")");
            // The listener is set again on every bind, because a recycled row must report its new
            // position and not the old one captured by final.
            holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    selectCountry = sourcelist.get(position);
                    Intent intent = new Intent();
                    // Uses the same "COUNTRYCODE" key that RegistActivity reads, and RESULT_OK is
                    // what makes it read the extra at all.
                    intent.putExtra("COUNTRYCODE", sourcelist.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
