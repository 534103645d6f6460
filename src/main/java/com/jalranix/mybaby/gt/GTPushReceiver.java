/*
 * Receives push broadcasts and keeps the last pushed command in static fields that the rest of the
 * app can poll. A broadcast with "action" 10001 carries a byte payload that is parsed as JSON with
 * "action" and "data" keys and stored through updateAction. A broadcast with 10002 carries a
 * client id, which is only logged. Callers check hasInquiryAction or hasAutoInquiryAction, then
 * take the value with getInquiryId; doLaunchApp turns off the automatic case without dropping the
 * pending command.
 */
package com.jalranix.mybaby.gt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tool.utils.LogUtil;

import org.json.JSONObject;

/****************************************************************************
 * Receives push messages.
 * ******************************************************************************
 * 透传消息：
 * 10001 ----- 获得透传消息
 * 10002 ----- 获取ClientID
 * ******************************************************************************
 */
public class GTPushReceiver extends BroadcastReceiver {
    private static final String Action_Key="action";
    private static final String Data_Key="data";
    private static final String Action_Inquiry="open_inquiry";

    /**
     * Static, so a stored command outlives the receiver instance that handled its broadcast.
     */
    private static String action;
    private static String data;
    /**
     * Gates hasAutoInquiryAction: each payload with both keys sets it true, and doLaunchApp and
     * getInquiryId set it false.
     */
    private static boolean autoOpen=true;

    public void printf(String s){
        LogUtil.e(getClass(),s);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // An absent "action" extra reads as 0 and falls to default.
        switch (bundle.getInt("action")) {
            case 10001://10001 ----- 获得透传消息
                // 获取透传（payload）数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");

                printf(messageid+"=="+taskid);
                if (payload != null) {
                    // Decoded with the platform default charset; these locals shadow the static
                    // action and data fields, which change only through updateAction.
                    String data = new String(payload);
                    printf(data);
                    try {
                        JSONObject obj=new JSONObject(data);
                        // getString throws when a key is missing, so the catch leaves the stored
                        // command and autoOpen unchanged. A command with an empty action or data
                        // is not stored but still sets autoOpen.
                        String action=obj.getString(Action_Key);
                        String content=obj.getString(Data_Key);
                        if(!TextUtils.isEmpty(action)&&!TextUtils.isEmpty(content))
                            updateAction(action,content);
                        autoOpen=true;
                    } catch (Exception e) {
                    }
                }

                break;
            case 10002://10002 ----- 获取ClientID
                String cid = bundle.getString("clientid");
                printf(cid);
                break;
            default:
                break;
        }
    }

    public static void doLaunchApp(){
        // The pending command stays, so hasInquiryAction remains true while hasAutoInquiryAction
        // turns false.
        autoOpen=false;
    }

    public static void updateAction(String action,String data){
        GTPushReceiver.action=action;
        GTPushReceiver.data=data;
    }

    public static boolean hasAutoInquiryAction(){
        return autoOpen&&hasInquiryAction();
    }

    public static boolean hasInquiryAction(){
        // True only for action "open_inquiry" with non-empty data, for example data "42";
        // getInquiryId never clears any other stored action.
        return !TextUtils.isEmpty(action)&&Action_Inquiry.equals(action)&&!TextUtils.isEmpty(data);
    }

    // Returns the pending inquiry id once and clears it
    public static String getInquiryId(){
        // Gives an empty string, not null, when nothing is pending; clearing autoOpen too keeps
        // hasAutoInquiryAction false until a new payload arrives.
        String value="";
        if(hasInquiryAction()){
            value=data;
            data=null;
            action=null;
            autoOpen=false;
        }
        return value;
    }

}
