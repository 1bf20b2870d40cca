package com.quavovia.task;

import org.xml.sax.Attributes;

/**
 * Hooks a task supplies so it receives element events and the expected root name during XML
 * parsing.
 */
public interface IXmlParserDelegate {
	/**
	 * 判定元素是否感兴趣
	 * @param name 元素名
	 * @return if true 感兴趣
	 */
	boolean isValidElem( String name );
	/**
	 * 开始解析元素
	 * @param name 元素名
	 * @param attrs 属性类
	 * @return 
	 */
	boolean parseElementStart( String name , Attributes attrs );
	/**
	 * 结束解析元素
	 * @param name 元素名
	 * @param content 解析结束获得的元数据
	 */
	void parseElementEnd( String name , String content );
	/**
	 * 获取解析的根元素名
	 * @return 根元素名字符串
	 */
	String getRootElement();
}
