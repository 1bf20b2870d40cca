/*
 * Builds a list-row view model from a PositionClassifyBean. The constructor derives Android View
 * visibilities (0 visible, 4 invisible, 8 gone) and text gravities from which texts are empty. It
 * also precomputes star-masked copies of the figures. The overridden getters return either the raw
 * text or the mask, depending on the static AssetFragment.privacyMode flag. EMPTY_ITEM is a
 * ready-made placeholder row showing "--" values.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceasset.R;

import java.util.regex.Pattern;

public final class PositionClassifyItem2 extends BaseItemVM {

    /**
     * The character class matches '-', '+', '|', digits and '.'. A match starts at the first such
     * character and ".*" runs it to the end of the string. So everything from the first
     * number-like character onward is replaced as one piece.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[\\-|\\+|\\d|.-]+.*");
    //展开/关闭眼睛
    public final int eyeOpenIcon = R.drawable.sdk_finance_asset_eye_open;
    public final int eyeCloseIcon = R.drawable.sdk_finance_asset_eye_close;

    /**
     * The masks are computed once in the constructor, so later changes to the raw fields are not
     * reflected in them.
     */
    public String maskedDefault;
    //昨日收益
    public String maskedYesterday;
    // 累计收益
    public String maskedCumulative;
    public String maskedProfit;
    public String maskedTotalProfit;

    public int primaryVisibility;
    public int secondaryVisibility;
    public int tertiaryVisibility;
    public int rowVisibility;
    public int primaryGravity;
    public int secondaryGravity;


    public static HeaderInfo sharedListener;

    public static String sharedTitle;


    public PositionClassifyItem2(PositionClassifyBean bean) {
        super(bean);
        int visibility;

        // An empty or null text gives GONE (8); otherwise the view is VISIBLE (0).
        this.primaryVisibility = (TextUtils.isEmpty(this.subDesc) ? 8 : 0);
        this.secondaryVisibility = (TextUtils.isEmpty(this.subValue) ? 8 : 0);
        if (TextUtils.isEmpty(this.extraValue)) {

            // With no extra value, the special platform removes the view (GONE). Elsewhere it
            // stays INVISIBLE (4) and keeps its space.
            if (PlatformUtils.isSpecialPlatform) {
                visibility = 8;
            } else {
                visibility = 4;
            }
        } else {
            visibility = 0;
        }
        this.tertiaryVisibility = visibility;

        visibility = 0;
        // The row is hidden when either the primary or the secondary text is hidden. The tertiary
        // visibility plays no part in this.
        if ((this.primaryVisibility != 0) || (this.secondaryVisibility != 0)) {
            visibility = 8;
        }
        this.rowVisibility = visibility;
        // Example: subDesc "昨日收益 5" with an empty subValue gives primary 0, secondary 8 and row 8.
        // The primary text is then centered, and the secondary gravity falls through to the
        // platform-dependent choice.
        if (this.rowVisibility == 8 && this.primaryVisibility == 0) {
            this.primaryGravity = Gravity.CENTER;
        } else if (PlatformUtils.isSpecialPlatform) {
            this.primaryGravity = Gravity.END;
        } else {
            this.primaryGravity = Gravity.CENTER_VERTICAL;
        }
        if (this.rowVisibility == 8 && this.secondaryVisibility == 0) {
            this.secondaryGravity = Gravity.CENTER;
        } else if (PlatformUtils.isSpecialPlatform) {
            this.secondaryGravity = Gravity.START;
        } else {
            this.secondaryGravity = Gravity.CENTER_VERTICAL;
        }
        // The main value gets a five-group mask; the other values get four groups.
        this.maskedDefault = maskNumbers("* * * * *", this.mainValue);
        this.maskedCumulative = maskNumbers("* * * *", this.subValue);
        this.maskedYesterday = maskNumbers("* * * *", this.subDesc);
        // An empty text would mask to "", so a plain mask is used instead and the masked cell is
        // never blank.
        if (TextUtils.isEmpty(this.extraDesc))
            this.maskedProfit = "* * * *";
        else
            this.maskedProfit = maskNumbers("* * * *", this.extraDesc);
        if (TextUtils.isEmpty(this.tag4))
            this.maskedTotalProfit = "* * * *";
        else
            this.maskedTotalProfit = maskNumbers("* * * *", this.tag4);
    }

    public static final PositionClassifyItem2 EMPTY_ITEM;


    /**
     * When AssetFragment.privacyMode is set, the mask computed in the constructor is returned instead of the
     * raw text.
     */
    @Override
    public final CharSequence getMainValue() {
        if (AssetFragment.privacyMode) {
            return this.maskedDefault;
        } else {
            return this.mainValue;
        }
    }

    @Override
    public final CharSequence getSubValue() {
        if (AssetFragment.privacyMode) {
            return this.maskedCumulative;
        } else {
            return this.subValue;
        }
    }

    @Override
    public final CharSequence getSubDesc() {
        if (AssetFragment.privacyMode) {
            return this.maskedYesterday;
        } else {
            return this.subDesc;
        }
    }

    @Override
    public final int rank() {
        return 0;
    }

    @Override
    public final int viewType() {
        return 501;
    }


    /**
     * Returns "" for null or empty input. Example: "昨日收益 12.5" becomes "昨日收益 * * * *", because the
     * match starts at "1". The mask is used as a replaceAll replacement string, so it must not
     * contain '$' or '\'.
     */
    public static String maskNumbers(String mask, CharSequence sequence) {
        String text;
        if (!TextUtils.isEmpty(sequence)) {
            text = sequence.toString();
            // 41 is ')': only the part from the last closing bracket on is masked
            int bracketIndex = text.lastIndexOf(41);
            Pattern pattern = NUMBER_PATTERN;

            text = sequence.toString();
            // The check is strictly greater than 0, so a ')' at index 0 sends the whole string
            // down the unbracketed path. Example: "收益(元) 1,234" keeps "收益(元" and turns ") 1,234"
            // into ") * * * *".
            if (bracketIndex > 0) {
                String prefix = text.substring(0, bracketIndex);
                text = text.substring(bracketIndex);
                StringBuilder stringBuilder = FragmentTransactionHelper.newBuilder(prefix);
                stringBuilder.append(text.replaceAll(pattern.pattern(), mask));
                return stringBuilder.toString();
            }
            return text.replaceAll(pattern.pattern(), mask);
        }
        return "";
    }


    static {
        // The no-argument constructor skips all derivation, so every display field is set by hand
        // here. This block runs after NUMBER_PATTERN is initialized, because that field is
        // declared earlier in the class.
        EMPTY_ITEM = new PositionClassifyItem2();
        EMPTY_ITEM.mainValue = "--";
        EMPTY_ITEM.subValue = "累计收益 --";
        EMPTY_ITEM.subDesc = "昨日收益 --";
        EMPTY_ITEM.mainDesc = "日收益(--)";
        EMPTY_ITEM.extraDesc = "--";
        EMPTY_ITEM.title = "累计收益";
        EMPTY_ITEM.tag4 = "--";
        EMPTY_ITEM.primaryVisibility = 0;
        EMPTY_ITEM.secondaryVisibility = 0;
        EMPTY_ITEM.tertiaryVisibility = (PlatformUtils.isSpecialPlatform ? 8 : 4);
        EMPTY_ITEM.rowVisibility = 0;
        EMPTY_ITEM.primaryGravity = (PlatformUtils.isSpecialPlatform ? Gravity.END : Gravity.CENTER_VERTICAL);
        EMPTY_ITEM.secondaryGravity = (PlatformUtils.isSpecialPlatform ? Gravity.START : Gravity.CENTER_VERTICAL);
        // "--" matches from its first '-', so the whole text becomes "* * * * *".
        EMPTY_ITEM.maskedDefault = maskNumbers("* * * * *", "--");
        // Example: "累计收益 --" becomes "累计收益 * * * *".
        EMPTY_ITEM.maskedCumulative = maskNumbers("* * * *", EMPTY_ITEM.subValue);
        EMPTY_ITEM.maskedYesterday = maskNumbers("* * * *", EMPTY_ITEM.subDesc);
    }

    public PositionClassifyItem2() {}
}
