/*
 * Checks the card-transfer screens, each started directly by class. The booking and step-one
 * screens show the account's data, and step one leads to both the checking screen and step two.
 * Step two demands eight pictures in a fixed order before it submits. The correction screen needs
 * a picture before it uploads.
 */
package com.jalranix.mybaby;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.jalranix.mybaby.ui.BaseListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: card transfer (转卡); its screens are started by intent (the app's tile says 即将开通). */
public class ZhuankaTest extends AppTest {

    static String title(android.app.Activity a) {
        // This throws if the screen has no toolbar or its title is null.
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void transferScreensOpen() {
        login("13740000031", "123456");
        ZhuankaActivity zk = start(ZhuankaActivity.class);
        assertEquals("预约转卡", title(zk));
        assertEquals("南京市医保", ((BaseListItem) zk.findViewById(R.id.base3_bli)).getContent());

        ZhuankaStep1Activity step1 = start(ZhuankaStep1Activity.class);
        // The expected name belongs to the account logged in above.
        assertEquals("用户0031", ((BaseListItem) step1.findViewById(R.id.base1_bli)).getContent());
        click(step1, R.id.right_tv);
        ZhuankaCheckingActivity progress = next(step1, ZhuankaCheckingActivity.class);
        // The booking button opens the checking screen with the success text.
        assertEquals("预约成功,请在在20-24周期间来院转卡!", text(progress.getWindow().getDecorView(), R.id.upload_tv));
        click(step1, R.id.zhuanka_tv);
        next(step1, ZhuankaStep2Activity.class);
    }

    @Test
    public void eightPicturesInOrder() throws Exception {
        ZhuankaStep2Activity step2 = start(ZhuankaStep2Activity.class);
        // slots and missing are parallel arrays: while slot i is the first empty one, submitting
        // must show missing[i] and start nothing. Filling slot i then shows its icon and moves the
        // check to the next slot.
        int[] slots = {R.id.upload1, R.id.upload2, R.id.upload3, R.id.upload4, R.id.upload5, R.id.upload6, R.id.id_upload1, R.id.id_upload2};
        String[] missing = {"请上传封面", "请上传手册第一页", "请上传手册第二页", "请上传手册第三页", "请上传手册第四页",
                "请上传手册第五页", "请上传身份证正面", "请上传身份证背面"};
        for (int i = 0; i < slots.length; i++) {
            click(step2, R.id.zhuanka_tv);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step2).getNextStartedActivity());
            View slot = step2.findViewById(slots[i]);
            pickPicture(step2, slot.findViewById(R.id.type_tv));
            assertEquals(View.VISIBLE, slot.findViewById(R.id.icon_iv).getVisibility());
        }
        // Once all eight slots are filled, the submit opens the checking screen and step two
        // finishes.
        click(step2, R.id.zhuanka_tv);
        ZhuankaCheckingActivity progress = next(step2, ZhuankaCheckingActivity.class);
        assertTrue(text(progress.getWindow().getDecorView(), R.id.upload_tv).startsWith("材料已提交"));
        assertTrue(step2.isFinishing());
    }

    @Test
    public void modifyNeedsPicture() throws Exception {
        ZhuankaStep1Activity step1 = start(ZhuankaStep1Activity.class);
        click(step1, R.id.other6_bli); // 末次月经 → 我要纠错
        ZhuankaModifyActivity modify = next(step1, ZhuankaModifyActivity.class);
        click(modify, R.id.upload_tv);
        // Uploading before any picture is picked is refused with a toast.
        assertEquals("请先选择图片!", ShadowToast.getTextOfLatestToast());

        pickPicture(modify, modify.findViewById(R.id.photo_iv));
        Bitmap b = ((BitmapDrawable) ((ImageView) modify.findViewById(R.id.photo_iv)).getDrawable()).getBitmap();
        assertEquals(b.getWidth(), b.getHeight()); // cut square
        click(modify, R.id.upload_tv);
        assertEquals("图片上传成功!", ShadowToast.getTextOfLatestToast());
        // A successful upload closes the correction screen.
        assertTrue(modify.isFinishing());
    }
}
