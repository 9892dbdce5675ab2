/*
 * Lists alarm outputs as rows, each with a name and a button labelled with the output's current
 * mode. Tapping the button opens a popup with three mode buttons: schedule, manual and stop.
 * Choosing one writes the new type into the QvAlarmOut held in the list and redraws the rows. It
 * then closes the popup and reports the changed item to the listener. Mode labels come from a
 * string array whose first three entries line up with "schedule", "manual" and "stop", so the
 * array needs at least three entries.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

public class AlarmOutputAdapter extends BaseAdapter {
    private List<QvAlarmOut> alarmList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * This holder is shared across getView calls and reassigned on each one, so it only refers to
     * the row currently being bound.
     */
    private ViewHolder mHolder;
    private SimpleOperationListener operationListener;
    private String[] setSelects;
    public AlarmOutputAdapter(List<QvAlarmOut> list, Context mContext, SimpleOperationListener listener) {
        this.alarmList = list;
        this.context = mContext;
        this.operationListener = listener;
        mInflater = LayoutInflater.from(context);
        setSelects = context.getResources().getStringArray(R.array.alarm_output_Set);
    }

    /**
     * Maps a mode string to its label by array index. An unknown type gives an empty string, and a
     * null type throws NullPointerException because it is a switch on a String.
     */
    private String getTypeStr(String type) {
        String typeStr = "";
        switch (type) {
            case "schedule":
                typeStr = setSelects[0];
                break;
            case "manual":
                typeStr = setSelects[1];
                break;
            case "stop":
                typeStr = setSelects[2];
                break;
        }
        return typeStr;
    }

    private void showPopupWindow(View view, final QvAlarmOut info, int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.play_alarm_out_popwindows, null);
        Button btn_schedule = contentView.findViewById(R.id.btn_alarm_out_schedule);
        Button btn_manual = contentView.findViewById(R.id.btn_alarm_out_manual);
        Button btn_stop = contentView.findViewById(R.id.btn_alarm_out_stop);
        btn_schedule.setText(setSelects[0]);
        btn_manual.setText(setSelects[1]);
        btn_stop.setText(setSelects[2]);
        // The current mode is found by comparing labels, not raw types. An unknown type matches no
        // branch, so all three buttons keep their layout colors.
        if (getTypeStr(info.getType()).equals(setSelects[0])){
            LogUtil.d("hghg", "1");
            btn_schedule.setBackgroundColor(Color.parseColor("#C9C9C9"));
            btn_manual.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btn_stop.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else if (getTypeStr(info.getType()).equals(setSelects[1])){
            LogUtil.d("hghg", "2");
            btn_schedule.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btn_manual.setBackgroundColor(Color.parseColor("#C9C9C9"));
            btn_stop.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else if (getTypeStr(info.getType()).equals(setSelects[2])){
            LogUtil.d("hghg", "3");
            btn_schedule.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btn_manual.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btn_stop.setBackgroundColor(Color.parseColor("#C9C9C9"));
        }


        // The last argument makes the popup focusable. Together with the background drawable set
        // below, this lets an outside tap or Back dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_shape_out));

        // showAsDropDown places the popup under the anchor, and the negative offset lifts it by
        // whole anchor heights. For example, row 0 is lifted one height, so its top sits at the
        // button's top; row 1 is lifted two heights. Rows 3 and beyond are always lifted three
        // heights.
        if (position<3){
            popupWindow.showAsDropDown(view, 0, -(view.getHeight() * (position+1)));
        }else {
            popupWindow.showAsDropDown(view,0,-(view.getHeight()*3));
        }



        btn_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is changed before notifyDataSetChanged so the row label already shows
                // the new mode. The listener is called last, with the updated item.
                info.setType("schedule");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                popupWindow.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
        btn_manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setType("manual");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                popupWindow.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setType("stop");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                popupWindow.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
    }

    @Override
    public int getCount() {
        return alarmList.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QvAlarmOut info;
        mHolder = null;

        info = alarmList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.play_item_alarmoutput, parent, false);
            mHolder = new ViewHolder();
            mHolder.name = convertView.findViewById(R.id.tv_alarm_device_name);
            mHolder.btnSettings = convertView.findViewById(R.id.btn_alarm_out_settings);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.name.setText(info.getName());
        // Focus is requested in a posted runnable so it runs after the row is laid out.
        mHolder.btnSettings.post(mHolder.btnSettings::requestFocus);

        mHolder.btnSettings.setText(getTypeStr(info.getType()));

        // The title bar's color decides contrast: a light bar gets dark text, and a dark bar gets
        // white text.
        int titleBgColor = context.getResources().getColor(R.color.public_titlebar_bg);
        boolean isLightColor = QvSystemUtil.isLightColor(titleBgColor);
        if (isLightColor) {
            mHolder.btnSettings.setTextColor(Color.parseColor("#333333"));
        } else {
            mHolder.btnSettings.setTextColor(Color.WHITE);
        }

        // The listener is set on every bind so a recycled row opens the popup for its current item
        // and position, not the one it was first inflated for.
        mHolder.btnSettings.setOnClickListener(v -> showPopupWindow(v,info,position));
        return convertView;
    }


    private class ViewHolder {
        private Button btnSettings;

        private TextView name;
    }


}
