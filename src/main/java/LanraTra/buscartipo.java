/*
 * Filters stored records by type. Each record is read as two leading ints: the first is skipped
 * and the second is compared with tipo. A tipo of 6 accepts every record that reads without error.
 */
package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

public class buscartipo implements RecordFilter {

	public int tipo;

	public buscartipo(int t) {
		tipo = t;
	}

	public boolean matches(byte[] record) {
		int tipoactual = 0;
		
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			dis.readInt(); // Se lee el IDRMS.
			tipoactual = dis.readInt();
		} catch (Exception e) {
			LanraTra_2.setlog("BuscarTipo matches " + e + "\n");
			// A record shorter than eight bytes throws here and is rejected, even when tipo is 6.
			return false;
		}
		// El tipo 6 acepta cualquier registro.
		if (tipoactual == tipo || tipo == 6) {
			return true;
		}

		return false;
	}

	public void setTipo(int t) {
		this.tipo = t;
	}
}
