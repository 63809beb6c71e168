/*
 * Keeps sprites in ascending getPri() order, and equal priorities keep insertion order: pris 1,3,5
 * plus a new 3 gives 1,3,3,5.
 */
package hw.dovedemo;

import java.util.LinkedList;
import java.util.ListIterator;

class PriList extends LinkedList<Sprite>
{

	
	private static final long serialVersionUID = 335L;
	public PriList()
	{
		
	}
	
	public void addSprite(Sprite spNew)
	{
		if(!isEmpty())
		{
			ListIterator<Sprite> iter = listIterator();
			while(iter.hasNext())
			{
				Sprite spTemp = iter.next();
				if(spTemp.getPri() > spNew.getPri())
				{
					// Stepping back leaves the iterator before the higher sprite, so add() inserts
					// ahead of it; if no sprite is higher, the sprite is appended.
					iter.previous();
					break;
				}
			}
			iter.add(spNew);
		}
		else
		{
			add(spNew);
		}
	}
	
}
