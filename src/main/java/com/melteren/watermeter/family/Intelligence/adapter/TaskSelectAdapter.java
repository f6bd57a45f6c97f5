/*
 * Shows the task list as a picker that turns the chosen task into an Execute action of the draft
 * task held by SmartTaskManager. With type 1 a tap makes a run-task action; with type 2 the tap
 * opens a popup offering open or close, which makes an action with mode 1 or 2. When editing is
 * set, the Execute already stored at executeIndex in the draft's execute list is rewritten in
 * place; otherwise a new Execute is built and appended through addExecute. Either way
 * finishSelection then starts CreateTaskActivity and posts FinishTaskSelectEvent.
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

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择一个任务
 */

public class TaskSelectAdapter extends ItemViewBinder<GetTaskListResultBean.SmartTaskListBean, TaskSelectAdapter.TaskViewHolder> {
    
    private Activity activity;
    /**
     * Chooses what a row tap does: 1 picks the task to run, 2 opens the open/close popup, and any
     * other value makes taps do nothing.
     */
    private int type;
    private View anchorView;
    private boolean editing = false;    //判断是修改已有的动作，还是要新建
    /**
     * Position in the draft's execute list to overwrite. Read only when editing is true, and then
     * it must be a valid index, or get throws IndexOutOfBoundsException.
     */
    private int executeIndex = -1;
    
