/*
 * Binds each smart task to a list row and connects the row's controls to the server. Each row
 * shows the task name, a trigger icon, a link icon and up to three execute-device icons. A tap on
 * the run button or the on/off checkbox builds a ControlTaskRequestBean from the logged-in user's
 * token and id and posts it. Every reply, good or bad, ends in notifyDataSetChanged, so rows are
 * rebound from the task beans. A long press opens an operator popup whose delete entry posts a
 * delete request and, on success, an UpdateMyTaskEvent on EventBus. A plain tap replaces
 * SmartTaskManager's draft with an empty AddSmartTask and opens CreateTaskActivity for that task
 * id.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.ControlTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.DeleteTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MyTaskAdapter extends ItemViewBinder<GetTaskListResultBean.SmartTaskListBean, MyTaskAdapter.MyTaskViewHolder> {
    
    /**
     * Host screen, used to inflate icon views, read strings, show the popup, post toasts' texts
     * and start CreateTaskActivity.
     */
    private Activity activity;
    /**
     * View the operator popup is anchored to; one view is shared by every row, so the popup does
     * not appear next to the pressed row.
     */
    private View anchorView;
    
    public MyTaskAdapter(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }
    
    @NonNull
    @Override
    protected MyTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to its parent.
        View view = layoutInflater.inflate(R.layout.item_task_list, viewGroup, false);
        return new MyTaskViewHolder(view);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull MyTaskViewHolder ActionViewHolder, @NonNull GetTaskListResultBean.SmartTaskListBean myActionList) {
        ActionViewHolder.bind(myActionList);
    }
    
    /**
     * Holds one row's views; the same holder is rebound to other tasks as the list scrolls, so
     * bind must reset everything it sets.
     */
    class MyTaskViewHolder extends RecyclerView.ViewHolder {
        
        TextView actionName;
        LinearLayout iconLayout;
        Button executeButton;
        CheckBox checkBox;
        LinearLayout rootView;
    
        //保存这个item对应的数据对象
        private GetTaskListResultBean.SmartTaskListBean task;
    
        //弹窗操作
        private PopupWindow popupWindow;
    
        public MyTaskViewHolder(View itemView) {
            super(itemView);
            
            actionName = itemView.findViewById(R.id.tv_action_name);
            iconLayout = itemView.findViewById(R.id.ll_icons);
            executeButton = itemView.findViewById(R.id.btn_excute);
            checkBox = itemView.findViewById(R.id.checkbox);
            rootView = itemView.findViewById(R.id.ll_rootview);
        }
        
        /**
         * A null task leaves the views showing whatever the holder displayed before. Listeners are
         * attached again on every bind and capture the task parameter, so a recycled row always
         * acts on the task it currently shows.
         */
        public void bind(GetTaskListResultBean.SmartTaskListBean task) {
            this.task = task;
            
            if(null != this.task) {
                actionName.setText(task.getTaskName());
    
                // Execute mode 0 marks a manually run task, which gets a run button; any other
                // mode gets an on/off checkbox instead.
                if (0 == task.getExecuteMode()) {
                    //手动触发
                    executeButton.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                }
                else {
                    //自动触发
                    executeButton.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    // The tick mirrors status, with 1 meaning on. Because it is set from the bean
                    // on every bind, the rebind that follows a failed toggle puts the box back to
                    // the stored status.
                    checkBox.setChecked(1 == task.getStatus());
                }
    
                renderIcons(task, iconLayout);
    
                executeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行任务
                        sendControlRequest(task, 1, null);
                    }
                });
    
                // A click listener, not a checked-change listener, so the setChecked call during
                // bind sends no request. By the time onClick runs the box has already flipped, so
                // isChecked is the state the user asked for: unchecking an enabled task sends
                // status 0.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开启关闭任务
                        int i = checkBox.isChecked() ? 1 : 0;
                        sendControlRequest(task, null, i);
                    }
                });
    
                // Returning true consumes the long press, so the row's click listener does not
                // also open the edit screen.
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //长按进入弹窗
                        showOperatorPopup(task);
                        return true;
                    }
                });
    
                // Resetting the manager's task to a fresh AddSmartTask before opening the edit
                // screen keeps an earlier draft from carrying over into it.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入编辑任务
                        SmartTaskManager.getInstance().setTask(new AddSmartTask());
                        CreateTaskActivity.startWithTaskId(activity, (long) task.getTaskId());
                    }
                });
            }
        }
    
        /**
         * Builds the icon strip from scratch: one trigger icon, a link icon, then execute-device
         * icons. Clearing first is required because the holder is recycled and would otherwise
         * keep the previous task's icons. Example: an automatic task with two trigger devices and
         * five execute devices gets the first trigger's logo, the link icon, three execute logos
         * and an ellipsis, six children in all.
         */
        private void renderIcons(GetTaskListResultBean.SmartTaskListBean myActionList, LinearLayout iconLayout) {
            iconLayout.removeAllViews();
            
            if (0 == myActionList.getExecuteMode()) {
                //手动触发
                ImageView sdxzIcon = createIconRes(R.mipmap.sdxz_icon);
                iconLayout.addView(sdxzIcon);
            }
            else {
                //自动触发
                List<GetTaskListResultBean.SmartTaskListBean.TriggerDeviceListBean> triggerDeviceList = myActionList.getTriggerDeviceList();
                // With no trigger list, an empty list or a null first entry, an icon is still
                // added with an empty URL, so the strip always keeps its first slot.
                if (null != triggerDeviceList && triggerDeviceList.size() > 0) {
                    //取第一个触发设备的图标
                    GetTaskListResultBean.SmartTaskListBean.TriggerDeviceListBean triggerDeviceListBean = triggerDeviceList.get(0);
                    if (null != triggerDeviceListBean) {
                        ImageView iconImg = createIcon(triggerDeviceListBean.getDeviceTypeLogoURL());
                        iconLayout.addView(iconImg);
                    }
                    else {
                        ImageView icon = createIcon("");
                        iconLayout.addView(icon);
                    }
                }
                else {
                    ImageView icon = createIcon("");
                    iconLayout.addView(icon);
                }
            }
            
            //渲染连接图标
            ImageView linkImg = createIconRes(R.mipmap.ic_my_task_link);
            iconLayout.addView(linkImg);
            
            List<GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean> executeDeviceList = myActionList.getExecuteDeviceList();
            if (null != executeDeviceList && executeDeviceList.size() > 0) {
                // Caps the icons at three: a list of 2 shows 2 icons, a list of 5 shows 3 and gets
                // the ellipsis added below.
                int iconCount = executeDeviceList.size() > 3 ? 3 : executeDeviceList.size();
                for (int i = 0; i < iconCount; i++) {
                    GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean executeDeviceListBean = executeDeviceList.get(i);
                    // A null entry still takes a slot with an empty URL, so the number of icons
                    // always equals the capped count.
                    if (null != executeDeviceListBean) {
                        ImageView iconImg = createIcon(executeDeviceListBean.getDeviceTypeLogoURL());
                        iconLayout.addView(iconImg);
                    }
                    else {
                        ImageView icon = createIcon("");
                        iconLayout.addView(icon);
                    }
                }
                
                //如果图标多于三个，显示省略号
                if (executeDeviceList.size() > 3) {
                    TextView ellipsis = createEllipsis();
                    iconLayout.addView(ellipsis);
                }
            }
        }
        
        /**
         * Inflates a new icon layout on each call and loads the logo URL through ImageLoader, with
         * my_normall_photo as the placeholder.
         */
        private ImageView createIcon(String deviceTypeLogoURL) {
            
            View inflate = View.inflate(activity, R.layout.item_task_icon, null);
            ImageView imageView = inflate.findViewById(R.id.iv_icon);
            ImageLoader.loadImageWithPlaceholder(activity, deviceTypeLogoURL, R.mipmap.my_normall_photo, imageView);
            return imageView;
        }
        
        /**
         * Uses the same layout as createIcon but shows a bundled drawable instead of loading a
         * URL.
         */
        private ImageView createIconRes(@DrawableRes int resId) {
            View inflate = View.inflate(activity, R.layout.item_task_icon, null);
            ImageView imageView = inflate.findViewById(R.id.iv_icon);
            
            imageView.setImageResource(resId);
            
            return imageView;
        }
        
        /**
         * Inflates the text view appended after the third execute-device icon.
         */
        private TextView createEllipsis() {
            View inflate = View.inflate(activity, R.layout.item_task_ellipsis, null);
            return inflate.findViewById(R.id.tv_ellipsis);
        }
    
        /**
         * 发起执行任务和开关智能任务的申请
         * @param task
         * @param execute：搭建执行的话，传1；开启和关闭的话传null
         * @param status：开启和关闭的话，0表示关闭，1表示开启；搭建执行的话，传null
         */
        private void sendControlRequest(final GetTaskListResultBean.SmartTaskListBean task, Integer execute, final Integer status) {
        
            // The body carries the current user's token and user id with the task id. The callers
            // in bind set exactly one of the two flags: the run button passes execute 1 and status
            // null, the checkbox passes execute null and status 0 or 1.
            final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        
            ControlTaskRequestBean bean = new ControlTaskRequestBean();
            bean.setToken(userInfo.getToken());
            bean.setUserId(userInfo.getUserId());
            bean.setExecute(execute);
            bean.setStatus(status);
            bean.setTaskId(task.getTaskId());
        
            HttpHelper.postJsonTyped(ApiUrls.operateSmartTaskAltUrl, bean.toJsonString(),
                    BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean data) {
                            // Only retCode "0" counts as success; any other code shows the
                            // server's retMsg. On success a toggle flips the stored status between
                            // 0 and 1 instead of copying the sent value, while a run request
                            // leaves status alone.
                            if ("0".equals(data.getRetCode())) {
                                ToastUtil2.postShort(activity.getString(R.string.operate_successfully));
    
                                //更新状态
                                if(null != status) {
                                    //如果是开启和关闭的请求，改变任务状态;
                                    //否则就是执行请求，不做状态改变处理
                                    task.setStatus(task.getStatus() == 1 ? 0 : 1);
                                }
                            }
                            else {
                                ToastUtil2.postShort(data.getRetMsg());
                            }
                
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
            
                        // Parse errors and network failures show no message, but the rebind still
                        // resets a checkbox the user flipped back to the bean's unchanged status.
                        @Override
                        public void onParseError(String msg) {
                
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
            
                        @Override
                        public void onFailure(String msg) {
                
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
                    });
        }
    
        /**
         * 显示任务操作弹窗
         * @param bean
         */
        private void showOperatorPopup(final GetTaskListResultBean.SmartTaskListBean bean) {
    
            // The popup is kept in a field so the button listeners inside it can dismiss it after
            // acting.
            popupWindow = PopupHelper.createCustomPopup(activity, anchorView, R.layout.task_operator_pop, new PopupHelper.ButtonListenerSetter() {
                @Override
                public void setButtonListeners(View popupWindowView) {
                    LinearLayout linearLayout = popupWindowView.findViewById(R.id.llMore);
    
                    TextView reName = popupWindowView.findViewById(R.id.tvReName);
                    TextView shortcut = popupWindowView.findViewById(R.id.tvShortcut);
                    TextView sort = popupWindowView.findViewById(R.id.tvSort);
                    TextView delete = popupWindowView.findViewById(R.id.tvDelete);
    
                    //重命名
                    reName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
    
                    //添加快捷方式
                    shortcut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
    
                            popupWindow.dismiss();
                        }
                    });
    
                    //移动排序
                    sort.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
    
                            popupWindow.dismiss();
                        }
                    });
    
                    //删除
                    delete.setOnClickListener(new View.OnClickListener() {
                        // The delete request is only started here; the popup closes at once,
                        // without waiting for the server's reply.
                        @Override
                        public void onClick(View v) {
                            //删除任务
                            deleteTask(bean.getTaskId());
    
                            popupWindow.dismiss();
                        }
                    });
                }
            });
            // Dims the host window to 0.8 alpha behind the popup.
            PopupHelper.setWindowAlpha(activity,.8f);
        }
        
        /**
         * 删除指定任务
         * @param taskId
         */
        private void deleteTask(long taskId) {
            
            // Sends the user's token and id with the task id to the delete endpoint; the bean is
            // not removed from the list here.
            final UserInfo userInfo = MyApp.getInstance().getUserInfo();
            
            DeleteTaskRequestBean bean = new DeleteTaskRequestBean();
            bean.setToken(userInfo.getToken());
            bean.setUserId(userInfo.getUserId());
            bean.setTaskId(taskId);
            
            HttpHelper.postJsonTyped(ApiUrls.deleteSmartTaskUrl, bean.toJsonString(),
                    BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean data) {
                            if ("0".equals(data.getRetCode())) {
                                ToastUtil2.postShort(activity.getString(R.string.delete_successfully));
                                // Posting UpdateMyTaskEvent is the only way a successful delete
                                // reaches the list, since this code never removes the item itself;
                                // without the event the deleted task would stay on screen.
                                EventBus.getDefault().post(new UpdateMyTaskEvent());
                            }
                            else {
                                ToastUtil2.postShort(data.getRetMsg());
                            }
                            
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
                        
                        // Failures and parse errors show no message and only rebind, so the task
                        // stays listed.
                        @Override
                        public void onParseError(String msg) {
    
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
                        
                        @Override
                        public void onFailure(String msg) {
    
                            //只是状态有改变
                            getAdapter().notifyDataSetChanged();
                        }
                    });
        }
        
    }
}
