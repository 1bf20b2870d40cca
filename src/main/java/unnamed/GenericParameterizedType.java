/*
 * Implements java.lang.reflect.ParameterizedType as an immutable value such as List<String>,
 * relying on Gson's type helpers. The constructor canonicalizes the owner, the raw type and each
 * argument, and rejects null or primitive arguments. equals accepts any ParameterizedType and
 * compares through $Gson$Types.equals. hashCode and toString are built from the same three parts.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class GenericParameterizedType implements ParameterizedType, Serializable
{
	private static final long serialVersionUID = 0L;
	public final Type ownerType;
	public final Type rawType;
	public final Type[] typeArguments;

	@Override
	public final boolean equals( Object other )
	{
		return !( other instanceof ParameterizedType ) ? false : $Gson$Types.equals( this, (ParameterizedType) other );
	}

	@Override
	public final Type[] getActualTypeArguments()
	{
		// A clone is returned so callers cannot change the stored arguments.
		return this.typeArguments.clone();
	}
	
	@Override
	public final Type getOwnerType()
	{
		return this.ownerType;
	}
	
	@Override
	public final Type getRawType()
	{
		return this.rawType;
	}
	
	@Override
	public final int hashCode()
	{
		// Argument, raw-type and owner hashes are combined by XOR; a null owner adds nothing.
		int hash = Arrays.hashCode((Object[])this.typeArguments) ^ this.rawType.hashCode();
		return this.ownerType != null ? hash ^ this.ownerType.hashCode() : hash;
	}

	@Override
	public final String toString()
	{
		Type[] ts = this.typeArguments;
		int count = ts.length;
		// With no arguments only the raw type name is printed. For example, List with the single
		// argument String prints java.util.List<java.lang.String>.
		if( count == 0 ) { return $Gson$Types.typeToString( this.rawType ); }
		StringBuilder sb = new StringBuilder( 30 * ( count + 1 ) );
		sb.append( $Gson$Types.typeToString( this.rawType ) );
		sb.append( '<' ).append( $Gson$Types.typeToString( ts[0] ) );
		for( int i = 1; i < count; i += 1 )
		{
			sb.append( ", " ).append( $Gson$Types.typeToString( ts[i] ) );
		}
		return sb.append( '>' ).toString();
	}
	
	public GenericParameterizedType( Type ownerType, Type rawType, Type... typeArguments )
	{
		if( rawType instanceof Class )
		{
			Class<?> rawClass = (Class)rawType;
			boolean isStaticOrTopLevel = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;
			// A non-static nested class needs an owner type. A top-level or static nested class
			// may have none. Otherwise checkArgument throws IllegalArgumentException.
			$Gson$Preconditions.checkArgument(ownerType != null || isStaticOrTopLevel);
		}
		this.ownerType = ownerType == null ? null : $Gson$Types.canonicalize(ownerType);
		this.rawType = $Gson$Types.canonicalize(rawType);
		// The varargs array is cloned so later changes by the caller cannot reach this instance.
		this.typeArguments = typeArguments.clone();
		
		for(int t = 0, length = this.typeArguments.length; t < length; ++t)
		{
			$Gson$Preconditions.checkNotNull(this.typeArguments[t]);
			
			// Primitive classes are refused as arguments, since a type such as List<int> cannot
			// exist in Java.
			$Gson$Preconditions.checkArgument(!(this.typeArguments[t] instanceof Class) || !((Class<?>) this.typeArguments[t]).isPrimitive());
			Type[] typeArguments1 = this.typeArguments;
			typeArguments1[t] = $Gson$Types.canonicalize(typeArguments1[t]);
		}
	}
}
