/*
 * Colors a clickable text span from its hosting activity. colorIndex picks which activity type the
 * activity is cast to and which of its color fields is used: 0 to 3 name specific login,
 * registration and phone-binding screens, and any other index uses the universal login screen.
 */
package unnamed;

import android.text.TextPaint;

import androidx.fragment.app.FragmentActivity;

import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;

public abstract class ColoredClickableSpan extends NoUnderlineSpan {
   public final FragmentActivity activity;
   public final int colorIndex;

   public ColoredClickableSpan(FragmentActivity activity, int colorIndex) {
      this.colorIndex = colorIndex;
      this.activity = activity;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      int index = this.colorIndex;
      FragmentActivity activity = this.activity;
      switch(index) {
      // Each branch runs the parent's updateDrawState first and sets the color after it, so the
      // parent's styling does not replace the color. A mismatched activity fails with
      // ClassCastException.
      case 0:
         super.updateDrawState(paint);
         paint.setColor(((AccBindPhoneActivity)activity).accentColor);
         break;
      case 1:
         super.updateDrawState(paint);
         paint.setColor(((AccBindPhoneNewAct)activity).accentColor);
         break;
      case 2:
         super.updateDrawState(paint);
         paint.setColor(((LrLoginActivity)activity).highlightColor);
         break;
      case 3:
         super.updateDrawState(paint);
         paint.setColor(((LrRegisterActivity)activity).agreementColor);
         break;
      default:
         super.updateDrawState(paint);
         paint.setColor(((UniversalLoginActivity)activity).primaryColor);
      }

   }
}
