/*
 * Record-store comparator that parses both records and sorts them ascending by subscriber ID,
 * mapping the string comparison to -1, 0 or 1.
 */
package LanraTra;

import javax.microedition.rms.RecordComparator;

public class ordenarAutor implements RecordComparator
{
    public ordenarAutor ()
    {
    }

    public int compare (byte[ ] rec1, byte[ ] rec2)
    {
		int comp=0;
		documento nota1=new documento(rec1);
		documento nota2=new documento(rec2);
		comp =	nota1.getIDsuscriptor().compareTo(nota2.getIDsuscriptor());
		if (comp == 0)	return 0;
		else
	    	if (comp <0)  return -1;
			else	return 1;
    }
}
