package com.lanrovan.treasuresdk;

/**
 * Public mutable fields passed to the bridge's click callbacks.
 */
public class IServiceWindowBridge$ServiceItem {
	
			public long id;
			
            public String url;
            
            public String title; 
        }
