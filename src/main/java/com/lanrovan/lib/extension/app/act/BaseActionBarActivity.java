package com.lanrovan.lib.extension.app.act;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Base of the SDK screens: an action bar (title and text menus) and its lifecycle as events, so
 * streams can be bound to end at a lifecycle event.
 */
public class BaseActionBarActivity extends AppCompatActivity {

    /** The screen's action bar: its title and its menus. */
    public class ActionBarHelper {
        private final MenuManager menuManager = new MenuManager(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });

        public void setTitle(String title) {
            BaseActionBarActivity.this.setTitle(title);
        }

        public MenuManager getMenuManager() {
            return menuManager;
        }
    }

    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
    private ActionBarHelper actionBarHelper;

    public ActionBarHelper getActionBarHelper() {
        if (actionBarHelper == null) {
            actionBarHelper = new ActionBarHelper();
        }
        return actionBarHelper;
    }

    /** Ends a stream (unsubscribes it) when this screen reaches event. */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(lifecycle.takeFirst(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent e) {
                        return e == event;
                    }
                }));
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (actionBarHelper != null) {
            for (MenuManager.Menu m : actionBarHelper.getMenuManager().getMenus()) {
                menu.add(Menu.NONE, m.id, Menu.NONE, m.title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (actionBarHelper != null && actionBarHelper.getMenuManager().performClick(item.getItemId())) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
