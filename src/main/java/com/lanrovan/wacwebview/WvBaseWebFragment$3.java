package com.lanrovan.wacwebview;

class WvBaseWebFragment$3
  implements Runnable
{
  final WvBaseWebFragment fragment;

  WvBaseWebFragment$3(WvBaseWebFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    if (!this.fragment.loadDone) {
      this.fragment.loadDialogLayout.setVisibility(0);
    }
  }
}
