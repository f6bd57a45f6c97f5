/*
 * Lets the user switch individual permissions on and off and hands the choice back to the calling
 * screen. Each toggle reaches onAuthCheckedChanged with its list position, which records the
 * position and updates an OpAuthority object. Pressing back joins the chosen names into one string
 * and returns that string together with the object as the result.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAreaAuthAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OpAuthority;
import com.melteren.watermeter.customView.switchbutton.OnSwitchCheckedListener;
import com.melteren.watermeter.util.MeterLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc：设置权限
 */
public class OperatorAuthActivity extends BaseActivity implements OnSwitchCheckedListener {

    @BindView(R.id.rvAuth)
    RecyclerView rvAuth;

    /**
     * 权限列表
     */
    private List<String> authNames;
    /**
     * 选中权限
     */
    private List<Integer> selectedPositions;
    private OpAuthority authority;
    private Method[] authMethods;

    private OperatorAreaAuthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_auth);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_operatorAuth, getString(R.string.operatorAuth));
        initViews();
    }

    private void initViews() {
        authority = new OpAuthority();
        try {
            // If this throws, the trace is printed and authMethods stays null, and that null is
            // still passed to setAuth on every toggle.
            authMethods = authority.getMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedPositions = new ArrayList<>();
        // Adapter positions index this list, so the order of the string array decides which
        // position means which permission.
        authNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.operatorAuth)));
        adapter = new OperatorAreaAuthAdapter(authNames, this);
        rvAuth.setLayoutManager(new LinearLayoutManager(this));
        rvAuth.setAdapter(adapter);
    }

    @Override
    public void onAuthCheckedChanged(CompoundButton switchButton, int position, boolean isChecked) {
        if (isChecked) {
            // Positions are kept in the order they were checked, and the returned names follow
            // that order.
            selectedPositions.add(position);
            authority.setAuth(authMethods, position, true);
        } else {
            // Integer.valueOf makes this remove the value itself; remove(int) would drop whatever
            // entry sits at that index.
            selectedPositions.remove(Integer.valueOf(position));
            authority.setAuth(authMethods, position, false);
        }
    }

    @Override
    public void onBackPressed() {
        StringBuilder sb = new StringBuilder();
        int size = selectedPositions.size();
        MeterLog.logInfo("--------------> size = " + size);
        for (int i = 0; i < size; i++) {
            // Example: checking positions 2 then 0 yields the name at 2, then 、, then the name at
            // 0. With nothing checked, the text is empty.
            sb.append(authNames.get(selectedPositions.get(i)));
            if (i != size - 1) {
                sb.append("、");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("content", sb.toString());
        intent.putExtra("auth", authority);
        // Result code 400 carries the joined names under content and the OpAuthority under auth.
        setResult(400, intent);
        MeterLog.logInfo("--------------> onDestroy, 权限= " + sb.toString());
        finish();
    }
}
