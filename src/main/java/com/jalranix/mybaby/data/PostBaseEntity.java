/*
 * Wraps a map of form parameters for a POST body. updateLoginStatus adds the stored token, user id
 * and card type id through APIManager, so it must run before getPostEntity. getPostEntity encodes
 * the map as a UTF-8 URL-parameter string; any exception there is swallowed and null is returned.
 */
package com.jalranix.mybaby.data;

import android.content.Context;

import com.jalranix.mybaby.utils.APIManager;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class PostBaseEntity {
    private HashMap<String,String> postMap;
    public PostBaseEntity(HashMap<String,String> map){
        postMap=map;
    }

    public void updateLoginStatus(Context context){
        APIManager.addUserToken(postMap,UserInfo.getUserToken(context));
        APIManager.addUserId(postMap, UserInfo.getUserID(context));
        APIManager.addCardTypeId(postMap, UserInfo.getCardTypeId(context));
    }

    public HttpEntity getPostEntity(){
        HttpEntity postEntity=null;
        try {
            postEntity=new StringEntity(APIManager.getUrlParameter(postMap),"UTF-8");
        } catch (Exception e) {

        }
        return postEntity;
    }
}
