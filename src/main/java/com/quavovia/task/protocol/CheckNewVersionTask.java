/*
 * Asks the server, with XML command 4, which versions exist for this platform and app version, and
 * collects the answer into a caller-supplied VersionInfo. customizeParserState hands that object
 * to the XML parser as its delegate. Parsing therefore fills its list in place, and the caller
 * reads results from the same instance it passed in. The request is sent anonymously, and
 * VersionItem is Parcelable so parsed entries can be passed between Android components.
 */
package com.quavovia.task.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.HttpTask;
import com.quavovia.task.IXmlParserDelegate;
import com.quavovia.task.TaskHttpConnectionState;
import com.quavovia.task.TaskXmlParserState;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CheckNewVersionTask extends HttpTask {
	public static class VersionInfo implements IXmlParserDelegate {

		private ArrayList<VersionItem> versionList = new ArrayList<VersionItem>();
		
		private VersionItem	mVersionItem;

		public VersionInfo() {

		}

		public ArrayList<VersionItem> getVersionList() {
			return versionList;
		}

		public void setVersionList(ArrayList<VersionItem> versionList) {
			this.versionList = versionList;
		}

		public boolean isValidElem(String element) {
			return element.equalsIgnoreCase("wac-version");
		}

		/**
		 * Only a wac-version start tag with attributes opens a new pending item. Its verid,
		 * description and ver attributes fill the item, and a missing attribute leaves that field
		 * null, since Attributes.getValue returns null for it.
		 */
		public boolean parseElementStart(String localName, Attributes atts) {

			if ( "wac-version".equalsIgnoreCase(localName) ) {
				if ( atts != null ) {
					mVersionItem = new VersionItem();
					mVersionItem.strUUID = atts.getValue("verid");
					mVersionItem.strDesc = atts.getValue("description");
					mVersionItem.strVersion = atts.getValue("ver");
				}
			}

			return true;
		}

		public void parseElementEnd(String localName, String content) {

			// The element's text becomes the item's URL, and the item is added only if a matching
			// start tag created it. A wac-version whose start tag had no attributes therefore adds
			// nothing. Clearing the pending item afterwards stops a later end tag from adding it
			// twice.
			if ( "wac-version".equalsIgnoreCase(localName) && mVersionItem != null ) {
				mVersionItem.strURL = content;
				versionList.add(mVersionItem);
				mVersionItem = null;
			}
		}

		public String getRootElement() {
			return "";
		}

	} // VersionInfo

	public static final class VersionItem implements Parcelable {
		public String strUUID = "";

		public String strDesc = "";

		public String strVersion = "";

		public String strURL = "";

		public VersionItem() {
		}

		/**
		 * Reads the four strings in the same order writeToParcel writes them; changing one order
		 * without the other would swap fields.
		 */
		private VersionItem(Parcel in) {
			strUUID = in.readString();
			strDesc = in.readString();
			strVersion = in.readString();
			strURL = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(strUUID);
			dest.writeString(strDesc);
			dest.writeString(strVersion);
			dest.writeString(strURL);
		}

		public static final Parcelable.Creator<VersionItem> CREATOR = new Parcelable.Creator<VersionItem>() {
			public VersionItem createFromParcel(Parcel in) {
				return new VersionItem(in);
			}

			public VersionItem[] newArray(int size) {
				return new VersionItem[size];
			}
		};

	} // VersionItem

	// ////////////////////////////////////////////////////////////////////////////////////
	// member data
	private VersionInfo	mVersionInfo;
	public CheckNewVersionTask(VersionInfo versionInfo) {
		mVersionInfo = versionInfo;
	}
	
	@Override
	protected void customizeParserState(TaskXmlParserState parserState) {
		parserState.setParserDelegate(mVersionInfo);
	} 
	
	@Override
	protected void customizeHttpState(TaskHttpConnectionState configState)
	{
		// 版本更新时不需要设置UUID
		configState.setAnonymous(true);	
	}
	
	@Override
	public boolean isHandleError()
	{
		return true;
	}

	@Override
	public String generateSendRequest() {

		StringBuilder buf = new StringBuilder(100);
		GetWacHeader(buf);
		
		buf.append("<wac-command request=\"4\"><wac-system>");
		buf.append(Frame.PLATFORM);
		buf.append("</wac-system><wac-version>");
		buf.append(GlobalInfo.getInstance().getAppVersion());
		buf.append("</wac-version>");
		// 同时在请求体中声明设备类型
		buf.append("<wac-resolution>4</wac-resolution>");
		buf.append("</wac-command></wac>");
		
		return buf.toString();
	}

	
} // CheckNewVersionTask
