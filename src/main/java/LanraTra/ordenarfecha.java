/*
 * Record-store comparator that puts later timestamps first: a larger Fecha returns -1 and equal
 * timestamps return 0.
 */
package LanraTra;

import javax.microedition.rms.RecordComparator;

public class ordenarfecha implements RecordComparator
{
    public ordenarfecha ()
    {
    }

    public int compare(byte[ ] rec1, byte[ ] rec2)
    {
		documento nota1=new documento(rec1);
		documento nota2=new documento(rec2);

		if (nota1.Fecha == nota2.Fecha)	return 0;
		else
	    	if(nota1.Fecha > nota2.Fecha) return -1;
			else return 1;
    }
}
