/*
 * Adds a callback for when parsed data can be stored.
 */
package com.quavovia.task;

public interface IXmlParserDBDataDelegate extends IXmlParserDelegate {
	/**
	 * 解析数据成功可进行入库处理
	 */
	void parseDataSucceed();
}
