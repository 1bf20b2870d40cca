/*
 * Binds the asset summary header row of a list. It picks one of three layouts by platform, then
 * fills the holder from a PositionClassifyItem2, setting visibility, gravity, privacy masking and
 * click listeners. bindItem and onBindViewHolder both route to bindHeader, which first runs the
 * parent's bindItem. Static state shared across instances steers the output:
 * AssetFragment.privacyMode selects masked strings and the closed eye icon, and
 * PositionClassifyItem2's shared title and listener fill the user box on the platform125 path. The
 * first bind with a purely numeric amount plays a two-second count-up, after which animateOnBind
 * is cleared and later binds skip it while it stays false.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public final class AssetHeaderAdapter2 extends ProductTagDelegate {
    public final AssetFragment fragment;
    /**
     * Holds the running count-up animation, so a rebind can strip its listeners and cancel it
     * before a new one starts.
     */
    public ValueAnimator animator;
    /**
     * Starts true and is set false once a numeric amount has been animated, so the count-up runs
     * on the first such bind only.
     */
    public boolean animateOnBind;

    public AssetHeaderAdapter2(FragmentActivity fragmentActivity, AssetFragment assetFragment) {
        super(fragmentActivity);
        this.animateOnBind = true;
        this.fragment = assetFragment;
    }

    /**
     * Views that a layout variant may lack are null-checked. eyeCheckBox, detailButton and btnHelp
     * are dereferenced without a check, so every layout variant must contain them.
     */
    public void bindHeader(final AssetHeaderHolder assetHeaderHolder, final PositionClassifyItem2 positionClassifyItem2, List list) {
        super.bindItem(assetHeaderHolder, positionClassifyItem2, list);
        ImageView faceImage = assetHeaderHolder.userFaceImg;
        View infoContainer = assetHeaderHolder.infoContainer;
        ImageView eyeCheckBox = assetHeaderHolder.eyeCheckBox;
        TextView subTitleView = assetHeaderHolder.subTitleView;
        TextView titleView = assetHeaderHolder.titleView;
        boolean platform125 = PlatformUtils.platform125;
        Activity activity = this.activity;
        // The user box is filled and given its click listener only for the platform125 layout. Its
        // title and listener come from static fields on PositionClassifyItem2, so every header
        // shows the same user data.
        if (platform125) {
            String string = PositionClassifyItem2.sharedTitle;
            if (!TextUtils.isEmpty(null)) {
                if (faceImage != null) {
                    if (TextUtils.isEmpty(null)) {
                        faceImage.setImageResource(R.drawable.sdk_finance_asset_avatar);
                    } else {
                        ImageLoader2.loadImage(activity, null, faceImage);
                    }
                }
            }
            String sharedTitle = PositionClassifyItem2.sharedTitle;
            if (!TextUtils.isEmpty(sharedTitle)) {
                TextView userNameView = assetHeaderHolder.userNameView;
                if (userNameView != null) {
                    if (TextUtils.isEmpty(sharedTitle)) {
                        userNameView.setText("--");
                    } else {
                        userNameView.setText(sharedTitle);
                    }
                }
            }
            // A shared header listener, when present, replaces the avatar with its icon and shows
            // the header tag (0 is View.VISIBLE).
            HeaderInfo sharedListener = PositionClassifyItem2.sharedListener;
            if (sharedListener != null) {
                faceImage.setImageResource(sharedListener.iconRes);
                assetHeaderHolder.userHeaderText.setText(sharedListener.text);
                assetHeaderHolder.userHeaderTag.setVisibility(0);
            }
            assetHeaderHolder.userBox.setOnClickListener(new HeaderActionListener(this, 0));
        }
        // The item's visibility and gravity values are passed unchanged to setVisibility and
        // setGravity.
        int titleVisible = positionClassifyItem2.primaryVisibility;
        if (titleView != null) {
            titleView.setVisibility(titleVisible);
        }
        int subTitleVisible = positionClassifyItem2.secondaryVisibility;
        if (subTitleView != null) {
            subTitleView.setVisibility(subTitleVisible);
        }
        View dataContainer = assetHeaderHolder.dataContainer;
        int dataVisible = positionClassifyItem2.rowVisibility;
        if (dataContainer != null) {
            dataContainer.setVisibility(dataVisible);
        }
        int titleGravity = positionClassifyItem2.primaryGravity;
        if (titleView != null) {
            titleView.setGravity(titleGravity);
        }
        int subTitleGravity = positionClassifyItem2.secondaryGravity;
        if (subTitleView != null) {
            subTitleView.setGravity(subTitleGravity);
        }
        int eyeIconId;
        if (AssetFragment.privacyMode) {
            eyeIconId = positionClassifyItem2.eyeCloseIcon;
        } else {
            eyeIconId = positionClassifyItem2.eyeOpenIcon;
        }
        eyeCheckBox.setImageResource(eyeIconId);
        View sourceIconLayout = assetHeaderHolder.eyeContainer;
        int eyeContainerVisibility;
        // In privacy mode the eye container is hidden: GONE (8) on platform125, and INVISIBLE (4)
        // elsewhere so that it keeps its space. Otherwise the item's tertiaryVisibility decides.
        if (AssetFragment.privacyMode) {
            eyeContainerVisibility = platform125 ? 8 : 4;
        } else {
            eyeContainerVisibility = positionClassifyItem2.tertiaryVisibility;
        }
        if (sourceIconLayout != null) {
            sourceIconLayout.setVisibility(eyeContainerVisibility);
        }
        // The amount is the masked default in privacy mode and mainValue otherwise. A formatted
        // value such as "1,234.50" fails the match because of its comma, so it is not animated and
        // animateOnBind stays true for the next bind.
        if (this.animateOnBind) {
            String plainAmount;
            String amount;
            if (AssetFragment.privacyMode) {
                plainAmount = positionClassifyItem2.maskedDefault;
            } else {
                plainAmount = positionClassifyItem2.mainValue;
            }
            boolean matches = false;
            if (!TextUtils.isEmpty(plainAmount)) {
                matches = Pattern.compile("[0-9.]*").matcher(plainAmount).matches();
            }
            // Only purely numeric amounts are counted up from zero
            if (matches) {
                TextView amountView = assetHeaderHolder.amountView;
                if (AssetFragment.privacyMode) {
                    amount = positionClassifyItem2.maskedDefault;
                } else {
                    amount = positionClassifyItem2.mainValue;
                }
                if (amountView != null) {
                    if (!TextUtils.isEmpty(amount)) {
                        // Listeners are removed before cancel(), because cancel notifies the
                        // animator's listeners and the old run's callbacks must not fire.
                        if (this.animator != null) {
                            this.animator.removeAllListeners();
                            this.animator.removeAllUpdateListeners();
                            this.animator.cancel();
                        }
                        final String amountText = String.valueOf(amount);
                        double amountValue;
                        // The pattern also accepts strings such as "1.2.3" or ".", which fail to
                        // parse and so count toward 0.0.
                        try {
                            amountValue = Double.parseDouble(amountText);
                        } catch (Throwable throwable) {
                            amountValue = 0.0;
                        }
                        // The animator runs from 0 to 1 over 2000 ms. The update listener gets the
                        // parsed value and a "0.00" format, and the AnimatorListener gets the raw
                        // string.
                        final DecimalFormat format = new DecimalFormat("0.00");
                        this.animator = ValueAnimator.ofFloat(new float[]{0f, 1f});
                        this.animator.addUpdateListener(new AmountUpdateListener(amountView, format, amountValue));
                        this.animator.addListener(new AmountAnimatorListener(amountView, amount));
                        this.animator.setDuration(2000L);
                        this.animator.start();
                    }
                }
                // This is cleared whenever the pattern matched, even if amountView is null and
                // nothing was animated.
                this.animateOnBind = false;
            }
        }
        assetHeaderHolder.detailButton.setOnClickListener(new HeaderRouteListener(0));
        // The platform41 layout adds two action buttons and a position box. The box is GONE inside
        // AssetActivity and VISIBLE in any other host, and is touched only when infoContainer
        // exists.
        if (PlatformUtils.isPlatform41()) {
            assetHeaderHolder.leftActionButton.setOnClickListener(new HeaderRouteListener(1));
            assetHeaderHolder.rightActionButton.setOnClickListener(new HeaderRouteListener(2));
            int i = 8;
            if (infoContainer != null) {
                if (!(activity instanceof AssetActivity)) {
                    i = 0;
                }
                View positionBox = assetHeaderHolder.positionBox;
                if (positionBox != null) {
                    positionBox.setVisibility(i);
                }
                infoContainer.setOnClickListener(new HeaderRouteListener(3));
            }
        }
        // The daily (0) and total (1) income listeners go on the profit containers for platform41,
        // and on the title and subtitle views otherwise.
        IncomeClickListener dailyClick = new IncomeClickListener(this, positionClassifyItem2, 0);
        if (PlatformUtils.isPlatform41()) {
            String dailyTitle;
            // Empty texts fall back to placeholder strings. In privacy mode the masked profit is
            // used as it is, with no "--" fallback.
            if (TextUtils.isEmpty(positionClassifyItem2.mainDesc)) {
                dailyTitle = "日收益(--)";
            } else {
                dailyTitle = positionClassifyItem2.mainDesc;
            }
            ProductTagDelegate.setTextOrHide(assetHeaderHolder.profitTitle, dailyTitle);
            TextView profitView = assetHeaderHolder.profitView;
            String profitText;
            if (AssetFragment.privacyMode) {
                profitText = positionClassifyItem2.maskedProfit;
            } else {
                if (TextUtils.isEmpty(positionClassifyItem2.extraDesc)) {
                    profitText = "--";
                } else {
                    profitText = positionClassifyItem2.extraDesc;
                }
            }
            ProductTagDelegate.setTextOrHide(profitView, profitText);
            assetHeaderHolder.profitContainer.setOnClickListener(dailyClick);
        } else {
            titleView.setOnClickListener(dailyClick);
        }
        IncomeClickListener totalClick = new IncomeClickListener(this, positionClassifyItem2, 1);
        if (PlatformUtils.isPlatform41()) {
            String totalTitle;
            if (TextUtils.isEmpty(positionClassifyItem2.title)) {
                totalTitle = "累计收益";
            } else {
                totalTitle = positionClassifyItem2.title;
            }
            ProductTagDelegate.setTextOrHide(assetHeaderHolder.yieldTitleView, totalTitle);
            TextView yieldView = assetHeaderHolder.yieldView;
            String yieldText;
            if (AssetFragment.privacyMode) {
                yieldText = positionClassifyItem2.maskedTotalProfit;
            } else {
                if (TextUtils.isEmpty(positionClassifyItem2.tag4)) {
                    yieldText = "--";
                } else {
                    yieldText = positionClassifyItem2.tag4;
                }
            }
            ProductTagDelegate.setTextOrHide(yieldView, yieldText);
            assetHeaderHolder.totalProfitContainer.setOnClickListener(totalClick);
        } else {
            subTitleView.setOnClickListener(totalClick);
        }
        eyeCheckBox.setOnClickListener(new HeaderActionListener(this, 1));
        assetHeaderHolder.btnHelp.setOnClickListener(new HeaderActionListener(this, 2));
    }

    /**
     * Both bind entry points cast to the header holder and item types, so this delegate must only
     * receive those.
     */
    @Override
    public void bindItem(DelegateHolder holder, DelegateItem item, List list) {
        bindHeader((AssetHeaderHolder) holder, (PositionClassifyItem2) item, list);
    }

    @Override
    public int viewType() {
        return 501;
    }

    @Override
    public void openRoute(DelegateItem item) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // platform125 is checked before platform41, so the 125 layout wins when both hold; with
        // neither, the base layout is used.
        int i = R.layout.sdk_finance_asset_item_asset_header;
        if (PlatformUtils.isPlatform125()) {
            i = R.layout.sdk_finance_asset_item_asset_header_125;
        } else {
            if (PlatformUtils.isPlatform41()) {
                i = R.layout.sdk_finance_asset_item_asset_header_41;
            }
        }
        return new AssetHeaderHolder(this.inflater.inflate(i, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ViewModel viewModel, List list) {
        bindHeader((AssetHeaderHolder)viewHolder, (PositionClassifyItem2)viewModel, list);
    }
}
