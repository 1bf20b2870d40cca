/*
 * Coordinates bank-account login and bill import as RxJava chains over shared in-memory state: a
 * list of actuators, brief entries, and three subscriber registries. Each public entry point
 * builds a local actuator and request, starts a detached chain that saves state, runs a remote
 * step and saves the outcome, and then returns a watch Observable to the caller. Login is polled
 * every five seconds while the status stays LoginProgress, and polling stops on failure, on
 * success, or after two minutes without interaction. The import and progress loops start only
 * while some subscriber is registered, and most chains subscribe or observe on the Android main
 * thread.
 */
package com.lanrovan.sdk.bindacc.loader;

import android.support.v4.util.LongSparseArray;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.loader.ILoader;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkImportProgressRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.utils.BAAIdentificationUtil;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;
import com.lanrovan.sdk.bindacc.vo.BAAExecutorStatus;
import com.lanrovan.sdk.bindacc.vo.BAANbkBriefEntryInfo;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;
import com.lanrovan.sdk.bindacc.vo.BAANormalExecutorResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定操作管理器，将绑定应用层各种需求组合为操作流逻辑
 */
public class BAABindLoader implements ILoader {

	/**
	 * Actuators held by the loader; resumeSuspendedImports scans this list and hasPendingEntries
	 * counts it.
	 */
	final List<BAANbkLoginActuator> actuators = new ArrayList<>();
	Subscription loginSubscription;
	Subscription importSubscription;
	boolean     cancelled = false;

	/**
	 * Brief entries that BAABindLoader$17 appends to; hasPendingEntries counts them.
	 */
	final List<BAANbkBriefEntryInfo> briefEntries = new ArrayList<>();
	/**
	 * Subscribers per entry id: BAABindLoader$1$1 adds and BAABindLoader$1$2 removes, dropping an
	 * id once its list is empty, so size() counts only entry ids that still have listeners.
	 */
	final LongSparseArray<List<Subscriber<? super BAANbkLoginActuator>>> subscribersByEntryId = new LongSparseArray<>();
	/**
	 * Subscribers keyed by actuator id and subscribers of the whole list; if any one of the three
	 * registries is non-empty, hasActiveSubscribers is true.
	 */
	final HashMap<UUID, List<Subscriber<? super BAANbkLoginActuator>>> subscribersByUuid = new HashMap<>();
	final ArrayList<Subscriber<? super List<BAANbkLoginActuator>>> listSubscribers = new ArrayList<>();

	// Accessors used by the separate callback classes of this loader
	static List accessEmptyIfNull(List list) {
		return emptyIfNull(list);
	}

	static Observable accessRunImport(BAABindLoader loader, BAABindLoader$ImportData data) {
		return loader.runImport(data);
	}

	static Observable accessQueryImportProgress(BAABindLoader loader, List actions, List entries) {
		return loader.queryImportProgress(actions, entries);
	}

	static Observable accessBindStatusStream(BAANbkLoginActuator actuator, Observable execute) {
		return bindStatusStream(actuator, execute);
	}

	static Observable accessLoadEncryptedData(boolean password, String input) {
		return loadEncryptedData(password, input);
	}

	/**
	 * 订阅指定登录操作对象的状态更新，当登录操作被更新时，自动更新界面显示，提供Observable对象用户中止订阅
	 */
	public Observable<BAANbkLoginActuator> watchActuator(final UUID acId) {
		// Subscription handling lives in BAABindLoader$2, and nothing is registered until the
		// caller subscribes.
		return Observable.create(new BAABindLoader$2(this, acId));
	}

	/**
	 * 订阅指定账单列表的状态更新，当登录操作被更新时，自动更新界面显示，提供Observable对象用户中止订阅
	 */
	public Observable<List<BAANbkLoginActuator>> watchActuators() {
		return Observable.create(new ActuatorListOnSubscribe(this));
	}

