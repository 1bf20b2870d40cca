/*
 * Shows a row of service banner images that open a web page when tapped. bind reads rowType and
 * imageUrl2 to choose between two images side by side or one image in iv2, loads each image with a
 * default drawable, and stores each target URL as a view tag under R.id.url. The single shared
 * clickListener reads that tag back to log an event and open the page, and ViewHolder_ViewBinding
 * fills and clears the holder's two image views.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.presentation.view.list.models.BaseEpoxyHolder;
import com.finance.home.presentation.view.widget.SquareImageView;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;

@EpoxyModelClass
public abstract class ServiceRowModel extends EpoxyModelWithHolder<ServiceRowModel.ViewHolder>
{

    /**
     * The five attributes are set through the concrete ServiceRowModel_ and read in bind; rowType
     * 2 is the only value that can select the two-image layout.
     */
    @EpoxyAttribute
    int rowType;
    @EpoxyAttribute
    String targetUrl1;
    @EpoxyAttribute
    String targetUrl2;
    @EpoxyAttribute
    String imageUrl1;
    @EpoxyAttribute
    String imageUrl2;
	/**
	 * One listener serves both images. With no tag, nothing is logged or opened.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
    {
		@Override
		@SensorsDataInstrumented
		public void onClick(View v)
		{
            // The tag was placed by bind; if the targetUrl stored there was null the tag is null,
            // so no event is logged and no page opens.
            Object tag = v.getTag(R.id.url);
            if (tag != null)
            {
                // Logs the event with the URL appended after the fixed prefix, then opens that URL
                // in a web view from the tapped view's context.
                String targetUrl = String.valueOf(tag);
                PointSDK.onEvent("HomeOldUserFundServiceCell","2002;" +targetUrl);
                WebViewSDK.open(v.getContext(),targetUrl);
            }
			// These two tracking calls run on every click, whether or not a tag was found.
			SkylineHelper.trackEvent("finance_wcb_home_oldfundservice_click");
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	@Override
	public void bind(@NonNull ViewHolder holder)
	{
		super.bind(holder);
		// The same listener goes on both images; the tag on each view tells it which URL to open.
		holder.iv1.setOnClickListener(clickListener);
		holder.iv2.setOnClickListener(clickListener);

		// Two images side by side only when the second image is present
		if (rowType == 2 && !TextUtils.isEmpty(imageUrl2))
		{
			// iv1 takes the first image and URL and iv2 the second; iv1 is set back to VISIBLE
			// because a recycled holder may have had it hidden by the single-image branch.
			holder.iv1.setVisibility(View.VISIBLE);
			holder.iv2.setAspectRatio(0.44F);
			holder.iv1.setTag(R.id.url, targetUrl1);
			holder.iv2.setTag(R.id.url, targetUrl2);
			ImageUtil.loadImageWithDefault(VolleyTools.getContext(),
						imageUrl1, holder.iv1, R.drawable.fin_sdk_banner_default);
			ImageUtil.loadImageWithDefault(VolleyTools.getContext(),
						imageUrl2, holder.iv2, R.drawable.fin_sdk_banner_default);
		}
		else
		{
			// Reached for any rowType other than 2, or for rowType 2 with imageUrl2 null or empty;
			// for example rowType 2 with imageUrl2 "" shows only imageUrl1. iv1 keeps any earlier
			// tag, but it is hidden and so takes no clicks.
			holder.iv1.setVisibility(View.GONE);
			holder.iv2.setAspectRatio(0.2F);
			// In the single-image case the first URL and image go to iv2, not iv1.
			holder.iv2.setTag(R.id.url, targetUrl1);
			ImageUtil.loadImageWithDefault(VolleyTools.getContext(),
						imageUrl1, holder.iv2, R.drawable.fin_sdk_banner_default);
		}
	}

	@Override
	public void unbind(@NonNull ViewHolder holder)
	{
		super.unbind(holder);
	}

    /**
     * iv1 and iv2 are filled by ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseEpoxyHolder
    {
        @BindView(R.id.iv_1)
        SquareImageView iv1;
        @BindView(R.id.iv_2)
        SquareImageView iv2;
    }

    /**
     * Looks up iv_1 and iv_2 in source, throwing if either is missing or is not a SquareImageView;
     * unbind nulls both fields once and throws on a second call.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
      private ServiceRowModel.ViewHolder target;

      @UiThread
      public ViewHolder_ViewBinding(ServiceRowModel.ViewHolder target, View source) {
        this.target = target;

        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", SquareImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", SquareImageView.class);

      }

      @Override
      public void unbind() {
        ServiceRowModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv1 = null;
        target.iv2 = null;

      }
    }
}
