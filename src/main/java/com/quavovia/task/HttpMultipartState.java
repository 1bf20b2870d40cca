/*
 * Connection state that sends a multipart POST body: it adds the entity's own headers to the
 * superclass headers and passes the entity on as the request body.
 */
package com.quavovia.task;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 发送POST请求状态机
 * 
 */
public class HttpMultipartState extends TaskHttpConnectionState {
	private BaseEntity mEntity;
	
	/**
	 * Replaces the entity given to the constructor; it must be set before the headers and body are
	 * built.
	 */
	public void setEntity( final BaseEntity e ){
		mEntity = e;
	}
	
	public HttpMultipartState( HttpTask owner , StateDelegate delegate , BaseEntity entity ){
		super( owner , delegate );
		mEntity = entity;
	}

	@Override
	protected ArrayList<Header> createHeaders() {
		ArrayList<Header> headers = super.createHeaders();
		do{
			// Returns null headers if the superclass gave none or no entity is set; only the
			// missing entity is logged.
			if( headers == null ){
				headers = null;
				break;
			}
			if( mEntity == null ){
				headers = null;
				Log.e( getClass().getName() , "Send data but no initialized properly!" );
				break;
			}
			mEntity.buildHeaders( headers );
		}while( false );
		return headers;
	}

	@Override
	protected HttpEntity createEntity() {
		return mEntity;
	}
}
