/*
 * Builds the XML form of the feedback request: the header GetWacHeader writes, then a command with
 * request attribute 7 carrying platform, app version, resolution, feedback text and type, and an
 * optional contact. Free text goes through safeXMLText while the integer fields are appended as
 * they are.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.HttpTask;

public class SendFeedbackTask extends HttpTask {

	private String mFeedback;
	private int mFType;
	private String mContact;
	private int mCType;

	public SendFeedbackTask(String feedback, int type, String contact,
			int ctype) {

		mFeedback = feedback;
		mFType = type;
		mContact = contact;
		mCType = ctype;
	}

	@Override
	public String generateSendRequest() {
		StringBuilder sb = new StringBuilder(256);
		GetWacHeader(sb);
		// basemodifytime is written with an empty value on every request.
		sb.append("<wac-command request=\"7\"").append(" basemodifytime=\"")
				.append("\"").append("><wac-system>").append(Frame.PLATFORM)
				.append("</wac-system>")
				.append("<wac-version>").append(GlobalInfo.getInstance().getAppVersion())
				.append("</wac-version>")
				.append("<wac-resolution>1").append("</wac-resolution>");

		sb.append("<wac-feedback>")
				.append(safeXMLText(mFeedback)).append("</wac-feedback>")
				.append("<wac-type>").append(mFType).append("</wac-type>");

		// 联系方式
		if (mContact != null) {
			// Contact and its type are written only when a contact was given, so with a null
			// contact mCType is left out as well.
			sb.append("<wac-contact>").append(safeXMLText(mContact))
					.append("</wac-contact><wac-contacttype>").append(mCType)
					.append("</wac-contacttype>");
		}

		sb.append("</wac-command></wac>");

		return sb.toString();
	}
}
