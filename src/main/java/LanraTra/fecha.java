/*
 * Calendar subclass whose field and time computations do nothing.
 */
package LanraTra;

import java.util.Calendar;

public class fecha extends Calendar
{
	
	public fecha()
	{
		super();
	}
	
	public void computeFields()
	{
	}

	public void computeTime()
	{
	}

}
