/*
 * Lets the user compose a forum post with a title, body text, up to three photos and a category,
 * then submits it. initAfterViews links the three photo views, caps the input lengths with live
 * counters, and loads the category choices once. The submit button first checks that the title and
 * body are filled in, then starts the photo upload chain. Each successful upload callback stores
 * its result and tries the next photo. postBBS runs when a step starts no upload. postBBS gathers
 * the uploaded image ids, adds the chosen category, sends the request, and on success marks the
 * home screen for refresh and closes.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InputDT;
import com.jalranix.mybaby.data.InputTP;
import com.jalranix.mybaby.data.InquirySortDT;
import com.jalranix.mybaby.data.PicUploadDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.OnRefreshListener;
import com.jalranix.mybaby.ui.UploadImage;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class BBSCreateActivity extends RootActivity {
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.text_account_tv1)
    TextView textAccountTv1;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.text_account_tv2)
    TextView textAccountTv2;
    @BindView(R.id.photo1_iv)
    UploadImage photo1Iv;
    @BindView(R.id.photo2_iv)
    UploadImage photo2Iv;
    @BindView(R.id.photo3_iv)
    UploadImage photo3Iv;
    @BindView(R.id.photo_ll)
    LinearLayout photoLl;
    @BindView(R.id.sort_item)
    BaseListItem sortItem;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These are captured at submit time because postBBS may run later, from an upload callback,
     * and reads these fields rather than the edit texts.
     */
    private String titStr, contentStr;
    private InquirySortDT inquirySortDT;
    /**
     * Each is set only by a successful upload of that photo and stays null otherwise, which is how
     * postBBS decides which ids to send.
     */
    private PicUploadDT picUploadDT1,picUploadDT2,picUploadDT3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_bbs);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "发帖");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This is a placeholder row until the category list arrives.
        sortItem.refreshContent("帖子类别", "", 0, R.drawable.arrow_d);

        // The photo views are linked forward 1→2→3 and backward 3→2→1.
        photo1Iv.setNextPhoto(photo2Iv);
        photo2Iv.setNextPhoto(photo3Iv);
        photo2Iv.setPrePhoto(photo1Iv);
        photo3Iv.setPrePhoto(photo2Iv);

        photo1Iv.refreshContent("2");
        photo2Iv.refreshContent("2");
        photo3Iv.refreshContent("2");

        initMaxInput();
        // Categories are requested only while none are held. A null response leaves the
        // placeholder row unchanged.
        if (inquirySortDT == null) {
            InquirySortDT.loadBBSSort(getActivity(), new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int netState, BaseDT resp) {
                    if (resp != null) {
                        inquirySortDT = (InquirySortDT) resp;
                        // The select input pairs the category keys with their labels and posts the
                        // choice under the postType request key.
                        sortItem.refreshContent(new InputDT(InputTP.ISelect, "帖子类别",
                                APIManager.RequestKeys.postType).selKeys(inquirySortDT.getKeys()).selValues(inquirySortDT.getLabs()), new OnRefreshListener() {
                            @Override
                            public boolean onRefreshListener(BaseDT dt) {
                                return false;
                            }
                        });
                    }
                }
            });
        }
    }

    private void initMaxInput() {
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter appears once the title reaches 50 characters. For example, 60
                // characters shows "60/100", and the 100-character filter below stops further
                // input.
                if (!TextUtils.isEmpty(s) && s.length() >= 50) {
                    textAccountTv1.setVisibility(View.VISIBLE);
                    textAccountTv1.setText(String.format("%d/%d", s.length(), 100));
                } else {
                    textAccountTv1.setVisibility(View.INVISIBLE);
                }
            }
        });
        titleEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same pattern applies to the body: hidden below 300 characters, then for
                // example "300/2000", with input capped at 2000.
                if (!TextUtils.isEmpty(s) && s.length() >= 300) {
                    textAccountTv2.setVisibility(View.VISIBLE);
                    textAccountTv2.setText(String.format("%d/%d", s.length(), 2000));
                } else {
                    textAccountTv2.setVisibility(View.INVISIBLE);
                }
            }
        });
        contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
    }

    @OnClick(R.id.right_tv)
    void right_tv() {
        // The text is read here, once, before any network work starts.
        titStr = titleEt.getText().toString();
        contentStr = contentEt.getText().toString();
        if (TextUtils.isEmpty(titStr)) {
            printToast("请输入帖子标题!");
        } else if (TextUtils.isEmpty(contentStr)) {
            printToast("请输入帖子内容!");
        } else {
            // When uploadPhoto1 returns false the post is sent at once, with no images. Otherwise
            // the upload callback carries the chain on.
            if(!uploadPhoto1()){
                postBBS();
            }
        }
    }

    // Photos are uploaded one after another; the post is sent once no further upload is started.
    private boolean uploadPhoto1(){
        return photo1Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int netState, BaseDT resp) {
                // The chain continues only when checkRespError accepts the response. A rejected
                // upload neither tries the next photo nor sends the post.
                if (PageLoader.checkRespError(netState, resp, getActivity())) {
                    picUploadDT1=(PicUploadDT)resp;
                    printf("图片1上传成功");
                    if(!uploadPhoto2()){
                        postBBS();
                    }
                }
            }
        });
    }

    private boolean uploadPhoto2(){
        return photo2Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int netState, BaseDT resp) {
                if (PageLoader.checkRespError(netState, resp, getActivity())) {
                    picUploadDT2=(PicUploadDT)resp;
                    printf("图片2上传成功");
                    // When photo 3 starts no upload, the post goes out with the first two images.
                    if(!uploadPhoto3()){
                        postBBS();
                    }
                }
            }
        });
    }

    private boolean uploadPhoto3(){
        return photo3Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int netState, BaseDT resp) {
                if (PageLoader.checkRespError(netState, resp, getActivity())) {
                    picUploadDT3=(PicUploadDT)resp;
                    printf("图片3上传成功");
                    // This is the last step, so a successful third upload always leads straight to
                    // the post.
                    postBBS();
                }
            }
        });
    }

    private void postBBS() {
        // Ids are added in photo order, and only for uploads that produced a result. For example,
        // if only photos 1 and 2 were uploaded, the list is [id1, id2].
        ArrayList<String> imgUrlsList=new ArrayList<>();
        if(picUploadDT1!=null){
            imgUrlsList.add(picUploadDT1.imageId);
        }
        if(picUploadDT2!=null){
            imgUrlsList.add(picUploadDT2.imageId);
        }
        if(picUploadDT3!=null){
            imgUrlsList.add(picUploadDT3.imageId);
        }
        // The user's token and id come from UserInfo at send time.
        HashMap<String, String> requestMap = APIManager.getCreateBBSMap(titStr, contentStr,
                2, UserInfo.getUserToken(getActivity()),
                UserInfo.getUserID(getActivity()),imgUrlsList);
        // sortItem adds the chosen category to the same map before the request is built.
        sortItem.addContentToMap(requestMap);
        (new PageLoader(getActivity(), APIType.BBSCreate, requestMap, BaseDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int netState, BaseDT resp) {
                        if (PageLoader.checkRespError(netState, resp, getActivity())) {
                            printToast("恭喜你,帖子发送成功!!!");
                            // The home screen is flagged before this screen closes.
                            HomeActivity.needRefresh = true;
                            finish();
                        } else {
                            // On failure the screen stays open with the entered text, so the user
                            // can press submit again.
                            printToast("帖子发送失败,请重试!");
                        }
                    }
                })).startLoad();
    }

    @OnClick(R.id.photo_ll)
    void photo_ll() {
        // Tapping the photo area closes the keyboard that belongs to the body field.
        SYSTools.closeInputPad(contentEt);
    }
}
