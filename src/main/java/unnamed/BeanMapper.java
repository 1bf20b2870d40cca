/*
 * Acts as an RxJava 1 Func1 whose behaviour kind fixes at construction, with source giving context
 * to some branches. Branches build list view models or an info section from beans, request auth
 * binding, download share images to local paths, parse an auth response, report asset loading as a
 * flag, or wrap values and streams in Observables.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.finance.asset.data.entity.MipNumBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.home.data.entity.WelfareBean;
import com.lanrovan.android.auth.act.AuthActivity;
import com.lanrovan.android.auth.view.AuthDialogView;
import com.soltabex.share.MiniExtraData;

import java.util.ArrayList;

import org.json.JSONObject;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Maps an input object to a result chosen by kind; each case casts input and source to the types
 * that kind expects.
 */
public final class BeanMapper implements Func1
{
	/**
	 * Picks the branch of call; it is not checked when set, so an unhandled value fails only when
	 * call runs.
	 */
	public final int kind;
	/**
	 * Its type depends on kind: ModuleHolder for 0, AuthActivity for 3, ActivityTask for 4,
	 * AuthDialogView for 5, WxShareHandler for 7, HiveManager for 8, RetryFunction for 9, a Func1
	 * for 11; other kinds never read it.
	 */
	public final Object source;

	/**
	 * Ignores apiConfig and always selects kind 10, so only dataSource is kept.
	 */
	public BeanMapper(Object apiConfig, DataSource dataSource)
	{
		kind = 10;
		source = dataSource;
	}