    public TaskSelectAdapter(Activity activity, int type, View anchorView, boolean editing, int executeIndex) {
        this.activity = activity;
        this.type = type;
        this.anchorView = anchorView;
        this.editing = editing;
        this.executeIndex = executeIndex;
    }
    
    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_task_list, viewGroup, false);
        return new TaskViewHolder(view);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder taskViewHolder, @NonNull GetTaskListResultBean.SmartTaskListBean smartTaskListBean) {
        taskViewHolder.bind(smartTaskListBean);
    }
    
    /**
     * Holds one row's views; rebound to other tasks as the list scrolls, so every bind sets the
     * text, icons and click listener again.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        
        TextView actionName;
        LinearLayout iconLayout;
        Button executeButton;
        CheckBox checkBox;
        LinearLayout rootView;
    
        //弹窗操作
        private PopupWindow popupWindow;
        
        private GetTaskListResultBean.SmartTaskListBean task;
        
        public TaskViewHolder(View itemView) {
            super(itemView);
    
            actionName = itemView.findViewById(R.id.tv_action_name);
            iconLayout = itemView.findViewById(R.id.ll_icons);
            executeButton = itemView.findViewById(R.id.btn_excute);
            checkBox = itemView.findViewById(R.id.checkbox);
            rootView = itemView.findViewById(R.id.ll_rootview);
        }
        
        public void bind(GetTaskListResultBean.SmartTaskListBean task) {
            this.task = task;
            
            if (null != this.task) {
                actionName.setText(task.getTaskName());
    
                //始终不显示这两个控件
                executeButton.setVisibility(View.GONE);
                // Rows here only pick a task, so the run button and on/off checkbox of the shared
                // item layout stay hidden even on recycled holders.
                checkBox.setVisibility(View.GONE);
                
                renderIcons(task, iconLayout);
    
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
    
                        // The listener captures the bound task, so a recycled row always builds
                        // its action from the task it currently shows.
                        if (type == 1) {
                            //选择任务
                            Execute e;
                            if(editing) {
                                //这个是要编辑所选的执行动作
                                e = SmartTaskManager.getInstance().getTask().getExecuteList().get(executeIndex);
                            }
                            else {
                                //这个是新建一个执行动作
                                e = new Execute();
                            }
                            
                            // Object 1 plus the task id as a decimal string name the chosen task
                            // as the action's target; mode 0 marks a run, against 1 and 2 for open
                            // and close in saveOpenCloseExecute.
                            e.setExecuteObject(1);
                            try {
                                e.setExecuteValue(String.valueOf(task.getTaskId()));
                            }
                            catch (Exception ex) {
                            }
                            // The display name is the localized run prefix followed by the task
                            // name; the delay comes from SmartTaskManager and may be null.
                            e.setExecuteName(activity.getString(R.string.excute) + task.getTaskName());
                            e.setExecuteNo(SmartTaskManager.getInstance().getDelayTimeOrNull());
                            e.setExecuteMode(0);
    
                            // An edited Execute is already in the list and was changed in place,
                            // so only a new one is appended; appending in both cases would
                            // duplicate the action.
                            if(!editing) {
                                SmartTaskManager.getInstance().addExecute(e);
                            }
                            finishSelection();
                        }
                        else if (type == 2) {
                            //开关任务
                            showOperatorPopup(task);
                            
                        }
                    }
                });
            }
        }
        
        /**
         * Starts CreateTaskActivity first, then posts FinishTaskSelectEvent for subscribers that
         * close the selection screens.
         */
        private void finishSelection() {
            CreateTaskActivity.start(activity);
            EventBus.getDefault().post(new FinishTaskSelectEvent());
        }
    
        /**
         * Builds the same icon strip as the task list rows: a trigger icon, a link icon, up to
         * three execute-device icons and an ellipsis beyond three. Cleared first because holders
         * are recycled.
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
                // A missing or empty trigger list, or a null first entry, still gets an icon with
                // an empty URL so the first slot is never skipped.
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
                // Example: a task with 4 execute devices shows 3 icons, then the ellipsis below.
                int iconCount = executeDeviceList.size() > 3 ? 3 : executeDeviceList.size();
                for (int i = 0; i < iconCount; i++) {
                    GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean executeDeviceListBean = executeDeviceList.get(i);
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
         * Inflates a new icon layout per call and loads the logo URL with my_normall_photo as the
         * placeholder.
         */
        private ImageView createIcon(String deviceTypeLogoURL) {
    
            View inflate = View.inflate(activity, R.layout.item_task_icon, null);
            ImageView imageView = inflate.findViewById(R.id.iv_icon);
            ImageLoader.loadImageWithPlaceholder(activity, deviceTypeLogoURL, R.mipmap.my_normall_photo, imageView);
            return imageView;
        }
    
        private ImageView createIconRes(@DrawableRes int resId) {
            View inflate = View.inflate(activity, R.layout.item_task_icon, null);
            ImageView imageView = inflate.findViewById(R.id.iv_icon);
        
            imageView.setImageResource(resId);
        
            return imageView;
        }
    
        private TextView createEllipsis() {
            View inflate = View.inflate(activity, R.layout.item_task_ellipsis, null);
            return inflate.findViewById(R.id.tv_ellipsis);
        }
    
        private void showOperatorPopup(final GetTaskListResultBean.SmartTaskListBean bean) {
            // Uses the open/close popup layout; the popup is kept in a field so its buttons can
            // dismiss it after saving.
            popupWindow = PopupHelper.createCustomPopup(activity, anchorView, R.layout.task_operator_pop_open_close, new PopupHelper.ButtonListenerSetter() {
                @Override
                public void setButtonListeners(View popupWindowView) {
                    TextView open = popupWindowView.findViewById(R.id.tv_open);
                    TextView close = popupWindowView.findViewById(R.id.tv_close);
                
                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // saveOpenCloseExecute ends in finishSelection, so CreateTaskActivity
                            // is started before the popup is dismissed.
                            saveOpenCloseExecute(bean, true);
                            popupWindow.dismiss();
                        }
                    });
    
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveOpenCloseExecute(bean, false);
                            popupWindow.dismiss();
                        }
                    });
    
                }
            });
            // Dims the host window to 0.8 alpha behind the popup.
            PopupHelper.setWindowAlpha(activity,.8f);
        }
    
        /**
         * Follows the type 1 branch of bind, but the name takes the open or close prefix and the
         * mode records the choice. Example: choosing close for a task gives mode 2 and a name of
         * the close prefix followed by the task name.
         */
        private void saveOpenCloseExecute(GetTaskListResultBean.SmartTaskListBean bean, boolean execute) {
    
            Execute e;
            if(editing) {
                //这个是要编辑所选的执行动作
                e = SmartTaskManager.getInstance().getTask().getExecuteList().get(executeIndex);
            }
            else {
                //这个是新建一个执行动作
                e = new Execute();
            }
        
            e.setExecuteObject(1);
            try {
                e.setExecuteValue(String.valueOf(bean.getTaskId()));
            }
            catch (Exception ex) {
            }
            e.setExecuteName((execute ? activity.getString(R.string.open_two) : activity.getString(R.string.close_three)) + bean.getTaskName());
            e.setExecuteNo(SmartTaskManager.getInstance().getDelayTimeOrNull());
            e.setExecuteMode(execute ? 1 : 2);
    
            if(!editing) {
                SmartTaskManager.getInstance().addExecute(e);
            }
            finishSelection();
        }
    }
    
}
