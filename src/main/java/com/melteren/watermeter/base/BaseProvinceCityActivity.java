/*
 * Loads the province and city lists from the province.json asset on a worker thread and shows them
 * in a two-level picker that reports the chosen names to onCitySelected. A MSG_PARSE_START message
 * starts the single parse thread. buildCityList fills provinces and cities and posts
 * MSG_PARSE_SUCCESS, and the handler then sets isParsed, which showCityPicker checks before
 * opening.
 */
package com.melteren.watermeter.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.JsonBean;
import com.melteren.watermeter.util.AssetTextReader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class BaseProvinceCityActivity extends BasePicSelectActivity {

    /**
     * 子类回调：城市选择完成
     */
    public abstract void onCitySelected(String province, String city);

    public static final int MSG_PARSE_START = 1;
    public static final int MSG_PARSE_SUCCESS = 2;
    public static final int MSG_PARSE_FAILED = 3;

    /**
     * provinces is replaced in one step by buildCityList, while cities is appended to with one
     * list per province in the same order, so cities.get(i) belongs to provinces.get(i).
     */
    public ArrayList<JsonBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public boolean isParsed = false;
    public Thread parseThread;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * worker are handled on the main looper.
     */
    public Handler parseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PARSE_START:
                    // A second MSG_PARSE_START is ignored once the thread exists, so parsing runs
                    // at most once per instance.
                    if(parseThread == null) {
                        MeterLog.logInfo("Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                buildCityList();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case MSG_PARSE_SUCCESS:
                    MeterLog.logInfo("Parse Succeed");
                    isParsed = true;
                    break;
                case MSG_PARSE_FAILED:
                    MeterLog.logInfo("Parse Failed");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 显示城市选择器
     */
    public void showCityPicker() {
        // The lists are complete only once isParsed is set, so the picker waits for it.
        if (!isParsed) {
            ToastUtil2.postShort(getString(R.string.data_parsing));
            return;
        }
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(this,
                new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the province and option2 the city within it, matching
                        // the aligned lists.
                        String provinceName = provinces.get(options1).getPickerViewText();
                        String cityName = cities.get(options1).get(option2);
                        onCitySelected(provinceName, cityName);
                    }
                })
                .setTitleText(getString(R.string.city_select))
                    .setTitleColor(0xFF000000)
                    .setSubmitColor(0xFF000000)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }

    private void buildCityList() {
        String JsonData = new AssetTextReader().readAssetFile(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseJson(JsonData);//用Gson 转成实体

        provinces = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }

            // Added even when a province has no cities, which keeps the indexes aligned.
            cities.add(CityList);//添加该省所有地区数据
        }
        // Sent from the worker thread; the handler sets isParsed on its own thread.
        parseHandler.sendEmptyMessage(MSG_PARSE_SUCCESS);
    }

    public ArrayList<JsonBean> parseJson(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into a string and mapped by Gson; a non-object
                // element makes optJSONObject return null, and the resulting exception ends the
                // loop in the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The entries parsed before the failure are still returned, and buildCityList then
            // builds from them and sends MSG_PARSE_SUCCESS.
            parseHandler.sendEmptyMessage(MSG_PARSE_FAILED);
        }

        return detail;
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
    }
}
