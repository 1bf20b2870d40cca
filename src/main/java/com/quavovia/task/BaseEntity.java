/*
 * Shared helpers for building multipart/form-data request bodies. Static methods append one part's
 * delimiter and headers to a caller's StringBuilder; for file parts they also open the file and
 * return its stream, which the subclass copies right after the header text. Subclasses supply the
 * HTTP entity behaviour and add their own request headers through buildHeaders.
 */
package com.quavovia.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;

abstract class BaseEntity extends AbstractHttpEntity {
	/**
	 * Each part starts with "--" plus this string, and subclasses put it after "boundary=" in the
	 * Content-Type header so the server can split the body.
	 */
	static final String BOUNDARY = "-----------BOUNDARY-----------" ;
	/**
	 * Written after the last part to close the body.
	 */
	static final String END_DATA = "-------------BOUNDARY-------------\r\n";
	static final String MULTIPART_FORM_DATA = "multipart/form-data";
	static final int BUFFER_SIZE = 1024;
	
	/**
	 * 构建参数段
	 * @param name
	 * @param value
	 * @param buf
	 */
	static void buildParamSegment( final String name , final String value , final StringBuilder buf ){
		// The value comes after the blank line and ends with CRLF, so the next part's delimiter
		// starts on a fresh line; name and value are inserted exactly as given.
		buf.append( "--" );
		buf.append( BOUNDARY );
		buf.append( "\r\n" );
		buf.append( "Content-Disposition: form-data; name=\"" );
		buf.append( name );
		buf.append( "\"\r\n" );
		buf.append( "Content-Type: text/plain; charset=UTF-8\r\n" );
		buf.append( "Content-Transfer-Encoding: 8bit\r\n\r\n" );
		buf.append( value );
		buf.append( "\r\n" );
	}

	/**
	 * Always declares image/jpeg, whatever the file holds.
	 */
	static InputStream getImageDataSegment( final File file , final String fileName , final StringBuilder buf ){
		return getDataSegment( file , fileName , "image/jpeg" , buf );
	}
	
	static InputStream getDataSegment( final File file , final String mime , final StringBuilder buf ){
		return getDataSegment( file , file.getName() , mime , buf );
	}
	
	static InputStream getDataSegment( final File file ,final String fileName , final String mime , final StringBuilder buf ){
		InputStream inStream = null;
		buf.append( "--" );
		buf.append( BOUNDARY );
		buf.append( "\r\n" );
		// Every file part uses the form field name userfile.
		buf.append( "Content-Disposition: form-data; name=\"userfile\"; filename=\"" );
		buf.append( fileName );
		buf.append( "\"\r\n" );
		buf.append( "Content-Type: " );
		buf.append( mime );
		buf.append( "\r\n" );
		buf.append( "Content-Transfer-Encoding: binary\r\n\r\n" );
		// If the file cannot be opened, the trace is printed and null is returned, but the headers
		// are already in buf; callers must check the stream for null.
		try {
			inStream = new FileInputStream( file );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inStream;
	}
	
	public abstract void buildHeaders( ArrayList<Header> heads );
}
