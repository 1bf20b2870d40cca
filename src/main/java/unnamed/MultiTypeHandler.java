/*
 * A multi-role adapter: each instance holds one target and a kind number. Each interface method
 * casts target to the type its role needs, so only methods that match how the instance was built
 * may be called; any other pairing fails with ClassCastException. Some methods also branch on kind
 * (9, 12, 14), sending the same callback to an Rx emitter, a response listener or an observer.
 * Constructors either take a ready target, build one from the kind, or wrap a GestureDetector.
 * getInstance keeps a lazily created instance of kind 0.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.GestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.JsResult;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.finance.asset.presentation.main.EmptyFragment;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.http.vo.HiveConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiTypeHandler implements OnEventListener, CalendarCallback, ItemMatcher, ResponseCallback2, Response.Listener<Object>, TimeChangeListener, ResponseListener, ActivityHolder, Cancellable, me.relex.photodraweeview.OnPhotoTapListener, com.lanrovan.android.neutron.router.INeutronViewCallback
{
	public final int kind;
	public final Object target;
	
	/**
	 * Double-checked locking. The volatile field lets the unlocked first read see a fully built
	 * instance, and the second check under the lock stops two threads from both creating one.
	 */
	public static MultiTypeHandler getInstance()
	{
		if( instance == null )
		{
			synchronized( MultiTypeHandler.class )
			{
				if( instance == null )
				{
					instance = new MultiTypeHandler( 0 );
				}
			}
		}
		return instance;
	}
	
	public static volatile MultiTypeHandler instance;
	
	/**
	 * Before Lollipop, the platform obtain without a selection mode is used, so selectionMode is
	 * dropped there.
	 */
	public static MultiTypeHandler obtainCollectionInfo( int rowCount, int colCount, int selectionMode, boolean hierarchical )
	{
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{
			return new MultiTypeHandler( AccessibilityNodeHelper.obtainCollectionInfo( rowCount, colCount, selectionMode, hierarchical ), 2 );
		}
		return new MultiTypeHandler( AccessibilityNodeInfo.CollectionInfo.obtain( rowCount, colCount, hierarchical ), 2 );
	}
	
	@SuppressWarnings("unused")
	private void noop( ApiError error )
	{
	}
	
	/**
	 * If the view already shows a drawable, this cross-fades from it to the new one over 300 ms
	 * and returns true. With no current drawable it delegates to the wrapped ItemMatcher and
	 * returns false.
	 */
	@Override
	public boolean matches( Object item, ViewTarget viewTarget )
	{
		Drawable prev;
		ImageView view = viewTarget.view;
		if( ( prev = view.getDrawable() ) != null )
		{
			// Cross-fade makes the old drawable fade out while the new one fades in, instead of
			// the new one drawing over an opaque old one.
			TransitionDrawable decorated = new TransitionDrawable( new Drawable[] { prev, (Drawable) item } );
			decorated.setCrossFadeEnabled( true );
			decorated.startTransition( 300 );
			view.setImageDrawable( (Drawable) decorated );
			return true;
		}
		( (ItemMatcher) this.target ).matches( item, viewTarget );
		return false;
	}
	
	/**
	 * Passes n and the subscriber's sizeOrState to safeMultiply and requests the result. Negative
	 * n goes to Logger2.fail, and zero requests nothing.
	 */
	@Override
	public void onTime( long n )
	{
		BufferSubscriber subscriber;
		subscriber = (BufferSubscriber) this.target;
		if( n < 0L )
		{
			Logger2.fail( FragmentTransactionHelper.concat( "n >= required but it was ", n ) );
		}
		else
		{
			if( n != 0L )
			{
				subscriber.requestMore( AppUtils2.safeMultiply( n, subscriber.sizeOrState ) );
			}
		}
	}
	
	@Override
	public void onError2( WacError error )
	{
		// Kind 12 treats an error as completion of the ResponseListener. Any other kind forwards
		// the error to an RxJava 2 Observer.
		switch( this.kind )
		{
			case 12:
				( (ResponseListener) this.target ).onCompleted();
				break;
			default:
				( (io.reactivex.Observer) this.target ).onError( error );
				return;
		}
	}
	
	/**
	 * For a JsResult target, cancel and dismiss give the JavaScript dialog its cancel and confirm
	 * answers.
	 */
	@Override
	public void cancel()
	{
		( (JsResult) this.target ).cancel();
	}
	
	@Override
	public void onException( RuntimeException exception )
	{
		( (io.reactivex.Observer) this.target ).onError( exception );
	}
	
	@Override
	public void onResult( int code, long duration )
	{
		// The JS callback receives a JSON object. For example, code 0 and duration 1500 give
		// {"code":0,"data":1500}.
		JsonObject json = new JsonObject();
		json.addProperty( "code", Integer.valueOf( code ) );
		json.addProperty( "data", Long.valueOf( duration ) );
		( (JsCallback) this.target ).callback( json.toString() );
	}
	
	@Override
	public void dismiss()
	{
		( (JsResult) this.target ).confirm();
	}
	
	/**
	 * Decodes JSON according to typeMapping.type: '0' gives one object of boxedType, '1' a list,
	 * '2' a map with boxedType keys and primitiveType values, '3' a set, and any other type null.
	 * Containers are first read generically. Each element is then written back to JSON and decoded
	 * again as its target class.
	 */
	public Object deserialize( String value, TypeMapping typeMapping )
	{
		WrapperHolder gsonHolder = (WrapperHolder) this.target;
		Gson gson = (Gson) gsonHolder.wrappedValue;
		
		Class<?> clazz = typeMapping.boxedType;
		Class<?> enclosedClazz = typeMapping.primitiveType;
		
		List arrayList;
		Object rawValue;
		
		switch( typeMapping.type )
		{
			case '0':
				return gsonHolder.fromJson2( value, clazz );
				
			case '1':
				if( clazz == null )
				{
					// With no element class, the list case returns an empty list without reading
					// value.
					return new ArrayList();
				}
				// List
				arrayList = (List) gsonHolder.fromJson2( value, new ObjectListTypeToken().getType() );
				int count = arrayList.size();
				for( int i = 0; i < count; i += 1 )
				{
					rawValue = arrayList.get( i );
					arrayList.set( i, gsonHolder.fromJson2( gson.toJson( rawValue ), clazz ) );
				}
				return arrayList;
				
			case '2':
				HashMap<Object, Object> tmap = new HashMap<>();
				// Both classes are needed; if either is null, the map comes back empty.
				if( clazz != null && enclosedClazz != null )
				{
					Map<Object, Object> genMap = (Map<Object, Object>) gsonHolder.fromJson2( value, new ObjectMapTypeToken().getType() );
					for( Map.Entry<?, ?> entry : genMap.entrySet() )
					{
						rawValue = entry.getKey();
						Object key = gsonHolder.fromJson2( gson.toJson( rawValue ), clazz );
						rawValue = entry.getValue();
						Object prev = gsonHolder.fromJson2( gson.toJson( rawValue ), enclosedClazz );
						// Keys that decode equal overwrite earlier entries, so the result can have
						// fewer entries than the JSON.
						rawValue = tmap.put( key, prev );
					}
				}
				return tmap;
				
			case '3':
				HashSet<Object> tset = new HashSet<>();
				if( clazz != null )
				{
					Set<Object> genSet = (Set<Object>) gsonHolder.fromJson2( value, new SetObjectTypeToken().getType() );
					for( Object rawElement : genSet )
					{
						// Elements that decode equal collapse into one entry of the set.
						tset.add( gsonHolder.fromJson2( gson.toJson( rawElement ), clazz ) );
					}
				}
				return tset;
			default:
				return null;
		}
	}
	
	@Override
	public Context getContext()
	{
		return ( (ActivityHolder) this.target ).getContext();
	}
	
	/**
	 * Reads target as a map from view to a map from key to a float array, and returns the first
	 * value. It returns NaN for a missing view, a missing key or an empty array.
	 */
	public float getTransitionValue( View view, String key )
	{
		HashMap<?, ?> map = (HashMap<?, ?>) this.target;
		if( !map.containsKey( view ) )
		{
			return Float.NaN;
		}
		map = (HashMap<?, ?>) map.get( view );
		if( !map.containsKey( key ) )
		{
			return Float.NaN;
		}
		float[] values = (float[]) map.get( key );
		if( values.length <= 0 )
		{
			return Float.NaN;
		}
		return values[0];
	}
	
	/** A route's fragment (see addFragment). */
	public void onDone( Fragment fragment )
	{
		addFragment( fragment );
	}
	
	/** A route that failed: as an ApiError. */
	public void onError( com.lanrovan.android.neutron.router.NeutronError error )
	{
		onError( new ApiError( error.getCode(), error.getMessage() ) );
	}
	
	/**
	 * Kind 9 emits the fragment and completes the emitter. Other kinds treat target as a
	 * SeparationRecordActivity, update its fragment list and refresh its pager adapter.
	 */
	public void addFragment( Fragment fragment )
	{
		switch( this.kind )
		{
			case 9:
				io.reactivex.ObservableEmitter event = (io.reactivex.ObservableEmitter) this.target;
				event.onNext( fragment );
				event.onComplete();
				break;
			default:
				SeparationRecordActivity activity = (SeparationRecordActivity) this.target;
				ArrayList<Fragment> fragments = activity.fragments;
				
				// Example: an empty list becomes [fragment, EmptyFragment]. With [A] and A not
				// null, the fragment is not stored and the list becomes [A, EmptyFragment].
				if( fragments.size() < 1 )
				{
					fragments.add( 0, fragment );
				}
				else if( fragments.get( 0 ) == null )
				{
					fragments.set( 0, fragment );
				}
				fragments.add( 1, new EmptyFragment() );
				activity.pagerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * An activity is gone when finishing or destroyed. A fragment is gone when it has no activity,
	 * when that activity is finishing or destroyed, or when the fragment is being removed. Any
	 * other holder type counts as gone.
	 */
	public boolean isHostGone()
	{
		ActivityHolder hostHolder = (ActivityHolder) this.target;
		if( hostHolder instanceof Activity )
		{
			Activity activity = (Activity) hostHolder;
			return activity.isFinishing() || activity.isDestroyed();
		}
		else if( hostHolder instanceof Fragment )
		{
			Fragment fragment = (Fragment) hostHolder;
			Activity activity = fragment.getActivity();
			return ( activity == null || activity.isFinishing() || activity.isDestroyed() || fragment.isRemoving() );
		}
		else
		{
			return true;
		}
	}
	
	public boolean assetOrFileExists()
	{
		String path = (String) this.target;
		
		if( path.startsWith( "file:///android_asset/" ) )
		{
			int count = "file:///android_asset/".length();
			String assetPath = path.substring( count );
			try
			{
				Context appContext = AppUtils3.getApplication();
				AssetManager assetMng = appContext.getAssets();
				// list returns a directory's entries. An empty result may still be a single file,
				// hence the open attempt below.
				String[] files = assetMng.list( assetPath );
				if( files != null && files.length > 0 )
				{
					return true;
				}
				InputStream fis = assetMng.open( assetPath );
				boolean isAsset = fis != null;
				if( fis != null )
				{
					try
					{
						fis.close();
					}
					catch ( Exception e )
					{
						/* Swallow it */ }
				}
				return isAsset;
			}
			catch ( IOException e )
			{
				// Falls back to the plain file check below
				e.printStackTrace();
			}
		}
		File file = new File( path );
		return file.exists();
	}
	
	/**
	 * A ProcessingError is delivered to an RxJava 1 Subscriber, whereas the other error callbacks
	 * here use RxJava 2 Observers.
	 */
	@Override
	public void onEvent( ProcessingError error )
	{
		( (rx.Subscriber) this.target ).onError( error );
	}
	
	@Override
	public void onCompleted()
	{
		( (io.reactivex.Observer) this.target ).onComplete();
	}
	
	/**
	 * Kind 9 answers a failed route with a plain new Fragment and completes, so the emitter still
	 * gets one item. A NeutronError reaches here through onError(NeutronError). Other kinds ignore
	 * the error.
	 */
	public void onError( ApiError error )
	{
		switch( this.kind )
		{
			case 9:
				io.reactivex.ObservableEmitter event = (io.reactivex.ObservableEmitter) this.target;
				event.onNext( new Fragment() );
				event.onComplete();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Kind 12 passes the HiveConfig's config to the listener and then completes it. The value is
	 * null if data is not a HiveConfig or getConfig throws. Kind 14 forwards data unchanged. Other
	 * kinds stamp a BaseBean with the current time and data type 3, then pass data to an Observer.
	 */
	@Override
	public void onResponse( Object data )
	{
		Object dataVO;
		switch( this.kind )
		{
			case 12:
				Object jsonStr = null;
				ResponseListener listener = (ResponseListener) this.target;
				try
				{
					jsonStr = ( (HiveConfig) data ).getConfig();
				}
				catch ( Exception e )
				{
					/* Swallow it */
				}
				listener.onResponse( jsonStr );
				listener.onCompleted();
				break;
			case 14:
				( (Response.Listener) this.target ).onResponse( data );
				break;
			default:
				if( data != null && data instanceof BaseBean )
				{
					dataVO = (BaseBean) data;
					( (BaseBean) dataVO ).setTimestamp( System.currentTimeMillis() );
					( (BaseBean) dataVO ).setDataType( 3 );
				}
				( (io.reactivex.Observer) this.target ).onNext( data );
		}
	}
	
	/**
	 * Clears the parser and puts it back in the ArrayDeque for reuse. The method is synchronized
	 * because ArrayDeque itself is not thread-safe.
	 */
	public synchronized void recycle( com.bumptech.glide.gifdecoder.GifHeaderParser parser )
	{
		parser.clear();
		( (ArrayDeque) this.target ).offer( (Object) parser );
	}
	
	/**
	 * Queries for a contacts data row of name type whose data1 is PERMISSION. If one is found, a
	 * second name row is inserted under the same raw contact. If none is found, a new raw contact
	 * is created and the name row is attached to it. Returns true when that insert yields a
	 * positive id, and false when the query gives no cursor.
	 */
	public boolean ensurePermissionContact()
	{
		ContentResolver resolver = (ContentResolver) this.target;
		Uri dataUri = ContactsContract.Data.CONTENT_URI;
		Cursor cursor = resolver.query( dataUri, new String[] { "raw_contact_id" }, "mimetype=? and data1=?", new String[] { "vnd.android.cursor.item/name", "PERMISSION" }, null );
		if ( cursor != null )
		{
			if( cursor.moveToFirst() )
			{
				long rawContactId = cursor.getLong( 0 );
				cursor.close();
				ContentValues dataMap = new ContentValues();
				dataMap.put( "raw_contact_id", Long.valueOf( rawContactId ) );
				dataMap.put( "data1", "PERMISSION" );
				dataMap.put( "data2", "PERMISSION" );
				dataMap.put( "mimetype", "vnd.android.cursor.item/name" );
				return ContentUris.parseId( resolver.insert( dataUri, dataMap ) ) > 0L;
			}
			cursor.close();
			ContentValues dataMap = new ContentValues();
			// Inserting empty values into RawContacts creates a new raw contact, whose id becomes
			// the parent of the name row.
			dataMap.put( "raw_contact_id", Long.valueOf( ContentUris.parseId( resolver.insert( ContactsContract.RawContacts.CONTENT_URI, dataMap ) ) ) );
			dataMap.put( "data1", "PERMISSION" );
			dataMap.put( "data2", "PERMISSION" );
			dataMap.put( "mimetype", "vnd.android.cursor.item/name" );
			if( ContentUris.parseId( resolver.insert( dataUri, dataMap ) ) > 0L )
			{
				return true;
			}
		}
		return false;
	}
	
	/** Kind 16: a tap on a picture viewer page closes the viewer held by the adapter's pagerListener. */
	@Override
	public void onPhotoTap( android.view.View view, float x, float y )
	{
		( (android.app.Activity) ( (ImagePagerAdapter) this.target ).pagerListener.target ).finish();
	}
	
	public MultiTypeHandler( Object target, int kind )
	{
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * Kinds 11, 13, 20 and 21 build their own target. Every other kind, including 0 used by
	 * getInstance, gets an empty ArrayMap.
	 */
	public MultiTypeHandler( int kind )
	{
		this.kind = kind;
		switch( this.kind )
		{
			case 11:
				char[] CHAR_BUFFER = ThreadUtil.chars;
				this.target = new ArrayDeque( 0 );
				break;
			case 13:
				this.target = new HashMap();
				break;
			case 20:
				this.target = PreferenceManager.getDefaultSharedPreferences( AppContext.getInstance().getContext() );
				break;
			case 21:
				this.target = new DetailStyle( 4 );
				( (DetailStyle) this.target ).value = 2;
				break;
			default:
				this.target = new androidx.collection.ArrayMap();
				break;
		}
	}
	
	public MultiTypeHandler( Context context, android.view.GestureDetector.OnGestureListener listener )
	{
		this.kind = 10;
		// Kind 10 wraps a GestureDetector. With a null Handler, it has to be created on a thread
		// that has a Looper.
		this.target = new GestureDetector( context, listener, null );
	}
}