	public Observable<BAANbkLoginActuator> startLoginDefault(
			int accType, String accountName, String accountPwd, boolean enableMonth,
			long bankId, String bankCode, String auth
	) {
		// Passes null for both the cookie string and the accounts string, and uses auth as the
		// action id.
		return startLogin(accType, accountName, accountPwd, enableMonth, bankId, bankCode,
				null, null, auth);
	}

	/**
	 * 启动指定银行卡登录绑定流程，返回Observable对象用于订阅操作状态更新，通常包含操作初始化登录状态
	 */
	public Observable<BAANbkLoginActuator> startLogin(
			int accType, String accountName, String accountPwd, boolean enableMonth,
			long bankId, String bankCode, String alipayCookies, String alipayAccounts,
			final String actionId
	) {
		// The initial Login status gives watchers a first state to show before any remote reply
		// arrives.
		final BAANbkLoginActuator actuator = new BAANbkLoginActuator(actionId);
		actuator.setAccountName(accountName);
		actuator.setBank(bankId, bankCode);
		actuator.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.Login,
				new BAANormalExecutorResult("正在建立安全连接...")));

		final BAANbkLoginRequest loginRequest = new BAANbkLoginRequest();
		loginRequest.accType = accType;
		loginRequest.bankId = bankId;
		loginRequest.entryName = accountName;
		// The request leaves password null; accountPwd is handed to LoginFlowFunc instead.
		loginRequest.password = null;
		loginRequest.enableMonth = enableMonth;
		loginRequest.identification = BAAIdentificationUtil.buildIdentificationInfo();
		loginRequest.alipayCookies = alipayCookies;
		loginRequest.alipayAccounts = alipayAccounts;

		// Order matters: the actuator is saved first, then LoginFlowFunc runs, then
		// SaveActuatorFunc handles its output, and terminal events reach BAASimpleSubscriber.
		saveActuator(actuator).flatMap(new LoginFlowFunc(this, actuator, accountPwd, loginRequest))
				.flatMap(new SaveActuatorFunc(this)).subscribe(new BAASimpleSubscriber());

		// The flow has already been started when this Observable is returned, so it runs whether
		// or not the caller subscribes.
		return watchActuator(actuator.getId());
	}

	/**
	 * 同{@link #startLogin}，支持借助已有简要信息刷新操作状态
	 */
	public Observable<BAANbkLoginActuator> startLoginByEntry(
			long entryId, String accountName, String accountPwd, boolean enableMonth,
			long bankId, String bankCode, final String actionId
	) {
		final BAANbkLoginActuator actuator = new BAANbkLoginActuator(actionId);
		actuator.setEntryId(entryId);
		actuator.setAccountName(accountName);
		actuator.setBank(bankId, bankCode);
		actuator.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.Login,
				new BAANormalExecutorResult("正在建立安全连接...")));

		// Unlike startLogin, this request identifies the account by entryId rather than by name
		// and bank.
		final BAANbkLoginByEntryRequest request = new BAANbkLoginByEntryRequest();
		request.entryId = entryId;
		request.password = null;
		request.enableMonth = enableMonth;
		request.identification = BAAIdentificationUtil.buildIdentificationInfo();

		// Same save, step, save shape as startLogin, using BAABindLoader$7 and BAABindLoader$6.
		saveActuator(actuator).flatMap(new BAABindLoader$7(this, actuator, accountPwd, request))
				.flatMap(new BAABindLoader$6(this)).subscribe(new BAASimpleSubscriber());

		return watchActuator(actuator.getId());
	}

	/**
	 * 请求刷新验证码图片
	 */
	public Observable<BAANbkLoginActuator> refreshCaptcha(final BAANbkLoginActuator action) {
		// Works on a copy, so this method leaves the caller's object as it was.
		final BAANbkLoginActuator local = action.copy();
		local.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.EstablishingInteractions,
				new BAANormalExecutorResult("正在刷新...")));
		BAANbkLoginRefreshCaptchaRequest request = new BAANbkLoginRefreshCaptchaRequest();
		request.tId = local.getTaskId();
		saveActuator(local).flatMap(new BAABindLoader$9(this, local, request))
				.flatMap(new BAABindLoader$8(this)).subscribe(new BAASimpleSubscriber());

		return watchActuator(local.getId());
	}

	/**
	 * 请求提交验证码答案
	 */
	public Observable<BAANbkLoginActuator> submitCaptcha(final BAANbkLoginActuator action,
														 String userInput) {
		final BAANbkLoginActuator local = action.copy();
		local.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.EstablishingInteractions,
				new BAANormalExecutorResult("正在提交验证答案...")));

		BAANbkLoginSubmitCaptchaRequest request = new BAANbkLoginSubmitCaptchaRequest();
		request.tId = action.getTaskId();
		request.captcha = userInput;
		// BAABindLoader$11 submits once the save emits, and BAABindLoader$10 saves each resulting
		// actuator and starts login polling on it.
		saveActuator(local).flatMap(new BAABindLoader$11(this, local, request))
				.flatMap(new BAABindLoader$10(this)).subscribe(new BAASimpleSubscriber());

		return watchActuator(local.getId());
	}

	/**
	 * 请求恢复中止导入
	 */
	public Observable<List<BAANbkLoginActuator>> resumeSuspendedImports() {
		// BAABindLoader$15 emits at most one ImportData of suspended actuators, $14 runs its
		// import, and $13 calls onLoginSuccess for each value the import emits; with nothing
		// suspended the chain just completes.
		Observable.create(new BAABindLoader$15(this)).subscribeOn(AndroidSchedulers.mainThread())
				.flatMap(new BAABindLoader$14(this))
				.flatMap(new BAABindLoader$13(this))
				.subscribe(new BAASimpleSubscriber());

		return watchActuators();
	}

	/**
	 * 恢复登录查询中止任务
	 */
	final void scheduleLoginPoll(BAANbkLoginActuator actuator) {
		// The check runs on a copy; it may save a failure or call onLoginSuccess, so even a
		// refused poll can have effects.
		final BAANbkLoginActuator local = actuator.copy();
		if (!shouldContinueLoginQuery(local)) {
			return;
		}

		// started and wrappedData are shared by BAABindLoader$19 and $18 across ticks, and
		// BAABindLoader$18$1$1 clears started after each check that allows another round.
		final AtomicBoolean started = new AtomicBoolean(false);
		final BAABindLoader$WrappedData<BAANbkLoginActuator> wrappedData = new BAABindLoader$WrappedData<>(actuator);
		// First tick after 400 ms, then every 5 s (ticks at 0.4 s, 5.4 s, 10.4 s); the chain ends
		// when the check in BAABindLoader$18$1$1 signals an error.
		Observable.interval(400L, 5000L, TimeUnit.MILLISECONDS)
				.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
				.flatMap(new BAABindLoader$19(this, started, wrappedData))
				.flatMap(new BAABindLoader$18(this, wrappedData, started))
				.subscribe(new BAASimpleSubscriber());
	}

	/**
	 * 提交账单查询请求
	 */
	Observable<Void> queryImportProgress(List<BAANbkLoginActuator> actions,
												 List<BAANbkBriefEntryInfo> entries) {
		final BAANbkImportProgressRequest request = new BAANbkImportProgressRequest();
		// Ids from actions come first, then ids from entries; duplicates are kept, and lists that
		// Check.isEmpty rejects add nothing, so two empty inputs send an empty id list.
		request.entryIds = new ArrayList<>();
		if (!Check.isEmpty(actions)) {
			for (BAANbkLoginActuator a : actions) {
				request.entryIds.add(a.getEntryId());
			}
		}
		if (!Check.isEmpty(entries)) {
			for (BAANbkBriefEntryInfo i : entries) {
				request.entryIds.add(i.entryId);
			}
		}

		if (Log.enabled) {
			Log.debug("BindAsset", "month.importQueryState  agr=" + actions);
		}

		// bindImportStream wraps the progress result together with the same two lists, and each
		// ImportData it emits goes to BAABindLoader$20.
		return bindImportStream(actions, entries, BAASDK.getMsgPackRemoteClient().getImportProgress(request))
				.flatMap(new BAABindLoader$20(this));
	}

	/**
	 * Returns true only for LoginProgress within two minutes of the last interaction;
	 * getLastExecutorStatus must not be null, or this throws.
	 */
	final boolean shouldContinueLoginQuery(final BAANbkLoginActuator auth) {
		if (Log.enabled) {
			Log.debug("BindAsset", "month.loginQueryLoopCheck  agr=" + auth.toString());
		}
		if (auth.getLastExecutorStatus().status == BAANbkStatus.LoginFailure) {
			if (Log.enabled) {
				Log.debug("BindAsset", "month.loginQueryLoopCheckEmpty  agr="
						+ " LoginFailure");
			}
			return false;
		} else if (auth.getLastExecutorStatus().status == BAANbkStatus.LoginProgress) {
			// Example: a last interaction 125 s ago gives 125000 ms, which is at least 120000, so
			// a LoginFailure copy is saved and polling stops.
			if (isLoginTimedOut(auth)) {
				BAANbkLoginActuator local = auth.copy();
				local.setLastExecutorStatus(
						new BAAExecutorStatus(BAANbkStatus.LoginFailure,
								new BAANormalExecutorResult("连接超时，请稍后重试！")));
				saveActuator(local).subscribe(new BAASimpleSubscriber());
				return false;
			} else {
				return true;
			}
		} else if (auth.getLastExecutorStatus().status == BAANbkStatus.LoginSuccessful) {
			// A check that sees success also schedules the success work before stopping the poll.
			onLoginSuccess();
			return false;
		}
		// Any other status, such as WaitInteractions, stops the poll with no side effects.
		if (Log.enabled) {
			Log.debug("BindAsset", "month.loginQueryLoopCheckEmpty  agr="
					+ "UnknownState");
		}

		return false;
	}

	final Observable<Void> onLoginSuccess() {
		// Work is handed to BAABindLoader$21 on the main thread; the returned empty Observable
		// completes at once without waiting for that work.
		Observable.create(new BAABindLoader$21(this)).subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new BAASimpleSubscriber());
		return Observable.empty();
	}

	/**
	 * 检索导入进度
	 */
	final Observable<Void> runImportLoop() {
		if (Log.enabled) {
			Log.debug("BindAsset", "month.doImportLoop");
		}
		// Without subscribers no interval is created, so nothing polls.
		if (!hasActiveSubscribers()) {
			if (Log.enabled) {
				Log.debug("BindAsset", "month.doImportLoopEmpty  agr=HasNoAsProgress");
			}
			return Observable.empty();
		}

		final AtomicBoolean started = new AtomicBoolean(false);
		// Ticks at 0 s, 5 s, 10 s and so on; BAABindLoader$23 and $22 share the started flag.
		return Observable.interval(0L, 5000L, TimeUnit.MILLISECONDS)
				.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
				.flatMap(new BAABindLoader$23(this, started))
				.flatMap(new BAABindLoader$22(this, started));
	}

	/**
	 * 推送进度更新
	 */
	final Observable<Void> runProgressUpdate() {
		if (Log.enabled) {
			Log.debug("BindAsset", "month.doProgressUpdate");
		}

		if (!hasActiveSubscribers()) {
			if (Log.enabled) {
				Log.debug("BindAsset", "month.doProgressUpdateEmpty  agr=HasNoAsProgress");
			}
			return Observable.empty();
		}

		final AtomicBoolean started = new AtomicBoolean(false);
		// Ticks at 50 ms and then every second; interval emits on its default scheduler, and
		// observeOn moves the following steps to the main thread.
		return Observable.interval(50L, 1000L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new BAABindLoader$25(this, started))
				.flatMap(new BAABindLoader$24(this, started));
	}


	/**
	 * Returns a new empty list for null, so callers can always iterate the result; a non-null list
	 * is returned as it is.
	 */
	static <T> List<T> emptyIfNull(List<T> list) {
		return (list != null) ? list : new ArrayList<T>();
	}

	final boolean hasPendingEntries() {
		// Needs both something to report and someone listening; for example, entries with no
		// subscribers gives false.
		return (actuators.size() > 0
				|| briefEntries.size() > 0) && hasActiveSubscribers();
	}

	final boolean hasActiveSubscribers() {
		return subscribersByEntryId.size() > 0
				|| subscribersByUuid.size() > 0
				|| listSubscribers.size() > 0;
	}

	/**
	 * 取消指定账单或登录操作等待
	 */
	public void cancelWait(BAANbkLoginActuator action) {
		// A null action, a null status, or any status other than the three below leaves the action
		// untouched and saves nothing.
		if (action != null
				&& action.getLastExecutorStatus() != null) {
			if (action.getLastExecutorStatus().status == BAANbkStatus.WaitInteractions
					|| action.getLastExecutorStatus().status == BAANbkStatus.SuspendedLoginProgress
					|| action.getLastExecutorStatus().status == BAANbkStatus.SuspendedImportProgress) {
				// abandon is called on the caller's object itself, not on a copy, and that same
				// object is then saved.
				action.abandon();
				if (Log.enabled) {
					Log.debug("BindAsset", "month.cancelWaitAction");
				}

				saveActuator(action).subscribe(new BAASimpleSubscriber());
			}
		}
	}

	final Observable<Void> saveActuator(final BAANbkLoginActuator auth) {
		// Lazy: BAABindLoader$26 runs only when the result is subscribed, and then on the main
		// thread, so a caller that drops the result saves nothing.
		return Observable.create(new BAABindLoader$26(this, auth)).subscribeOn(AndroidSchedulers.mainThread());
	}

	Observable<Void> runImport(final BAABindLoader$ImportData data) {
		// Same lazy, main-thread shape as saveActuator, with BAABindLoader$27 doing the work.
		return Observable.create(new BAABindLoader$27(this, data)).subscribeOn(AndroidSchedulers.mainThread());
	}

	static Observable<BAANbkLoginActuator> bindStatusStream(final BAANbkLoginActuator auth,
																	Observable<BAANbkLoginStatusResult> execute) {
		return Observable.create(new LoginStatusOnSubscribe(execute, auth));
	}

	private static Observable<BAABindLoader$ImportData> bindImportStream(
			final List<BAANbkLoginActuator> actuators, final List<BAANbkBriefEntryInfo> entries,
			Observable<BAANbkImportProgressResult> execute) {
		return Observable.create(new ImportProgressOnSubscribe(execute, actuators, entries));
	}

	private static boolean isLoginTimedOut(final BAANbkLoginActuator auth) {
		// Because of Math.abs, a last interaction time in the future also counts by its distance
		// from now; a null actuator never times out.
		return auth != null && Math.abs(System.currentTimeMillis()
				- auth.getLastInteractionsTime()) >= 120000L;
	}

	/**
	 * 对敏感信息进行加密
	 */
	static Observable<String> loadEncryptedData(final boolean password, String input) {
		Observable<String> resultData;
		// Empty input skips both encryption paths and goes to EmptyStringOnSubscribe.
		if (StrUtils.isEmpty((CharSequence) input)) {
			resultData = Observable.create(new EmptyStringOnSubscribe());
		} else {
			// Only the password path loads BAAEncryptDataLoader through LoadManager before
			// EncryptFunc runs; other input goes straight to RsaEncryptOnSubscribe.
			if (!password) {
				resultData = Observable.create(new RsaEncryptOnSubscribe(input));
			} else {
				resultData = LoadManager.getInstance().getLoader(BAAEncryptDataLoader.class).load()
						.flatMap(new EncryptFunc(input));
			}
		}

		return resultData;
	}

}
