/*
 * A compound widget that inflates a layout to show an appointment time line, starts hidden, and
 * lets callers fill the text with setData and toggle it with showView and hideView.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.messagemodule.R;

public class AppointmentPicWaitView extends LinearLayout {

    // 预约展示
    View view;
    private TextView appointmentPicTime;

    public AppointmentPicWaitView(Context context) {
        super(context);
        init();
    }

    public AppointmentPicWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentPicWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AppointmentPicWaitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so each creation path hides the view from the start. Callers
     * must call showView to make it appear. Because the inflate root is this and it attaches, the
     * returned view is this widget itself, so visibility changes apply to the whole widget.
     */
    void init(){
        // 预约展示
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_appointment_pic, this);
        // 预约时间
        appointmentPicTime = findViewById(R.id.appointment_pic_time);
        hideView();
    }

    /**
     * Builds dateStr + weekday label + start + "-" + end. For example, weekday 3 with "09:00" and
     * "10:00" gives dateStr followed by "（周三）09:00-10:00". Weekday values 1 to 7 map to Monday
     * through Sunday, and any other value adds no label.
     */
    public void setData(String dateStr,int weekday,String start,String end){
        String weekString = "";
        switch (weekday){
            case 1:
                weekString="（周一）";
                break;
            case 2:
                weekString="（周二）";
                break;
            case 3:
                weekString="（周三）";
                break;
            case 4:
                weekString="（周四）";
                break;
            case 5:
                weekString="（周五）";
                break;
            case 6:
                weekString="（周六）";
                break;
            case 7:
                weekString="（周日）";
                break;
        }
        String tempString = dateStr+weekString+start+"-"+end;
        appointmentPicTime.setText(tempString);
    }

    public void showView(){
        view.setVisibility(VISIBLE);
    }

    public void hideView(){
        view.setVisibility(GONE);
    }


}
