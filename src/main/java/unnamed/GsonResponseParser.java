/*
 * Turns a Volley network response into a BaseBean using a Gson set up with custom adapters. The
 * body is decoded with the header charset and must be a JSON object with an integer "code". Its
 * message comes from "resultMsg", falling back to "error". Code 0 gives a success carrying the
 * bean and cache headers, with a server timestamp taken from X-Date. Any other code gives a
 * VolleyApiError, and any exception during parsing becomes a ParseError.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.http.vo.BaseListBean;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;

public final class GsonResponseParser implements ResponseParser
{
    public final Type type;

    public Gson gson;

    public GsonResponseParser( final Type type )
    {
        this.type = type;
        // parse uses only the configured Gson assigned below.
        gson = new Gson();

        final Type stringListType = new StringListTypeToken().getType();
        // Registers adapters for the type from StringListTypeToken, for String and for Integer, so
        // these override Gson's defaults in every payload.
        final Gson configuredGson = new GsonBuilder().registerTypeAdapter( stringListType, new TypeAdapterFactoryHolder( 11 ) ).registerTypeAdapter( String.class, new TypeAdapterFactoryHolder( 10 ) ).registerTypeAdapter( Integer.class, new TypeAdapterFactoryHolder( 9 ) ).create();
        this.gson = configuredGson;
    }

    @Override
    public final Response parse( final NetworkResponse networkResponse )
    {
        try
        {
            final String json = new String( networkResponse.data, HttpHeaderParser.parseCharset( networkResponse.headers, "UTF-8" ) );
            final JsonObject jsonObject = new JsonParser().parse( json ).getAsJsonObject();
            // A missing "code" field throws here and ends as a ParseError.
            final int code = jsonObject.get( "code" ).getAsInt();
            final JsonElement errorElement = jsonObject.get( "error" );

            String msg;

            if( errorElement != null && !errorElement.isJsonNull() )
            {
                msg = errorElement.getAsString();
            }
            else
            {
                msg = null;
            }

            final JsonElement resultMsgElement = jsonObject.get( "resultMsg" );

            if( resultMsgElement != null && !resultMsgElement.isJsonNull() )
            {
                // resultMsg wins when both it and error are present.
                msg = resultMsgElement.getAsString();
            }

            BaseBean result = null;

            // Without a "data" key the result stays null, yet a code of 0 still reports success.
            if( jsonObject.has( "data" ) )
            {
                final Gson gson = this.gson;
                final Type type = this.type;

                // List beans and array payloads are read from the whole response object
                if( type != BaseListBean.class && !jsonObject.get( "data" ).isJsonArray() )
                {
                    // The cast throws when type does not deserialize to a BaseBean, which also
                    // ends as a ParseError.
                    result = (BaseBean)gson.fromJson( jsonObject.get( "data" ), type );
                }
                else
                {
                    result = (BaseBean)gson.fromJson( jsonObject, type );
                }
            }
            if( code == 0 )
            {
                if( result != null )
                {
                    final String xDate = networkResponse.headers.get( "X-Date" );
                    long timestamp;

                    // A digits-only X-Date is taken as a raw number, any other text is parsed as
                    // an HTTP date into epoch milliseconds, and a missing header gives 0.
                    if( !TextUtils.isEmpty( xDate ) )
                    {
                        if( TextUtils.isDigitsOnly( xDate ) )
                        {
                            timestamp = Long.parseLong( xDate );
                        }
                        else
                        {
                            timestamp = HttpHeaderParser.parseDateAsEpoch( xDate );
                        }
                    }
                    else
                    {
                        timestamp = 0;
                    }

                    result.setServerTimestamp( timestamp );
                }

                return Response.success( result, HttpHeaderParser.parseCacheHeaders( networkResponse ) );
            }
            else
            {
                // The error carries any bean parsed from "data", so failure payloads stay readable
                // to callers.
                return Response.error( new VolleyApiError( code, msg, result ) );
            }
        }
        catch( final Exception e )
        {
            e.printStackTrace();
            return Response.error( new ParseError( e ) );
        }
    }
}
