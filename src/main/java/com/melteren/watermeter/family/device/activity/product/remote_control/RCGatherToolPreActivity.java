/*
 * Collects a remote control's market details and opens RCGatherToolActivity with them. Each text
 * row opens a result screen through goResultActivity with its own request code, and
 * onActivityResult writes the returned "content" string back into the row that code belongs to.
 * Each photo tap records in picTarget which of the three images is being chosen. onImageSelected
 * later reads picTarget, shows the bitmap and stores an encoded string of it, working on a worker
 * thread. Next copies the row texts and the three encoded strings into a new
 * UploadRCInfoRequestBean and passes it on with the category code received at start.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;

public class RCGatherToolPreActivity extends BasePicSelectActivity {

    /**
     * Carries the category code from start through to RCGatherToolActivity.start unchanged.
     */
    private static final String CATEGORY_CODE = "category_code";

    /**
     * Each code ties one result screen to the TextView that onActivityResult fills, so the codes
     * must stay distinct.
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_TYPE = 2;
    private static final int REQUEST_TYPE_BY_DEVICE = 3;
    private static final int REQUEST_MARK = 5;
    private static final int REQUEST_DEVICE = 6;
    private static final int REQUEST_OTHER = 7;

    @BindView(R.id.tv_device)
    TextView mDeviceView;
    @BindView(R.id.tv_brand)
    TextView mBrandView;
    @BindView(R.id.tv_type)
    TextView mTypeView;
    @BindView(R.id.tv_type_by_device)
    TextView mTypeByDeviceView;
    @BindView(R.id.tv_mark)
    TextView mMarkView;
    @BindView(R.id.tv_other)
    TextView mOtherView;
    @BindView(R.id.iv_front)
    ImageView mFrontView;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.iv_device_type)
    ImageView mDeviceTypeImageView;

    /**
     * 1 is the front image, 2 the back and 3 the device-type image. It is set just before the
     * picker opens and read when the picked bitmap arrives.
     */
    private int picTarget = 1;
    /**
     * Each holds the encoded image string once a photo is picked and stays empty otherwise; all
     * three are sent as they are.
     */
    private String frontPicUrl = "";
    private String backPicUrl = "";
    private String devicePicUrl = "";
    private String categoryCode = "";

    public static void start(Context context, String categoryCode) {
        Intent intent = new Intent(context, RCGatherToolPreActivity.class);
        intent.putExtra(CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_gather_tool_pre);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.add_market_info), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // null if the extra was absent.
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE);

        setupViews();

        useCrop = false;
    }

    private void setupViews() {

    }

    @OnClick({R.id.tv_brand, R.id.btn_next, R.id.iv_back, R.id.tv_type, R.id.tv_device, R.id.tv_type_by_device,
            R.id.tv_mark, R.id.iv_front, R.id.iv_device_type, R.id.tv_other})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                // Every row passes its title and request code; the result comes back in
                // onActivityResult.
                goResultActivity(getString(R.string.brand), REQUEST_BRAND);
                break;
            case R.id.tv_type:
                goResultActivity(getString(R.string.type_for_rc), REQUEST_TYPE);
                break;
            case R.id.tv_device:
                goResultActivity(getString(R.string.device), REQUEST_DEVICE);
                break;
            case R.id.tv_type_by_device:
                goResultActivity(getString(R.string.type_for_device), REQUEST_TYPE_BY_DEVICE);
                break;
            case R.id.tv_mark:
                goResultActivity(getString(R.string.mark), REQUEST_MARK);
                break;
            case R.id.tv_other:
                goResultActivity(getString(R.string.warn_message_other), REQUEST_OTHER);
                break;
            // picTarget must be set before the picker opens so that onImageSelected knows which
            // view and field to fill.
            case R.id.iv_front:
                picTarget = 1;
                showPicSelectPop(mFrontView);
                break;
            case R.id.iv_back:
                picTarget = 2;
                showPicSelectPop(mBackView);
                break;
            case R.id.iv_device_type:
                picTarget = 3;
                showPicSelectPop(mDeviceTypeImageView);
                break;
            case R.id.btn_next:
                String device = mDeviceView.getText().toString();
                String brand = mBrandView.getText().toString();
                String type = mTypeView.getText().toString();
                String typeByDevice = mTypeByDeviceView.getText().toString();
                String mark = mMarkView.getText().toString();
                String other = mOtherView.getText().toString();

                // Nothing is validated here, so empty rows go through as empty strings. The device
                // text becomes the category name, and type and typeByDevice become the remote and
                // device model numbers.
                UploadRCInfoRequestBean infoRequestBean = new UploadRCInfoRequestBean();
                infoRequestBean.setCategoryName(device);
                infoRequestBean.setBrandName(brand);
                infoRequestBean.setRemarks(mark);
                infoRequestBean.setRemoteModelNum(type);
                infoRequestBean.setDeviceModelNum(typeByDevice);
                infoRequestBean.setFacePicUrl(frontPicUrl);
                infoRequestBean.setBackPicUrl(backPicUrl);
                infoRequestBean.setDevicePicUrl(devicePicUrl);

                RCGatherToolActivity.start(mContext, categoryCode, infoRequestBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no extras leaves every row unchanged.
        if (data != null && data.getExtras() != null) {
            // Every result screen returns its text under the key "content". The request code alone
            // decides which row receives it; resultCode is not checked.
            String result = data.getExtras().getString("content");
            switch (requestCode) {
                case REQUEST_BRAND:
                    mBrandView.setText(result);
                    break;
                case REQUEST_TYPE:
                    mTypeView.setText(result);
                    break;
                case REQUEST_TYPE_BY_DEVICE:
                    mTypeByDeviceView.setText(result);
                    break;
                case REQUEST_MARK:
                    mMarkView.setText(result);
                    break;
                case REQUEST_DEVICE:
                    mDeviceView.setText(result);
                    break;
                case REQUEST_OTHER:
                    mOtherView.setText(result);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Every branch does the same work for a different view and field. It shows progress, then on a
     * new thread displays the bitmap through ImageLoader.loadBitmapOnUiThread, encodes it with
     * DateUtils.encodeBitmap and hides the progress dialog on the main thread. A picTarget outside
     * 1 to 3 does nothing.
     */
    @Override
    public void onImageSelected(final Bitmap bitmap) {
        if (picTarget == 1) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mFrontView);
                    // The string is written on the worker thread and read when Next is tapped.
                    frontPicUrl = DateUtils.encodeBitmap(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        } else if (picTarget == 2) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mBackView);
                    backPicUrl = DateUtils.encodeBitmap(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        } else if (picTarget == 3) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mDeviceTypeImageView);
                    devicePicUrl = DateUtils.encodeBitmap(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();

        }
    }


}
