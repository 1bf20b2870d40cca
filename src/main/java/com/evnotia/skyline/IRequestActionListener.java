package com.evnotia.skyline;

/**
 * 描述：行为打点监听
 */

public interface IRequestActionListener {

}
