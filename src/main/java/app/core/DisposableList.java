/*
 * Disposes collected items newest first, the reverse of the order they were added; the list is
 * then dropped, so a second dispose call returns at once.
 */
package app.core;

import com.badlogic.gdx.utils.Disposable;

import java.util.Vector;

public class DisposableList implements Disposable
{
	private Vector items;
	
	public DisposableList()
	{
		items = new Vector();
	}
	
	public void add(Disposable disposable)
	{
		items.add(disposable);
	}
	
	@Override
	public void dispose()
	{
		if(items == null)
			return;
		
		for (int counter=items.size()-1; counter >= 0; counter--)
		{
			((Disposable)items.elementAt(counter)).dispose();
		}
		
		items = null;
	}

}
