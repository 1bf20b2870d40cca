/*
 * Plain mutable record of one view's selection, visibility, offsets and container views.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewState
{
	public boolean isSelected;
	
	public int offsetX;
	
	public int offsetY;
	
	public boolean isVisible;
	
	public ViewGroup contentView;
	
	public ViewGroup parentView;
}
