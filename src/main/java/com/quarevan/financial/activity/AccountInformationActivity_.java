/*
 * Subclass of AccountInformationActivity that binds its views, click handlers and threading
 * through the AndroidAnnotations runtime. onCreate makes its own OnViewChangedNotifier current
 * while the base onCreate runs, then sets the layout. Each setContentView overload then fires that
 * notifier, which calls onViewChanged to fill the base class's view fields, attach the two click
 * listeners and call refreshViews. fetchAvatar runs the base method on BackgroundExecutor, while
 * showAvatar posts the base method to the main thread, so either can be called from any thread.
 * The nested IntentBuilder_ starts this screen from a fragment, an activity or any other context.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountInformationActivity_ extends AccountInformationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that the static registration below
        // lands on it; the previous notifier is returned and kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier right after the base onCreate, so screens created later
        // are not registered on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and goes through the overridden setContentView, which triggers
        // onViewChanged; the view fields are assigned only from this point on.
        setContentView(R.layout.activity_account_information);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; returns null when the id is absent
        // from the current layout, and a type mismatch only fails where the result is used.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is viewChangedNotifier_ because
        // onCreate calls this after the swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so that lookups see the new layout; each further
        // setContentView call binds the fields and click listeners again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing, and a cast throws ClassCastException
        // when the view has a different type.
        avatarView = ((CircleImageView) hasViews.internalFindViewById(R.id.ivUserAvatar));
        realNameEntry = hasViews.internalFindViewById(R.id.ivAvatarArrow);
        nicknameText = ((TextView) hasViews.internalFindViewById(R.id.tvUserNickname));
        accountText = ((TextView) hasViews.internalFindViewById(R.id.tvAccount));
        accountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.accountItem));
        badgeImage = ((ImageView) hasViews.internalFindViewById(R.id.ivThirdLogo));
        phoneStatusText = ((TextView) hasViews.internalFindViewById(R.id.tvBindPhoneNum));
        phoneLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.bindPhoneNumItem));
        realNameStatusText = ((TextView) hasViews.internalFindViewById(R.id.tvUserAuth));
        realNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.userAuthItem));
        bankStatusText = ((TextView) hasViews.internalFindViewById(R.id.tvEBank));
        bankLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.eBankItem));
        privacyStatusText = ((TextView) hasViews.internalFindViewById(R.id.tvDeviceInfo));
        privacyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.deviceInfoItem));
        investmentStatusText = ((TextView) hasViews.internalFindViewById(R.id.tvThirdSdk));
        investmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.thirdSdkItem));
        View view_userAvatarItem = hasViews.internalFindViewById(R.id.userAvatarItem);
        View view_nicknameItem = hasViews.internalFindViewById(R.id.nicknameItem);
        // A layout without this item simply gets no avatar click handler instead of a
        // NullPointerException.
        if (view_userAvatarItem!= null) {
            view_userAvatarItem.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The base handler runs first and the analytics click event is recorded
                    // afterwards.
                    AccountInformationActivity_.this.onAvatarClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        if (view_nicknameItem!= null) {
            view_nicknameItem.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    AccountInformationActivity_.this.onNicknameClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        // Called only after every field above has been assigned.
        refreshViews();
    }

    @Override
    void showAvatar(final Bitmap bitmap) {
        // Posts the base method to the main thread with an empty id and zero delay, so a call from
        // the background fetch still updates the view on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The super-qualified call reaches the base implementation; calling showAvatar
                // here would post the same task again and again.
                AccountInformationActivity_.super.showAvatar(bitmap);
            }

        }
        , 0);
    }

    @Override
    void fetchAvatar() {
        // Queues the base fetchAvatar with an empty id, zero delay and an empty serial, and
        // returns at once without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AccountInformationActivity_.super.fetchAvatar();
                } catch (Throwable e) {
                    // A failure on the worker thread is passed to the process-wide default
                    // handler, just as an uncaught throwable would be on an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountInformationActivity_.IntentBuilder_>
    {

        /**
         * When set, the start goes through this fragment, so the result comes back to the fragment
         * rather than to the activity.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            // Targets this screen from the given context.
            super(context, AccountInformationActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order is the fragment first, then an activity context, then any other
            // context.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context)instanceof Activity) {
                    // lastOptions carries any activity options set on the builder into the start.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the screen is
                    // started plainly and requestCode goes unused.
                    context.startActivity(intent);
                }
            }
            // Wraps the context so further calls can follow the start.
            return new PostActivityStarter(context);
        }

    }

}
