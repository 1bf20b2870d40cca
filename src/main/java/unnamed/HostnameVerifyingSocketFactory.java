/*
 * An SSLSocketFactory bound to one HttpsURLConnection that really implements only the layered
 * createSocket. That method opens a new SSL socket to the given socket's address and port. It sets
 * the SNI name from the connection's Host request header when present, and checks the peer with
 * the default hostname verifier. The other createSocket overloads return null and both cipher
 * suite lists are empty.
 */
package unnamed;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class HostnameVerifyingSocketFactory extends SSLSocketFactory
{
	public final HttpsURLConnection connection;
	public final HostnameVerifier hostnameVerifier;
	
	@Override
	public final Socket createSocket( String host, int port )
	{
		return null;
	}
	
	@Override
	public final Socket createSocket( String host, int port, InetAddress localHost, int localPort )
	{
		return null;
	}
	
	@Override
	public final Socket createSocket( InetAddress host, int port )
	{
		return null;
	}
	
	@Override
	public final Socket createSocket( InetAddress address, int port, InetAddress localAddress, int localPort )
	{
		return null;
	}
	
	@Override
	public final Socket createSocket( Socket s, String host, int port, boolean autoClose )
		throws IOException
	{
		// A Host header overrides the host argument, so both SNI and the hostname check use the
		// header's name.
		String hostHeader = this.connection.getRequestProperty( "Host" );
		if( hostHeader != null ) { host = hostHeader; }
		
		// Only the remote address is kept from the given socket. The new SSL socket makes its own
		// connection to it, and the old socket is closed first when autoClose is set.
		InetAddress address = s.getInetAddress();
    	if( autoClose ) { s.close(); }
    	
    	// SSLCertificateSocketFactory.getDefault( 0 ) always returns a new SSLSocketFactory.
    	SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault( 0 );
		SSLSocket socket = (SSLSocket) factory.createSocket( address, port );
		// This enables every TLS protocol the socket supports, not just the default subset.
		socket.setEnabledProtocols( withoutSsl( socket.getSupportedProtocols() ) );
		

		// The SNI name must be set before the handshake, which getSession starts.
		factory.setHostname(socket, host);
		SSLSession session = socket.getSession();
		
		// A failed match closes the socket before throwing, so no unverified socket is returned.
		if (!hostnameVerifier.verify(host, session))
		{
			socket.close();
			throw new SSLPeerUnverifiedException(StringUtils.concat("Cannot verify hostname: ", host));
		}
		
		session.getProtocol();
		session.getPeerHost();
		session.getCipherSuite();
		
		return socket;
	}
	
	/**
	 * Keeps, in order, each protocol whose name does not start with SSL. For example, SSLv3,
	 * TLSv1.2 and TLSv1.3 become TLSv1.2 and TLSv1.3.
	 */
	private static String[] withoutSsl( String[] protocols )
	{
		List<String> kept = new ArrayList<String>();
		for( String protocol : protocols )
		{
			if( !protocol.startsWith( "SSL" ) ) { kept.add( protocol ); }
		}
		return kept.toArray( new String[kept.size()] );
	}
	
	@Override
	public final String[] getDefaultCipherSuites()
	{
		return new String[0];
	}
	
	@Override
	public final String[] getSupportedCipherSuites()
	{
		return new String[0];
	}
	
	@Override
	public final Socket createSocket()
	{
		return null;
	}

	public HostnameVerifyingSocketFactory(HttpsURLConnection connection)
	{
		super();
		
		// The default verifier is read once here, so a later change of the default does not affect
		// this factory.
		hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		this.connection = connection;
	}
}
