/*
 * Sends HTTP requests through Apache HttpClient on Android, adds a carrier proxy on some mobile
 * connections and carries cookies from one call to the next. execute builds a fresh client with
 * createHttpClient and hands it to executeWithClient. That method loads the shared static cookie
 * store, sets timeouts and calls applyProxy, then picks the target host from the URI and port,
 * runs the request and saves the client's cookies back. applyProxy depends on getSimType, which
 * reads the SIM operator digits, and on APNEntity.getPreferApn, which reads the preferred APN row.
 * Small helpers also report connectivity and default ports.
 */
package com.quarevan.financial.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.quarevan.financial.Frame;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParamBean;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public abstract class NetWrapper
{
    /**
     * Shared by every request made through executeWithClient. It stays null until a request
     * completes or setCookieStore is called, and each request replaces it with its client's store.
     */
    private static CookieStore cookieStore=null;
    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    public static void setCookieStore(CookieStore cookieStore) {
        NetWrapper.cookieStore = cookieStore;
    }

    /**
     * Returns false when there is no connectivity service or no active network; it returns true
     * only when the active network is both available and connected.
     */
    public static boolean isNetworkAvailable()
    {
        ConnectivityManager mgr = (ConnectivityManager) Frame.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (mgr == null)
        {
            return false;
        }
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }

    /**
     * getSimOperator returns the operator code as MCC digits followed by MNC digits.
     */
    public static String getSimOperator2()
    {
        TelephonyManager telephonyManager = (TelephonyManager)Frame.getAppContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperator();
    }

    /**
     * Takes characters 3 and 4 as the network code, e.g. "12345" gives "45". A null string or one
     * shorter than five characters gives null.
     */
    public static String getSimMnc()
    {
        String simOperator = getSimOperator2();
        if (simOperator == null || simOperator.length() < 5)
        {
            return null;
        }
        return simOperator.substring(3, 5);
    }

    /**
     * The two-digit code selects a constant: "00" or "02", "01", and "03" or "05" each map to one
     * carrier constant. Any other code, or a null code, gives Unknown.
     */
    public static SimType getSimType()
    {
        String mnc = getSimMnc();
        if (mnc != null)
        {
            if (mnc.equals("00") || mnc.equals("02"))
            {
                return SimType.China_Mobile;
            }
            else if (mnc.equals("01"))
            {
                return SimType.China_Unicom;
            }
            else if (mnc.equals("03") || mnc.equals("05"))
            {
                return SimType.China_Telecom;
            }
        }
        return SimType.Unknown;
    }

    /**
     * A new client, and with it a new connection manager, is built on every call, so only the
     * cookies outlive a request.
     */
    public static HttpResponse execute(URI uri, HttpUriRequest request, int readTimeout,int port)
            throws Exception
    {
        return executeWithClient(uri, request, readTimeout, createHttpClient(),port);
    }

    private static HttpResponse executeWithClient(URI uri, HttpUriRequest request, int readTimeout,
                                                  DefaultHttpClient httpClient,int port) throws Exception
    {

        // Reusing the stored cookies lets a session started by an earlier request continue.
        if(getCookieStore()!=null){
            //加载cookie
            httpClient.setCookieStore(getCookieStore());
        }
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParamBean params = new HttpConnectionParamBean(httpParams);

        // One value bounds both connecting and waiting for data, and it replaces the values set in
        // createHttpClient.
        params.setSoTimeout(readTimeout);
        params.setConnectionTimeout(readTimeout);
        // Writes the proxy, if any, into this same parameter set, so it has to run before execute.
        applyProxy(httpParams);

        // Despite its name, this is the target host passed to execute. It stays null when uri is
        // null, and then the client takes the host from the request itself.
        HttpHost proxy = null;

        if (uri != null)
        {
            String scheme=uri.getScheme();
            //如果是https,默认端口443
            if(scheme!=null&&uri.getScheme().equals("https")){
                port=443;
                proxy = new HttpHost(uri.getHost(), port,scheme);
            }else{
                // Port 0 means no explicit port, so HttpHost keeps its default of -1 and the
                // scheme's registered port applies.
                if (port == 0)
                {
                    proxy = new HttpHost(uri.getHost());
                }
                else
                {
                    proxy = new HttpHost(uri.getHost(), port);
                }
            }
        }


        SDKLog.log("send http","before");
        HttpResponse response = httpClient.execute(proxy, request);
        SDKLog.log("send http","after");
        // Saves the client's store, including any cookies set by this response, for the next call.
        setCookieStore(httpClient.getCookieStore());
        return response;
    }

    /**
     * Returns 443 only for the exact, case-sensitive string "https", and 80 for anything else,
     * null included.
     */
    public static int getPortByScheme(String scheme){
        int res=80;
        if(scheme!=null){
            //如果是https,默认端口443
            if(scheme.equals("https")){
                res=443;
            }
        }
        return res;
    }

    /**
     * A default proxy is set only when the network is connected and not WiFi, a preferred APN
     * exists, the SIM type matches the single case in the switch, and the APN name starts with
     * "uniwap" or "cmwap". In every other case httpParams is left as it was.
     */
    public static void applyProxy(HttpParams httpParams)
    {
        if (httpParams == null) return;

        NetworkInfo info = ((ConnectivityManager) Frame.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() == ConnectivityManager.TYPE_WIFI)
        {
            return;
        }

        APNEntity apnEntity = APNEntity.getPreferApn();
        if (apnEntity == null)
        {
            return;
        }

        String apn = apnEntity.apn;
        switch (getSimType())
        {
            case China_Unicom:
            {
                if (apn != null && (apn.startsWith("uniwap") || apn.startsWith("cmwap")))
                {
                    httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
                            "10.0.0.172", 80));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * create a default http client with the http and https schemes registered
     */
    public static DefaultHttpClient createHttpClient()
    {
        // The empty keystore only satisfies the parent constructor; certificate checks use the
        // platform default trust managers inside MySSLSocketFactory. If any step throws, a plain
        // DefaultHttpClient is returned instead.
        try
        {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            // Both timeouts start at 20 s, and the connect timeout is lowered to 5 s after the
            // manager is built. The same params object goes to the client, so 5 s connect and 20 s
            // read apply until executeWithClient overrides them.
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            // A thread-safe manager lets one client serve parallel requests for both registered
            // schemes, http on 80 and https on 443.
            ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
            HttpConnectionParams.setConnectionTimeout(params, 5000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            return new DefaultHttpClient(manager, params);
        }
        catch (Exception e)
        {
            return new DefaultHttpClient();
        }
    }

    /**
     * Builds TLS sockets from its own SSLContext, which uses the platform's default trust managers
     * rather than the keystore passed to the parent. It checks the host name after each layered
     * socket is created.
     */
    public static class MySSLSocketFactory extends SSLSocketFactory
    {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException
        {
            super(truststore);
            // validate server certificates against the platform's trusted CAs
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory load the system default store.
            tmf.init((KeyStore) null);
            sslContext.init(null, tmf.getTrustManagers(), null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException
        {
            // Writes the requested host name into the socket's InetAddress by reflection before
            // the TLS layer is built. Any failure is ignored, and the handshake goes ahead either
            // way.
            bindHostname(socket, host);
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // Checks the peer against host with the verifier set in createHttpClient. A mismatch
            // throws, and the socket is not returned.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;

        }

        @Override
        public Socket createSocket() throws IOException
        {
            // Returns an unconnected socket, which the connection manager connects itself.
            return sslContext.getSocketFactory().createSocket();
        }

        private void bindHostname(Socket socket, String host)
        {
            try
            {
                Field fldHostname = InetAddress.class.getDeclaredField("hostName");
                fldHostname.setAccessible(true);
                fldHostname.set(socket.getInetAddress(), host);
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }

    /**
     * for APN parameters
     */
    public static class APNEntity
    {
        /**
         * Content URI that returns the preferred APN row.
         */
        private static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers/preferapn");

        public int id;

        public String name;

        public String apn;

        public String proxy;

        public String port;

        public String user;

        public String password;

        /**
         * Reads only the first row, and columns the provider lacks keep their defaults of 0 or
         * null. Returns null when the query throws, gives no cursor or is empty. The finally block
         * closes the cursor on every path.
         */
        public static APNEntity getPreferApn()
        {
            Cursor cr = null;
            try
            {
                cr = Frame.getAppContext().getContentResolver()
                        .query(CARRIERS_URI, null, null, null, null);
                if ((cr != null) && cr.moveToFirst())
                {
                    int idIdx = cr.getColumnIndex("_id");
                    int nameIdx = cr.getColumnIndex("name");
                    int apnIdx = cr.getColumnIndex("apn");
                    int proxyIdx = cr.getColumnIndex("proxy");
                    int portIdx = cr.getColumnIndex("port");
                    int userIdx = cr.getColumnIndex("user");
                    int pwdIdx = cr.getColumnIndex("password");

                    APNEntity apn = new APNEntity();
                    if (idIdx != -1)
                    {
                        apn.id = cr.getShort(idIdx);
                    }
                    if (nameIdx != -1)
                    {
                        apn.name = cr.getString(nameIdx);
                    }
                    if (apnIdx != -1)
                    {
                        apn.apn = cr.getString(apnIdx);
                    }
                    if (proxyIdx != -1)
                    {
                        apn.proxy = cr.getString(proxyIdx);
                    }
                    if (portIdx != -1)
                    {
                        apn.port = cr.getString(portIdx);
                    }
                    if (userIdx != -1)
                    {
                        apn.user = cr.getString(userIdx);
                    }
                    if (pwdIdx != -1)
                    {
                        apn.password = cr.getString(pwdIdx);
                    }
                    return apn;
                }
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                if (cr != null)
                {
                    cr.close();
                }
            }
            return null;
        }
    }

    /**
     * sim card's type
     */
    public static enum SimType
    {
        // in mainland china
        China_Mobile, China_Unicom, China_Telecom,
        // others
        Unknown
    }
}
