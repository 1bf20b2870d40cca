/*
 * Keeps an in-memory list of up to five recent UserAccount entries and persists it through
 * UserAccountListStore. load reads the stored list once. addOrRefresh and clear change the list
 * under a lock on the class object, then call save. save queues a task on a one-thread executor,
 * and that task deep-copies the list under the same lock before writing it, so the file gets a
 * consistent snapshot and writes happen one at a time in order.
 */
package com.quarevan.financial.data.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UserAccountListData {

    /**
     * addOrRefresh keeps the list at five or fewer, but load copies whatever the store returns
     * without trimming it.
     */
    private final List<UserAccount> mAccounts = new ArrayList<>(5);
    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, at most one thread runs the
     * saves in submission order. That thread ends after 60 idle seconds.
     */
    private final ThreadPoolExecutor mIoThread = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * The copy is taken inside the class lock, so a save never writes the list while addOrRefresh
     * or clear is changing it.
     */
    private final Runnable mSaveTask = new Runnable() {
        @Override
        public void run() {
            synchronized (UserAccountListData.class) {
                UserAccountListData data = new UserAccountListData();
                data.clone(UserAccountListData.this);
                UserAccountListStore.getInstance().save(data.getAccounts());
            }
        }
    };

    /**
     * A null result from the store, such as when no file exists yet, gives an empty list.
     */
    public static UserAccountListData load() {
        List<UserAccount> accounts = UserAccountListStore.getInstance().read();
        UserAccountListData data = new UserAccountListData();
        if (accounts != null) {
            data.mAccounts.addAll(accounts);
        }
        return data;
    }

    /**
     * Entries are matched by uid. For a match, the fields are copied into the existing entry and
     * it is swapped with index 0, so [A,B,C] refreshed with C becomes [C,B,A]. With no match, the
     * check at the last index inserts the new account at the front and drops index 5. A sixth
     * account therefore pushes out the one that was last.
     */
    public void addOrRefresh(UserAccount account) {
        synchronized (UserAccountListData.class) {
            if (!mAccounts.isEmpty()) {
                for (int i = 0, len = mAccounts.size(); i < len; i++) {
                    UserAccount acc = mAccounts.get(i);
                    if (acc.getUid() == account.getUid()) {
                        acc.clone(account);
                        Collections.swap(mAccounts, 0, i);
                        break;
                    }
                    if (i >= len-1) {
                        mAccounts.add(0, account);
                        if (mAccounts.size() > 5) {
                            mAccounts.remove(5);
                        }
                    }
                }
            } else {
                mAccounts.add(account);
            }
        }
        // Called outside the synchronized block. It only queues the write, so the file is updated
        // after this method returns.
        save();
    }

    public void clear() {
        synchronized (UserAccountListData.class) {
            mAccounts.clear();
        }
        save();
    }

    /**
     * Builds new UserAccount copies, so later changes to the source do not reach this list. When
     * the source list is empty, this list is left as it was, not cleared.
     */
    public void clone(UserAccountListData acc) {
        List<UserAccount> accounts = acc.getAccounts();
        if (!accounts.isEmpty()) {
            mAccounts.clear();
            for (UserAccount account : accounts) {
                UserAccount am = new UserAccount();
                am.clone(account);
                mAccounts.add(am);
            }
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip the class lock and do not
     * trigger a save.
     */
    public List<UserAccount> getAccounts() {
        return mAccounts;
    }

    /**
     * Returns a new list without the QQ, Weibo and WeChat entries, or the shared immutable empty
     * list when there are no accounts.
     */
    public List<UserAccount> getAccountsWithoutThirdLogin() {
        List<UserAccount> accounts = mAccounts;
        if (accounts.isEmpty()) {
            return Collections.emptyList();
        }

        List<UserAccount> acc = new ArrayList<>(accounts.size());
        for (UserAccount account : accounts) {
            if (!account.isThirdLogin()) {
                acc.add(account);
            }
        }

        return acc;
    }

    /**
     * This synchronizes on the instance, a different lock from the class lock used above. It only
     * enqueues the task, so calls made close together each trigger their own write.
     */
    public synchronized void save() {
        mIoThread.execute(mSaveTask);
    }
}
