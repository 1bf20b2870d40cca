/*
 * Keeps an ordered list of BaseFragment screens, mPopStack, whose last entry is the visible top.
 * Every push, pop, reset and jump on that list is mirrored by a support-library fragment
 * transaction into the subclass's container. Pushes, pops, jumps and show run their work through
 * runOnUiThread and do nothing while mIsActive is false; mIsActive is set in onCreate and onResume
 * and cleared in onSaveInstanceState. A fragment pushed for a result hands its request code,
 * result code and data to the new top through onArticleSelected when it is popped. onStop and
 * onResume together detect a return from the background and call onSwitchFromBackground.
 */
package com.jalvotra.financessdk.iframe;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.finances.FinancesSDKLauncher;
import com.jalvotra.financessdk.finances.MainFundFragment;
import com.jalvotra.financessdk.finances.UITaskManager;
import com.jalvotra.financessdk.util.Global;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements BaseFragment.OnHeadLienSelectedListener
{
    /**
     * Screens in push order: index 0 is the bottom and the last entry is the top. Each entry has
     * also been added to the fragment manager by addFragment.
     */
    protected List<BaseFragment> mPopStack = new ArrayList<BaseFragment>();

    /**
     * Set by onStop when no foreground process of this package is found; consumed and cleared by
     * the next onResume.
     */
    private boolean isGoBackground = false;

    /**
     * Gate for fragment transactions, false after onSaveInstanceState until onResume. While it is
     * false, the guarded methods skip their work instead of committing after state has been saved,
     * which the fragment manager rejects.
     */
    boolean mIsActive = false;

    /**
     * Subclasses return the view id that every pushed fragment is added into.
     */
    public abstract int getFragmentContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mIsActive = true;

        // The window's UI options and action bar are only touched on API 14 and later; on older
        // releases neither step runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            if (hasSmartBar())
            {
                // Only when hasSmartBar reports true are a split action bar requested and its back
                // icon replaced, before the action bar is hidden below.
                getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
                setBackIcon(getResources().getDrawable(R.drawable.btn_back2));
            }
            // getActionBar returns null when the window has no action bar, so it is checked before
            // hiding.
            if (getActionBar() != null)
            {
                getActionBar().hide();
            }
        }
    }

    /**
     * 通过反射设置 ActionBar 的返回按钮图标
     */
    public void setBackIcon(Drawable backIcon)
    {
        // Resolves setBackButtonDrawable(Drawable) by name on android.app.ActionBar at run time.
        // If either the class or the method is missing, the stack trace is printed and the method
        // returns without changing anything.
        try
        {
            Class<?> actionBarClass;
            Method setBackIconMethod;
            try
            {
                actionBarClass = Class.forName("android.app.ActionBar");
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                setBackIconMethod = actionBarClass.getMethod("setBackButtonDrawable", Drawable.class);
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    // Invoked on the current action bar only from API 11 on. Invocation errors are
                    // printed and swallowed, and the outer catch absorbs any other exception, so
                    // none leaves this method.
                    setBackIconMethod.invoke(getActionBar(), backIcon);
                }
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (Resources.NotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a static hasSmartBar() on android.os.Build by reflection and returns its result.
     * When the lookup or call fails, including a null result failing to unbox, it falls back to
     * the device name: "mx2" gives true, and every other name, including "mx" and "m9", gives
     * false.
     */
    public boolean hasSmartBar()
    {
        try
        {
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        }
        catch (Exception e)
        {
            if (Build.DEVICE.equals("mx2"))
            {
                return true;
            }
            if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9"))
            {
                return false;
            }
        }
        return false;
    }

    public void addFragment(final BaseFragment fragment)
    {
        addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
    }

    public void addFragment(final BaseFragment fragment, int enter, int exit)
    {
        addFragment(fragment, enter, exit, true);
    }

    /**
     * Records the previous top, appends the new fragment to mPopStack, adds it to the container
     * and hides the previous top, all in one transaction. A BaseFundWebFragment is instead added
     * hidden and the previous top stays visible, so it can be shown later; BaseFragment.add shows
     * it once its page has loaded.
     */
    public void addFragment(final BaseFragment fragment, final int enter, final int exit, final boolean isAnim)
    {
        if (mIsActive)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                    BaseFragment out = null;
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    if (!mPopStack.isEmpty())
                    {
                        out = mPopStack.get(mPopStack.size() - 1);
                    }
                    // The list changes as soon as this runnable runs, while commit only schedules
                    // the transaction, so the list can briefly lead the fragment manager.
                    mPopStack.add(fragment);
                    if (isAnim)
                    {
                        // Custom animations apply only to operations queued after this call, so
                        // they must come before add and hide.
                        fragmentTransaction.setCustomAnimations(enter, exit);
                    }

                    fragmentTransaction.add(getFragmentContainer(), fragment);
                    if (fragment instanceof BaseFundWebFragment)
                    {
                        fragmentTransaction.hide(fragment);
                    }
                    else if (out != null)
                    {
                        fragmentTransaction.hide(out);
                    }
                    fragmentTransaction.commit();
                }
            });
        }
    }

    /**
     * Removes every stacked fragment in one transaction, empties mPopStack, then pushes a fresh
     * MainFundFragment and shows it. While mIsActive is false the removal is skipped but the list
     * is still cleared, and the push and show that follow are skipped too, leaving the stack
     * empty.
     */
    public void reset()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mPopStack != null)
                {
                    if (mIsActive && !mPopStack.isEmpty())
                    {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        for (BaseFragment old : mPopStack)
                        {
                            fragmentTransaction.remove(old);
                        }
                        fragmentTransaction.commit();
                    }
                    mPopStack.clear();
                }
                MainFundFragment fundFragment = new MainFundFragment();
                addFragment(fundFragment);
                // show makes the new root visible in case addFragment added it hidden, as it does
                // for BaseFundWebFragment instances.
                show(fundFragment);
            }
        });
    }

    /**
     * The ForResult variants store requestCode on the fragment before pushing it. When
     * removeTopFragment later pops it, its codes and result data go through onArticleSelected to
     * the fragment below.
     */
    public void addFragmentForResult(final BaseFragment fragment, int requestCode)
    {
        fragment.setRequestCode(requestCode);
        addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
    }

    public void addFragmentForResult(final BaseFragment fragment, int requestCode, boolean isAnim)
    {
        fragment.setRequestCode(requestCode);
        addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out, isAnim);
    }

    public void addFragmentForResult(final BaseFragment fragment, int requestCode, int enter, int exit)
    {
        fragment.setRequestCode(requestCode);
        addFragment(fragment, enter, exit);
    }

    public void addFragmentForResult(final BaseFragment fragment, int requestCode, int enter, int exit, boolean isAnim)
    {
        fragment.setRequestCode(requestCode);
        addFragment(fragment, enter, exit,isAnim);
    }

    /**
     * Pops only while at least two screens are stacked. It removes the top, shows the one below
     * and refreshes the options menu. If the popped fragment carries a request code other than
     * NO_RETURN_REQUEST_CODE, its result code and data go to onArticleSelected. With one or no
     * screen it sets RESULT_OK and finishes the activity instead, so the root screen is never
     * popped.
     */
    public void removeTopFragment(final int enter, final int exit, final boolean isAnim)
    {
        if (mIsActive)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                    if (mPopStack != null && mPopStack.size() > 1)
                    {
                        BaseFragment out = mPopStack.remove(mPopStack.size() - 1);
                        BaseFragment in = null;
                        // The size was at least 2 before the removal, so this check always passes
                        // here.
                        if (mPopStack.size() > 0)
                        {
                            in = mPopStack.get(mPopStack.size() - 1);
                        }
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        if (isAnim)
                        {
                            fragmentTransaction.setCustomAnimations(enter, exit);
                        }
                        fragmentTransaction.remove(out);
                        if (in != null)
                        {
                            fragmentTransaction.show(in);
                        }
                        fragmentTransaction.commit();
                        supportInvalidateOptionsMenu();
                        // Delivery comes after the list update, so onArticleSelected reaches the
                        // screen that is now on top, not the popped one.
                        if (out.getRequestCode() != BaseFragment.NO_RETURN_REQUEST_CODE)
                            onArticleSelected(out.getRequestCode(), out.getResultCode(), out.getResultData());
                    }
                    else
                    {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    public void removeTopFragment()
    {
        removeTopFragment(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void removeTopFragment(int enter, int exit)
    {
        removeTopFragment(enter, exit, true);
    }

    /**
     * With two or more screens, BACK goes to the top fragment, whose default onKeyDown pops it and
     * reports the key handled. With a single screen the normal activity handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && !mPopStack.isEmpty() && mPopStack.size() > 1)
        {
            return mPopStack.get(mPopStack.size() - 1).onKeyDown(keyCode, event);
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Returns early on an empty stack. Otherwise the fragment on top when the runnable runs
     * receives onFragmentResult.
     */
    @Override
    public void onArticleSelected(final int requestCode, final int resultCode, final Bundle data)
    {
        if (mPopStack == null || mPopStack.size() == 0)
            return;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mPopStack.get(mPopStack.size() - 1).onFragmentResult(requestCode, resultCode, data);
            }
        });
    }

    public void goToIndexFragment(int index, String fn)
    {
        goToIndexFragment(index, fn, R.anim.push_left_in, R.anim.push_left_out, true);
    }

    /**
     * Jumps back to the screen at index: it removes every fragment above it, shows it and calls
     * its executeFragment with fn. For example, with five screens and index 2, entries 4 and 3 are
     * removed, mPopStack shrinks to three and entry 2 is shown. Nothing happens on an empty stack
     * or while mIsActive is false, and no results are delivered for the removed screens.
     */
    public void goToIndexFragment(final int index, final String fn, final int enter, final int exit, final boolean isAnim)
    {
        if (mIsActive)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    int iIndex = index;

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    if (!mPopStack.isEmpty())
                    {
                        int maxIndex = mPopStack.size() - 1;
                        if (maxIndex < iIndex || iIndex < 0)
                        {
                            // An out-of-range target, such as -1 or 7 on a five-entry stack,
                            // becomes the root at index 0.
                            iIndex = 0;
                        }
                        for (int i = maxIndex; i > iIndex; i--)
                        {
                            BaseFragment out = mPopStack.get(i);
                            fragmentTransaction.remove(out);
                        }
                        BaseFragment out = mPopStack.get(iIndex);
                        // Entries above iIndex are dropped from mPopStack itself, which stays the
                        // same list.
                        mPopStack.subList(iIndex + 1, mPopStack.size()).clear();

                        // Set after the removals were queued, so these animations apply only to
                        // the show below.
                        if (isAnim)
                        {
                            fragmentTransaction.setCustomAnimations(enter, exit);
                        }
                        fragmentTransaction.show(out);

                        fragmentTransaction.commit();
                        // commit only schedules the transaction, so the fragment may receive
                        // executeFragment before the transaction has been applied.
                        out.executeFragment(fn);
                        supportInvalidateOptionsMenu();
                    }
                }
            });
        }
    }

    /**
     * Returns null on an empty stack.
     */
    public BaseFragment getTopFragment()
    {
        if (!mPopStack.isEmpty())
        {
            return mPopStack.get(mPopStack.size() - 1);
        }
        else
        {
            return null;
        }
    }

    /**
     * Shows an already added fragment with the push_left animations; mPopStack is left unchanged.
     */
    public void show(final Fragment fragment)
    {
        if (mIsActive)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
                    fragmentTransaction.show(fragment);
                    fragmentTransaction.commit();
                    supportInvalidateOptionsMenu();
                }
            });
        }
    }

    /**
     * After a stop that left the app out of the foreground, a UITaskManager is launched and
     * started when Global.sPlatform is 0, then the onSwitchFromBackground hook runs. The flag is
     * cleared, so this happens once per return.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        mIsActive = true;

        if (isGoBackground)
        {
            if (Global.sPlatform == 0)
            {
                UITaskManager utm = FinancesSDKLauncher.Launch(this, 2);
                utm.start();
            }

            onSwitchFromBackground();

            isGoBackground = false;
        }
    }

    /**
     * Stopping for another screen of the same app leaves isGoBackground false; a background switch
     * is recorded only when no foreground process of this package is found.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        if (!isAppOnForeground())
        {
            isGoBackground = true;
        }
    }

    /**
     * Scans running processes for one named after the package with IMPORTANCE_FOREGROUND. A null
     * process list counts as not foreground.
     */
    private boolean isAppOnForeground()
    {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only empties the list; fragments already added to the fragment manager stay there.
     */
    protected void clearFragmentStack()
    {
        mPopStack.clear();
    }

    protected boolean isFirstFragment()
    {
        return mPopStack.size() == 1;
    }

    /**
     * Hook called from onResume after a return from the background; empty here.
     */
    protected void onSwitchFromBackground()
    {

    }

    /**
     * Clearing mIsActive stops later transactions from being committed after state has been saved,
     * until onResume sets it again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mIsActive = false;
    }
}
