/*
 * Receives the repeat choice labels as a list of strings.
 */
package com.velravik.video.setting.repeat;

import com.velravik.video.base.mvp.IBaseView;
import java.util.List;

public interface RepeatPlanView extends IBaseView {

    void onGetPlanList(List<String> planStrList);
}
