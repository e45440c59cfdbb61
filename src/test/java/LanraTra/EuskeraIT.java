/*
 * In the language of row 2, selecting the empty-list line of the own-messages list leaves that
 * same list on screen and adds no record to Documentos.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class EuskeraIT {

	@Test
	public void laListaVaciaDeMensajesNoSeAbreComoMensaje() throws Exception {
		registrar(2, "ana");
		elegir("Propios", null);
		List mensajes = (List) esperar("ana's Mezuak");
		assertEquals("[Zerrenda Hutsa]", lineas(mensajes).toString());
		elegir("Zerrenda Hutsa", null);
		Thread.sleep(500);
		assertSame(mensajes, pantalla());
		assertEquals(0, MIDletBridge.getRecordStoreManager().openRecordStore("Documentos", false).getNumRecords());
	}
}
