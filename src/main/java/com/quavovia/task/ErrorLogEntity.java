/*
 * Builds a multipart body that uploads one zip file. The constructor writes the part headers into
 * a buffer and opens the file. writeTo streams the header text, the file bytes, CRLF and END_DATA.
 * buildHeaders adds the matching Content-Type with boundary plus an X-type header that names the
 * upload kind.
 */
package com.quavovia.task;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class ErrorLogEntity extends BaseEntity {
	
	public static final String XTYPE = "errorlog";
	private StringBuilder mDispositionBuf;
	private InputStream mInStream;
	private int mLength;
	
	public ErrorLogEntity( final File logZip ){
		mDispositionBuf = new StringBuilder( 1024 );
		mInStream = getDataSegment( logZip ,  "application/zip", mDispositionBuf );
		try {
			// Length is the header text length, plus the bytes the file stream reports as
			// available, plus 2 for CRLF, plus END_DATA; a 150-character header and 500 available
			// bytes give 652 plus END_DATA.length().
			mLength += mDispositionBuf.length();
			if( mInStream != null ){
				mLength += mInStream.available();
			}
			mLength += "\r\n".length();
			mLength += END_DATA.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		return null;
	}

	@Override
	public long getContentLength() {
		// A zero or negative total is reported as -1, the value HTTP entities use for unknown
		// length.
		return mLength <= 0 ? -1 : mLength;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		if( outstream != null ){
			if( mDispositionBuf != null ){
				// Header text is encoded with the platform default charset, while the trailer
				// below is encoded as UTF-8.
				outstream.write( mDispositionBuf.toString().getBytes() );
			}
			try {
				if( mInStream != null ){
					byte[] buffer = new byte[ BUFFER_SIZE ];
					int readLen = 0;
					// Copies in BUFFER_SIZE chunks until read returns -1; a read of zero bytes
					// writes nothing.
					while( readLen != -1 ){
						readLen = mInStream.read( buffer , 0 , BUFFER_SIZE );
						if( readLen > 0 ){
							outstream.write( buffer , 0 , readLen );
						}
					}
				}
				outstream.write( "\r\n".getBytes( "utf-8" ) );
				outstream.write( END_DATA.getBytes( "utf-8" ) );
				outstream.flush();
			} finally {
				// The output stream is closed even if writing fails, and the file stream is closed
				// even if closing the output throws. Because the file stream is used up,
				// isRepeatable reports false.
				try { outstream.close(); } finally { if( mInStream != null ){ mInStream.close(); } }
			}
		}
	}

	@Override
	public void buildHeaders(ArrayList<Header> heads) {
		if( heads == null ){
			Log.e( getClass().getName() , "buildHeaders but null pointer!" );
			return;
		}
        // Same value as getContentType, so the boundary in the header matches the one used in the
        // body.
        heads.add( new BasicHeader("Content-Type", MULTIPART_FORM_DATA +"; boundary="+ BaseEntity.BOUNDARY ) );
        heads.add( new BasicHeader("X-type" , XTYPE ) );
	}

	public Header getContentType() {
		return new BasicHeader( "Content-Type" , MULTIPART_FORM_DATA +"; boundary="+ BaseEntity.BOUNDARY );
	}

}
