/*
 * Plain holder that groups three lists: brief entry infos, pending login actuators and login
 * actuators.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkBriefEntryInfo;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.List;

class BAABindLoader$ImportData
{
  List<BAANbkBriefEntryInfo> entries;
  List<BAANbkLoginActuator> pendingActuators;
  List<BAANbkLoginActuator> actuators;
}
