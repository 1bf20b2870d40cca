package com.lanrovan.lib.link.vo.bean;

/**
 * A broker as passed between screens.
 */
public class TDBroker {
    public String brokerId;
    public String name;
}
