/*
 * Builds a multipart upload body holding a file plus a signature, a token, and either an image
 * source flag or a user id. The parent's map is null, so updateLoginStatus is overridden to do
 * nothing and getPostEntity returns the multipart entity instead. If building any part throws, the
 * exception is printed and multipartEntity stays null, which getPostEntity then returns.
 */
package com.jalranix.mybaby.data;

import android.content.Context;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;

import java.io.File;

import org.apache.http.HttpEntity;

public class PostFileEntity extends PostBaseEntity  {
    private MultipartEntity multipartEntity;
    /**
     * Values for the imageSource part in the constructor that takes a source flag.
     */
    public final static String Source_Inquiry = "1";
    public final static String Source_BBS = "2";
    public PostFileEntity(String filePath, String sourceFlag,String user_token){
        super(null);
        Part[] parts=null;
        try {
            FilePart filePart = new FilePart("file", new File(filePath));
            StringPart sourcePart = new StringPart("imageSource",  sourceFlag);
            StringPart tokenPart = new StringPart("user_token", user_token);
            StringPart signature = new StringPart("signature", "YOUR_SIGNATURE");
            parts=new Part[]{signature,sourcePart,tokenPart,filePart};
            multipartEntity = new MultipartEntity(parts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads uid and token from UserInfo instead of taking them as arguments, and sends no
     * imageSource part.
     */
    public PostFileEntity(String filePath,Context context){
        super(null);
        Part[] parts=null;
        try {
            FilePart filePart = new FilePart("file", new File(filePath));
            StringPart userPart = new StringPart("uid", UserInfo.getUserID(context));
            StringPart tokenPart = new StringPart("user_token", UserInfo.getUserToken(context));
            StringPart signature = new StringPart("signature", "YOUR_SIGNATURE");
            parts=new Part[]{signature,userPart,tokenPart,filePart};
            multipartEntity = new MultipartEntity(parts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLoginStatus(Context context) {
    }

    @Override
    public HttpEntity getPostEntity() {
        return multipartEntity;
    }
}
