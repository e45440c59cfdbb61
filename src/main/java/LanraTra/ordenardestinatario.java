/*
 * Record-store comparator that sorts ascending by first recipient ID; every record compared must
 * hold at least one recipient, or the index fails.
 */
package LanraTra;

import javax.microedition.rms.RecordComparator;

public class ordenardestinatario implements RecordComparator
{
    public ordenardestinatario ()
    {
    }

    public int compare (byte[ ] rec1, byte[ ] rec2)
    {
		int comp=0;
		documento nota1=new documento(rec1);
		documento nota2=new documento(rec2);
		comp =	nota1.IDdestinatario[0].compareTo(nota2.IDdestinatario[0]);
		if (comp == 0)	return 0;
		else
	    	if (comp <0)  return -1;
			else	return 1;
    }
}
