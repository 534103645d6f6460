package com.jalranix.mybaby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The program's start here: the server replacement and the launcher GuideActivity under Robolectric
 * (its host), printing what the first screen shows. Run by the README's start command, not by the tests.
 */
public class Start extends AppTest {

    @Test
    public void launch() {
        GuideActivity guide = start(GuideActivity.class);
        System.out.println("== " + guide.getTitle() + ": GuideActivity ==");
        print(guide.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // An invisible view is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) return;
        // NO_ID is excluded. Ids whose top byte is 0x7f belong to the app's own package, which is
        // where the names are looked up.
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        String line = null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            line = "\"" + ((TextView) v).getText() + "\"" + (id != null ? "  (" + id + ")" : "");
        else if (v.isClickable() && id != null)
            line = "[" + id + "] " + v.getClass().getSimpleName();
        if (line != null) System.out.println(indent + line);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), line != null ? indent + "  " : indent);
    }
}
