/*
 * Shows two options from R.layout.view_patient_supplement and forwards taps on them to a
 * SupplementListener. The layout is inflated into this view at construction, and the view starts
 * hidden. The caller sets the listener and then calls showView(true) to reveal the choices.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.messagemodule.R;

/**
 * 是否选择补充材料
 */
public class PatientSupplementView extends LinearLayout {
    /**
     * This field is read at tap time, not at inflation, so it can be set or replaced after
     * construction. It must be non-null before either option is tapped, because each click handler
     * calls it directly.
     */
    private SupplementListener supplementListener;

    public void setSupplementListener(SupplementListener supplementListener) {
        this.supplementListener = supplementListener;
    }

    public interface SupplementListener {
        void supplement();

        void unSupplement();
    }

    private TextView patientUnSupplement, patientSupplement;
    private View view;

    public PatientSupplementView(Context context) {
        super(context);
        initView();
    }

    public PatientSupplementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PatientSupplementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PatientSupplementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * This toggles the view field, which is this widget itself, so the whole component appears or
     * collapses with GONE.
     */
    public void showView(boolean isShow) {
        view.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 初始化view
     */
    void initView() {
        // Inflating with this as the root attaches the layout and returns this. As a result, view
        // refers to the widget itself rather than to the inflated child.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_patient_supplement, this);
        patientUnSupplement = ((TextView) view.findViewById(R.id.patient_un_supplement));
        patientSupplement = ((TextView) view.findViewById(R.id.patient_supplement));
        // A tap on patient_supplement calls supplement(), and a tap on patient_un_supplement calls
        // unSupplement().
        patientSupplement.setOnClickListener(view -> supplementListener.supplement());
        patientUnSupplement.setOnClickListener(view -> supplementListener.unSupplement());
        view.setVisibility(GONE);
    }

}
