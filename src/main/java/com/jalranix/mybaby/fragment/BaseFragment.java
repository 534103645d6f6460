/*
 * Base class for the app's fragments. It inflates the layout named by the subclass, binds
 * ButterKnife views, then calls initAfterViews. A dirty flag drives refreshing: needUpdate marks
 * the page, and checkAndDoUpdate calls updatePage once per mark, either on resume or when the
 * fragment becomes visible to the user. Lifecycle and visibility changes are logged, and
 * setMenuVisibility also hides or shows the root view.
 */
package com.jalranix.mybaby.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tool.utils.LogUtil;
import com.tool.utils.SYSTools;

public abstract class BaseFragment extends Fragment {

    public void printf(String info) {
        LogUtil.e(getClass(), info);
    }

    public void toast(String text) {
        SYSTools.showInfoBox(text, getActivity());
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout_ attributes from the XML are not
        // applied against the container.
        View view = inflater.inflate(getLayoutResID(), null);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use their bound views here.
        initAfterViews();
        return view;
    }

    public abstract int getLayoutResID();

    public abstract void initAfterViews();

    abstract public void updatePage();

    //Update Logic
    private boolean mUpdateTag = true;

    public void needUpdate() {
        mUpdateTag = true;
    }

    /**
     * Returns true only when an update ran; the flag is cleared after updatePage so repeated calls
     * do nothing until needUpdate.
     */
    public boolean checkAndDoUpdate() {
        if (mUpdateTag) {
            updatePage();
            mUpdateTag = false;
            return true;
        }
        return false;
    }

    /**
     * Default scroll offset of 0; subclasses may override it.
     */
    public int getScrollY() {
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        printf("On onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        printf("On Resume");
        checkAndDoUpdate();
    }

    @Override
    public void onPause() {
        super.onPause();
        printf("On Pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        printf("On onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        printf("On onDestroy");
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        printf("setMenuVisibility " + menuVisible);
        if (getView() != null) {
            // The root view is made GONE whenever the menu is hidden, not just the menu items.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        printf("setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible checks for a pending update; becoming hidden does nothing
        // further.
        if (isVisibleToUser) {
            checkAndDoUpdate();
        }
    }
}
