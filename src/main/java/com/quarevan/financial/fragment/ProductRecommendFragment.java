/*
 * Recommendation tab: it shows the message and community entries only when their WcbSwitch checks
 * pass, always wires the treasure entry, and embeds the SDK RecommendFragment in ll_container.
 * With the message center on, McManager.checkUnread sets the unread badge during setup and again
 * on every show. Show and hide become changedInteractionStatus(true) and
 * changedInteractionStatus(false) on the child. Each entry click logs an action code and a Flurry
 * event, then starts its activity.
 */
package com.quarevan.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.app.fragment.BaseFragment;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.R;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.activity.FinanceCommunityActivity;
import com.quarevan.financial.util.UserActionLog;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;

import rx.Subscriber;

public class ProductRecommendFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Stays null when the message center is disabled; updateBadge checks for that.
   */
  View messageBadge;

  @Override
  public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_product_recommend, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  private void setupViews() {

    // The title is only set in this branch.
    if (WcbSwitch.isMessageCenterEnabled()) {
      findViewById(R.id.tab_action_layout).setVisibility(View.VISIBLE);
      ((TextView)findViewById(R.id.base_title_tv)).setText(R.string.main_tab_recommend);
      findViewById(R.id.tab_action_layout).setOnClickListener(this);
      messageBadge = findViewById(R.id.tab_action_red_dot_badge);
      subscribeBadge();
    }

    if (WcbSwitch.isCommunityEnabled()) {
      View communityLayout = findViewById(R.id.tab_community_layout);
      communityLayout.setVisibility(View.VISIBLE);
      // The listener is set only here, so the community case in onClick can only fire when the
      // switch is on.
      communityLayout.setOnClickListener(this);
    }

    findViewById(R.id.tab_treasure_layout).setOnClickListener(this);

    // Same replace, back stack and commitAllowingStateLoss pattern as the assets tab.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.ll_container, new RecommendFragment());
    ft.addToBackStack(null);
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onFragmentShow() {
    Fragment recommendFragment = getChildFragmentManager().findFragmentById(R.id.ll_container);
    if (recommendFragment instanceof BaseFragment) {
      ((BaseFragment) recommendFragment).changedInteractionStatus(true);
    }

    subscribeBadge();
  }

  private void subscribeBadge() {
    if (WcbSwitch.isMessageCenterEnabled()) {
      // Raw Subscriber: onNext casts the value to Boolean, and errors and completion are ignored,
      // so on failure the badge keeps its last state.
      McManager.getInstance().checkUnread(new Subscriber() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object o) {
          updateBadge((Boolean) o);
        }

        public void updateBadge(Boolean hasMessage) {
          if (messageBadge != null) {
            // true shows the badge and false hides it.
            messageBadge.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
          }
        }
      });
    }
  }

  @Override
  public void onFragmentHide() {
    Fragment recommendFragment = getChildFragmentManager().findFragmentById(R.id.ll_container);
    if (recommendFragment instanceof BaseFragment) {
      ((BaseFragment) recommendFragment).changedInteractionStatus(false);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tab_community_layout:
        UserActionLog.getInstance().saveAction(5327);
        FlurryAgent.logEvent("client_finance_community_btn");
        startActivity(new Intent(getActivity(), FinanceCommunityActivity.class));
        break;
      case R.id.tab_action_layout:
        UserActionLog.getInstance().saveAction(5322);
        FlurryAgent.logEvent("client_message_btn");
        // The badge is hidden before opening the message center; the next onFragmentShow re-checks
        // unread state.
        findViewById(R.id.tab_action_red_dot_badge).setVisibility(View.GONE);
        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
        break;
      case R.id.tab_treasure_layout:
        UserActionLog.getInstance().saveAction(5328);
        FlurryAgent.logEvent("client_service_window_btn");
        startActivity(new Intent(getActivity(), TreasureChestActivity.class));
        break;
      default:
        break;
    }
  }
}
