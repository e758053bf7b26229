/*
 * Routes a scheme string. It cuts off everything up to the content prefix, and for the React
 * Native open-page scheme it passes the rest to RNSchemeExecute.
 */
package com.renvavan.patient.scheme;

import android.content.Context;

import com.talsara.rn.rncommon.router.RNSchemeExecute;

/**
 * 描述：scheme方案分发和执行工具
 */
public class SchemeTools {

    public static SchemeTools scheme =new SchemeTools();

    public static SchemeTools getInstance(){
        return scheme;
    }


    public void execScheme(Context context,String scheme){
        String content = parseContent(scheme);
        if(scheme.startsWith(SchemeConst.RN_SCHEME_OPEN_PAGE)){
            RNSchemeExecute.getInstance().openPage(context,content);
        }
    }



    private String parseContent(String scheme){
        int index = scheme.indexOf(SchemeConst.SCHEME_CONTENT_PREFIX);
        if(index>=0){
            return  scheme.substring(index+SchemeConst.SCHEME_CONTENT_PREFIX.length());
        }
        return  scheme;
    }
}