	public BeanMapper(Object source, int kind)
	{
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object call(Object input)
	{
		switch(kind)
		{
        case 0:
        {
            MipNumBean bean = (MipNumBean)input;
            AssetConfig config = (AssetConfig)((ModuleHolder)source).assetConfig;
            // Rows go in order: the investment view model, a SpaceItem, then the config's header
            // item only when it is non-null, giving two or three rows.
            ArrayList list = new ArrayList();
            list.add(new RegularInvestViewModel(bean));
            list.add(new SpaceItem(600, 2));
            HeaderItem extraItem = config.headerItem;
            if(extraItem != null)
            {
                list.add(extraItem);
            }
            return new ItemListViewModel2(list);
        }

        case 1:
        {
            WelfareBean bean = (WelfareBean)input;
            ArrayList list = new ArrayList();
            list.add(new WelfareItem(bean.getContentSrc(), bean.getContentHref()));
            list.add(new SpaceItem(600, 0));
            return new ItemListViewModel2(list);
        }

        case 2:
        {
            MyAssetsInfoBean bean = (MyAssetsInfoBean)input;
            InfoIconSection section = new InfoIconSection();
            section.items = new ArrayList();
            // getInfoIcon() must not return null or this loop throws NullPointerException; items
            // keep the bean's order.
            for(MyAssetsInfoBean.InfoIconBean iconBean : bean.getInfoIcon())
            {
                InfoIconItem item = new InfoIconItem();
                item.name = iconBean.getInfoIconItemName();
                item.value = iconBean.getInfoIconItemValue();
                section.items.add(item);
            }
            return section;
        }

        case 3:
        {
            String code = (String) input;
            ResourceInfo resourceinfo = ((AuthActivity)source).authInfo;
            return SdkHelper.requestBindAuthInfo(resourceinfo.name, resourceinfo.version, code, null);
        }

        case 4:
        {
            ShareRequest request = (ShareRequest) input;
            Activity activity = ((ActivityTask) source).activity;
            ArrayList paths = new ArrayList();
            String imagePath = request.image;
            // A null image is treated as empty, so both cases fall back to the saved share logo.
            if(imagePath == null)
            {
                imagePath = "";
            }

            if(TextUtils.isEmpty(imagePath))
            {
                imagePath = ShareFileUtils.saveShareLogo(activity);
            } else
            if(imagePath.startsWith("http://") || imagePath.startsWith("https://"))
            {
                // Only http and https paths are downloaded, into the photo directory under the
                // text after the last slash, so one ending in /a/b.png is saved as b.png; other
                // paths are used unchanged.
                String localPath = ShareFileUtils.ensurePhotoDir(activity) + "/" + imagePath.substring(Math.min(imagePath.length(), imagePath.lastIndexOf("/") + 1));
                // A failed download falls back to the share logo, so the first entry is either the
                // downloaded file or the logo.
                imagePath = !ShareFileUtils.downloadFile(imagePath, localPath) ? ShareFileUtils.saveShareLogo(activity) : localPath;
            }
            paths.add(imagePath);
            MiniExtraData extraData = request.miniProgram;
            if(extraData != null)
            {
                String programImagePath = extraData.programImagePath;
                // The mini-program image is added only if remote and downloaded, with no fallback,
                // so the list holds one or two paths.
                if(programImagePath != null && (programImagePath.startsWith("http://") || programImagePath.startsWith("https://")))
                {
                    String localPath = ShareFileUtils.ensurePhotoDir(activity) + "/" + programImagePath.substring(Math.min(programImagePath.length(), programImagePath.lastIndexOf("/") + 1));
                    if(ShareFileUtils.downloadFile(programImagePath, localPath))
                    {
                        paths.add(localPath);
                    }
                }
            }
            return paths;
        }

        case 5:
        {
            String code = (String) input;
            AuthDialogView authdialogview = (AuthDialogView)source;
            ResourceInfo resourceinfo = authdialogview.authInfo;
            // Unlike kind 3, which passes null, this gives the dialog's context cast to Activity;
            // a non-Activity context throws ClassCastException.
            return SdkHelper.requestBindAuthInfo(resourceinfo.name, resourceinfo.version, code, (Activity)authdialogview.getContext());
        }

        case 6:
        {
            WaxRequest request = (WaxRequest)input;
            // Nothing runs until subscription; the dispatcher gets code 0, this mapper and the
            // request.
            return Observable.create(new ActionDispatcher(0, this, request));
        }

        case 7:
        {
            JSONObject json = (JSONObject)input;
            AuthResult authresult = new AuthResult();
            // A missing data object leaves an AuthResult with no fields set; inside data, missing
            // strings become empty and a missing expires_in becomes 0.
            JSONObject data = json.optJSONObject("data");
            if(data != null)
            {
                authresult.setAuthType(((WxShareHandler)source).config.getType());
                authresult.setToken(data.optString("access_token"));
                authresult.setExpiresTime(data.optInt("expires_in"));
                authresult.setRefreshToken(data.optString("refresh_token"));
                authresult.setSourceAccount(data.optString("unionid"));
                authresult.setNickName(data.optString("nickname"));
                authresult.setRawResult(data.toString());
            }
            return authresult;
        }

        case 8:
        {
            com.quarevan.financial.app.hive.HiveManager holder = (com.quarevan.financial.app.hive.HiveManager)source;
            boolean loaded = true;
            // Any Exception from loadHiveAssets is reported as false instead of propagating;
            // Errors are not caught.
            try
            {
                holder.loadHiveAssets();
            } catch(Exception e)
            {
                loaded = false;
            }
            return loaded;
        }

        case 9:
        {
            Observable stream = (Observable) input;
            // observeOn is applied before the RetryFunction wraps the stream, so work after that
            // point runs on the io scheduler.
            return (Observable) ((RetryFunction) source).call(stream.observeOn(Schedulers.io()));
        }

        case 10:
        {
            ChangeEvent event = (ChangeEvent)input;
            return Observable.create(new ActionDispatcher(6, this, event));
        }

        case 11:
        {
            Throwable error = (Throwable)input;
            // The source function turns the error into a value, emitted as a one-item Observable
            // in place of the error.
            Object result = ((Func1) source).call(error);
            return Observable.just(result);
        }

        // Kinds 12, 13 and the former default branch were copies of RxJava 1 internals (the
        // event-loop and single-thread schedulers' worker pools, Observable.create's emitter),
        // which RxJava runs itself; no project caller reaches them.
        default:
            throw new IllegalStateException("kind " + kind);
		}
	}
}
