/*
 * Wraps the four GET requests behind the user's doctor list: paging through it, moving one doctor
 * to a new position, and hiding or showing one doctor. Each method builds RequestParams against
 * one of the relative paths held in the fields and passes the result straight to the caller's
 * HttpCallBack.
 */
package com.example.minemodule.model;

import com.obmerel.mlib.bean.MyDoctorBean;
import com.galvirio.base.base.BaseModel;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;

public class MyDoctorModel extends BaseModel {
    String mydoctorlist="/ihospital-patient/ipatient/myDoctor/list";//我的医生
    String modifySort="/ihospital-patient/ipatient/myDoctor/modifySort";//我的医生排序
    String hidden="/ihospital-patient/ipatient/myDoctor/hidden";//我的医生隐藏
    String show="/ihospital-patient/ipatient/myDoctor/show";//我的医生显示
    //我的医生
    public void getMydoctorList(int pageIndex, int pageSize, HttpCallBack<MyDoctorBean> callBack) {
        RequestParams params = new RequestParams();
        // pageIndex and pageSize go out unchanged, so the caller decides where paging starts.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpUtils.get(mydoctorlist, params, callBack);
    }
    //我的医生排序
    public void getModifySort(int oldSite,int newSite,long doctorId,HttpCallBack<String> callBack){
        RequestParams params=new RequestParams();
        // Positions arrive zero-based and are sent one-based, e.g. moving from index 0 to index 2
        // sends oldSite=1 and newSite=3.
        params.put("oldSite",oldSite+1);
        params.put("newSite",newSite+1);
        params.put("doctorId",doctorId);
        HttpUtils.get(modifySort,params,callBack);
    }
    //隐藏
    public void hiddenDoctor(long doctorId,HttpCallBack<String> callBack){
        RequestParams params = new RequestParams();
        // Hiding and showing send only the doctor id; the two requests differ only in path.
        params.put("doctorId", doctorId);
        HttpUtils.get(hidden, params, callBack);
    }
    //显示
    public void showDoctor(long doctorId,HttpCallBack<String> callBack){
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        HttpUtils.get(show, params, callBack);
    }
}
